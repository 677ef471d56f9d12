// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// the overlay that introduces the cast button; nothing is drawn, it only remembers it was shown.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public class IntroductoryOverlay {
    private final Builder builder;
    private boolean showing;

    IntroductoryOverlay(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        showing = true;
    }

    public void remove() {
        if (showing && builder.listener != null) {
            builder.listener.onOverlayDismissed();
        }
        showing = false;
    }

    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    public static class Builder {
        private String title;
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(this);
        }
    }
}
