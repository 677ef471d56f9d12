package app.analytics;

import app.core.WebPlayerBridge;

/**
 * What the session reports about the device it plays on: orientation (1 portrait, 2 landscape),
 * network type (0 other, 1 none, 2 wifi, 3 mobile) and whether it is casting.
 */
public final class SessionTracker {

    public WebPlayerBridge listener;
    int orientation;
    int networkType;
    boolean casting;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }
}
