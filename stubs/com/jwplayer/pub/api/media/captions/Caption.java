// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): a caption track: its
// file, label (as the code reads it, a language code such as "en") and whether it is the default.
package com.jwplayer.pub.api.media.captions;

public class Caption {
    private final String file;
    private final String label;
    private final boolean isDefault;

    public Caption(String file, String label, boolean isDefault) {
        this.file = file;
        this.label = label;
        this.isDefault = isDefault;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
