package app.core.events;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.WebPlayerBridge;

/**
 * The page's "SafeRegionHandler": receives the region of the player not covered by its controls
 * and hands its size to the bridge's safe-region listeners on the main thread.
 */
public final class SafeRegionMonitor {

    public WebPlayerBridge listener;
    private final Handler handler;

    public SafeRegionMonitor(Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void onSafeRegion(String json) {
        final int width;
        final int height;
        try {
            JSONObject region = new JSONObject(json);
            width = region.optInt("width");
            height = region.optInt("height");
        } catch (JSONException e) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebPlayerBridge bridge = listener;
                if (bridge != null) {
                    for (WebPlayerBridge.SafeRegionListener l : bridge.safeRegionListeners) {
                        l.onRegionChanged(width, height);
                    }
                }
            }
        });
    }
}
