// Stand-in for the IMA SDK's settings (the SDK is on no registry this build reaches).
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

    private boolean autoPlayAdBreaks = true;

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }

    public boolean getAutoPlayAdBreaks() {
        return autoPlayAdBreaks;
    }
}
