/*
 * On a display click, registers the bridge's currently selected provider as a safe-region listener
 * when it implements that interface; bridge must be assigned before the first event.
 */
package app.core;

import app.player.core.BasePlayer;
import app.model.Placeholder;
import app.model.listeners.DisplayClickListener;

public final class PlaylistListener implements DisplayClickListener {
    WebPlayerBridge bridge;

    @Override
    public final void onEvent(Placeholder placeholder) {
        BasePlayer abstractPlayer = bridge.getProvider(this.bridge.providers.selectedIndex);
        if (abstractPlayer instanceof WebPlayerBridge.SafeRegionListener) {
            bridge.addSafeRegionListener((WebPlayerBridge.SafeRegionListener)abstractPlayer);
        }
    }
}
