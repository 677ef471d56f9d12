package ads.ima;

/**
 * Receives ad break boundaries. onAdBreakEnd fires only when content is reloaded after a break.
 */
public interface AdBreakListener {

  void onAdBreakStart();

  void onAdBreakEnd();
}
