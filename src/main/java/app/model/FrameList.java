package app.model;

import androidx.annotation.NonNull;

import app.ads.media.AdItem;

import java.util.List;

public class FrameList {
    private List<AdItem> frames;

    /**
     * The list is kept by reference, so getFrames returns the caller's own list.
     */
    public FrameList(List<AdItem> frames) {
        this.frames = frames;
    }

    @NonNull
    public List<AdItem> getFrames() {
        return frames;
    }
}
