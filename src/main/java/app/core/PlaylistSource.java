/*
 * A list of ad breaks that starts with the given break; that break and its tracker are also kept
 * as fields.
 */
package app.core;

import app.media.playlist.AdBreak;

import java.util.ArrayList;

final class PlaylistSource extends ArrayList<AdBreak> {

    final PlayerStateTracker tracker;

    final AdBreak adBreak;

    PlaylistSource(PlayerStateTracker tracker, AdBreak adBreak) {
        super();
        this.tracker = tracker;
        this.adBreak = adBreak;
        add(adBreak);
    }

}
