// Stand-in for the IMA SDK (not on any registry this build reaches): the types the player's ad
// glue compiles against. No ad is requested or played; the player never enables its ad path here.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {

    public enum AdErrorCode {
        ADS_REQUEST_NETWORK_ERROR, FAILED_TO_REQUEST_ADS, UNKNOWN_AD_RESPONSE, INTERNAL_ERROR,
        INVALID_ARGUMENTS, UNKNOWN_ERROR, PLAYLIST_NO_CONTENT_TRACKING, VAST_LOAD_TIMEOUT
    }

    private final AdErrorCode code;
    private final int codeNumber;

    public AdError(AdErrorCode code, int codeNumber, String message) {
        super(message);
        this.code = code;
        this.codeNumber = codeNumber;
    }

    public AdErrorCode getErrorCode() {
        return code;
    }

    public int getErrorCodeNumber() {
        return codeNumber;
    }
}
