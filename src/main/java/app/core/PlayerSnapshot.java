/*
 * Exposes a player's state, duration, content and autostart status, and sets its volume.
 */
package app.core;

public interface PlayerSnapshot {

    boolean isAutoStart();

    PlayerState getState();

    double getDuration();

    void setVolume(float volume);

    boolean hasContent();

    long getDurationSeconds();

}
