package app.model.listeners;

import app.model.FrameList;
import app.model.IdleState;
import app.model.NullState;
import app.model.Tag;

/**
 * Receives the player's Error and SharingClick and SharingClose and SharingOpen events from the event bus, on the bus handler's thread.
 */
public interface ErrorListener {
    void onError(FrameList event);
    default void onSharingClick(Tag event) {
    }
    default void onSharingClose(NullState event) {
    }
    default void onSharingOpen(IdleState event) {
    }
}
