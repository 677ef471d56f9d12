// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): a quality level of an
// adaptive stream: its track index, bitrate, height, width and label.
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
    private final int trackIndex;
    private final int bitrate;
    private final int height;
    private final int width;
    private final String label;

    public QualityLevel(int trackIndex, int bitrate, int height, int width, String label) {
        this.trackIndex = trackIndex;
        this.bitrate = bitrate;
        this.height = height;
        this.width = width;
        this.label = label;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getLabel() {
        return label;
    }
}
