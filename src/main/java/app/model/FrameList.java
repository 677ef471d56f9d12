/*
 * Holds a list of playlist AdBreak frames, and getFrames hands back that same list reference
 * rather than a copy.
 */
package app.model;

import androidx.annotation.NonNull;

import app.media.playlist.AdBreak;

import java.util.List;

public class FrameList {
    private List<AdBreak> frames;

    public FrameList(List<AdBreak> frames) {
        this.frames = frames;
    }

    @NonNull
    public List<AdBreak> getFrames() {
        return frames;
    }
}
