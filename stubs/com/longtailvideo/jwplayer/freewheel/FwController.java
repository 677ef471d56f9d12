// Stand-in for the player's controller of the other ad client, whose SDK is proprietary and not
// in the app: it never plays an ad.
package com.longtailvideo.jwplayer.freewheel;

import app.ads.freewheel.config.FwAdvertising;
import app.core.WebPlayerBridge;
import app.player.PlayerView;
import app.player.core.WebPlayerListener;
import app.player.events.EventBridge;
import app.player2.MediaControl;
import app.player2.PlayerController;

public class FwController {

    public FwController(FwAdvertising advertising, PlayerView playerView, WebPlayerBridge bridge,
                        EventBridge eventBus, WebPlayerListener provider, PlayerController controller) {
    }

    public boolean isAdPlaying() {
        return false;
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onContentPause() {
    }

    public void onContentPlay(MediaControl mediaControl) {
    }

    public void destroy() {
    }
}
