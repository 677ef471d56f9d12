package app.player.events;

import app.model.IntValue;
import app.model.listeners.LevelChangeListener;

/**
 * Delivers the levels changed event to each non-null listener, in registration order, on the handler's
 * thread.
 */
final class LevelsChangedNotifier implements Runnable {
    final EventBridge owner;
    final IntValue event;

    LevelsChangedNotifier(final EventBridge owner, final IntValue event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final LevelChangeListener listener : owner.levelsChangedListeners) {
            if (listener != null) {
                listener.onLevelChanged(event);
            }
        }
    }
}
