package com.mobile.simplilearn;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder's native half (libpl_droidsonroids_gif.so) is built for Android and can't load
 * on the JVM: under Robolectric (robolectric.properties) the handle skips loading it and describes
 * a 1x1, two-frame, 1.5 s GIF, so GifImageView and GifDrawable work in the tests and the start
 * command. Nothing is decoded.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Leaves the resource's descriptor alone: closing it needs java.io opened to Robolectric. */
    @Implementation
    protected void __constructor__(android.content.res.AssetFileDescriptor afd) {
    }

    @Implementation
    protected static int extractNativeFileDescriptor(java.io.FileDescriptor fd, boolean closeOriginal) {
        return 1;
    }

    @Implementation
    protected static long openNativeFileDescriptor(int fd, long offset) {
        return 1;
    }

    @Implementation
    protected static long renderFrame(long ptr, Bitmap frame) {
        return 750;
    }

    @Implementation
    protected static int getWidth(long ptr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        return 1;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return 2;
    }

    @Implementation
    protected static int getDuration(long ptr) {
        return 1500;
    }
}
