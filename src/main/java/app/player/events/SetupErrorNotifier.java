/*
 * Runnable that EventBridge.onSetupError posts to its Handler. When run on that Handler's thread,
 * it hands the parsed Name to each non-null listener in setupErrorListeners, in registration
 * order.
 */
package app.player.events;

import app.model.Name;
import app.model.listeners.SetupErrorListener;

final class SetupErrorNotifier implements Runnable {
    final EventBridge owner;
    final Name event;

    SetupErrorNotifier(final EventBridge owner, final Name event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (final SetupErrorListener listener : owner.setupErrorListeners) {
            if (listener != null) {
                listener.onSetupError(event);
            }
        }
    }
}
