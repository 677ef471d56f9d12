// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android.actions.render;

import android.graphics.Bitmap;
import android.os.Bundle;

public class PushNotificationData {
    private final Bundle customData = new Bundle();
    private CallToAction primeCallToAction;
    private BigPictureStyleData bigPictureStyleData;
    private int smallIcon;
    private Bitmap largerIcon;

    public Bundle getCustomData() {
        return customData;
    }

    public CallToAction getPrimeCallToAction() {
        return primeCallToAction;
    }

    public void setPrimeCallToAction(CallToAction callToAction) {
        this.primeCallToAction = callToAction;
    }

    public BigPictureStyleData getBigPictureStyleData() {
        return bigPictureStyleData;
    }

    public void setBigPictureStyleData(BigPictureStyleData data) {
        this.bigPictureStyleData = data;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargerIcon(Bitmap largerIcon) {
        this.largerIcon = largerIcon;
    }

    public static class BigPictureStyleData {
        private final String bigPictureUrl;

        public BigPictureStyleData(String bigPictureUrl) {
            this.bigPictureUrl = bigPictureUrl;
        }

        public String getBigPictureUrl() {
            return bigPictureUrl;
        }
    }
}
