/*
 * Declares what the player needs from its host: a state snapshot and the skin config, messages,
 * named options, numbers and rectangles, recorded samples and timings, error logging, playback
 * rates, and start, stop, reset, release and refresh control over visibility, muting and controls.
 */
package app.core;

import app.skin.PlayerConfig;

import java.util.List;

public interface PlayerHost {
    PlayerSnapshot getController();
    void showMessage(String message);
    void setOption(String instruction, String value);
    void setNumber(String instruction, double number);
    void setFloatOption(String instruction, float value);
    void setRect(String instruction, double x, double y, double z);
    void recordSample(String name, int n, double a, double b, double c);
    void logError(String tag, String errorMessage, Exception exception);
    void setPlaybackRates(List<Float> list);
    void setVisible(boolean visible);
    void hide();
    void trackTiming(String url, double num1, double num2, double num3);
    void setEnabled(boolean enabled);
    void reset();
    void setMuted(boolean muted);
    void start();
    void stop();
    PlayerConfig getConfig();
    void release();
    void setControlsEnabled(boolean enabled);
    void refresh();
    /**
     * Returns the position as an int, unlike the snapshot's double position and duration.
     */
    int getPosition();
}
