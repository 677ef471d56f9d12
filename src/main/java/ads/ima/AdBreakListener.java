package ads.ima;

/**
 * Receives ad break boundaries. onAdBreakEnd fires only when content is reloaded after a break.
 */
public interface AdBreakListener {

  void onAdBreakStart();

  void onAdBreakEnd();

  /**
   * Content play was asked for while the schedule holds it back for an ad.
   */
  void onContentPlayRequested();
}
