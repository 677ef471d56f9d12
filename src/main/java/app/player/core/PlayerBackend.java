package app.player.core;

import java.util.Map;

/**
 * Contract for a playback engine: loading with headers and a start seek, control, and status
 * queries.
 */
public interface PlayerBackend {
  void start();

  void loadSource(String type, boolean autoplay, int streamIndex, Map<String, String> httpHeaders, long seek);

  void stop();

  int getQuality();

  void release();

  long getDuration();

  long getPosition();

  boolean isBuffering();

  String getType();
  /** Whether content stopped near its end can still resume after an ad (a live stream can). */
  boolean canResume();

  Map<String, String> getHttpHeaders();
}
