// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the groups of the
// player's own controls that a UiConfig shows or hides.
package com.jwplayer.pub.api;

public enum UiGroup {
    OVERLAY, CONTROLBAR, CENTER_CONTROLS, NEXT_UP, ERROR, PLAYLIST, MENU, CASTING_MENU,
    SETTINGS_MENU, SETTINGS_QUALITY_SUBMENU, SETTINGS_CAPTIONS_SUBMENU, SETTINGS_PLAYBACK_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU, LOGO_VIEW, PLAYER_CONTROLS_CONTAINER
}
