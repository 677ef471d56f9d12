/*
 * Playback states a player reports through PlayerSnapshot.getState.
 */
package app.core;

public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE
}
