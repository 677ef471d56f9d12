package app.model.listeners;

/**
 * Decides what happens when the player's page opens a link.
 */
public interface WindowOpenHandler {
    /**
     * @return true when the handler opened the URL itself
     */
    boolean onWindowOpen(String url);
}
