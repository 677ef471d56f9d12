package com.mobile.simplilearn.model;

/**
 * An answer option of a test explanation: its title, whether it is correct (muted) and whether the
 * user chose it (pinned).
 */
public class ChatSetting {

    private String name;

    private boolean muted;

    private boolean pinned;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
