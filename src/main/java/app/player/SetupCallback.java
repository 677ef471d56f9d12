package app.player;

import app.core.PlayerCoreManager;

/**
 * Callback from PlayerCoreManager; hides the progress bar and unregisters the player.
 */
final class SetupCallback implements PlayerCoreManager.ViewListener {

    final PlayerView player;

    SetupCallback(PlayerView player) {
        this.player = player;
    }

    /**
     * Runs when the core manager reports ready. It removes the progress bar, then unregisters the
     * same four objects PlayerView.initialize registered.
     */
    @Override public final void onViewReady() {
        player.hideProgress();
        // Unregister this player from the shared registry
        player.registry.unregister(
                player.core,
                player.eventDispatcher,
                player.registryCallback,
                player.eventLoop);
    }
}
