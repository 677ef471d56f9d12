package app.player2;

/**
 * Owns the native content player: prepares it for a URL and releases it.
 */
public interface ContentManager {
    String getMediaUrl();

    MediaPlayer2 preparePlayer2(String url, long positionMs);

    void releasePlayer(boolean switchSurface);

    MediaPlayer2 getPlayer();

    /**
     * Told when an ad takes over the player and when content has it again.
     */
    void setAdPlaying(boolean adPlaying);
}
