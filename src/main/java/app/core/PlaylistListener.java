package app.core;

import app.core.providers.AbstractPlayer;
import app.model.Placeholder;
import app.model.listeners.DisplayClickListener;

public final class PlaylistListener implements DisplayClickListener {
    WebPlayerBridge bridge;

    @Override
    public final void onEvent(Placeholder placeholder) {
        AbstractPlayer abstractPlayer = bridge.getProvider(this.bridge.providers.current);
        if (abstractPlayer instanceof WebPlayerBridge.SafeRegionListener) {
            bridge.addSafeRegionListener((WebPlayerBridge.SafeRegionListener)abstractPlayer);
        }
    }
}
