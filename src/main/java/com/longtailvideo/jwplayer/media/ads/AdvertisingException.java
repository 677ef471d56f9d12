package com.longtailvideo.jwplayer.media.ads;

/**
 * An advertising block the scheduler it was given to cannot schedule.
 */
public class AdvertisingException extends RuntimeException {

    public AdvertisingException(String message) {
        super(message);
    }
}
