package app.player2;

/**
 * Takes the emptied aspect-ratio frame out of the player view.
 */
final class ReleaseSurfaceTask implements Runnable {

    final PlayerController controller;

    ReleaseSurfaceTask(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PlayerController c = controller;
        if (c.surfaceProvider == null && c.aspectRatioLayout != null) {
            c.host.removeView(c.aspectRatioLayout);
            c.aspectRatioLayout = null;
        }
    }
}
