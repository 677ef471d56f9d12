// Stand-in for the Cast SDK's IntroductoryOverlay (play-services-cast-framework, not in the app):
// the one-time hint over the Cast button; with no Cast device it is never drawn.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public interface IntroductoryOverlay {
    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setTitleText(String title) {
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
            final OnOverlayDismissedListener dismissed = listener;
            return new IntroductoryOverlay() {
                @Override
                public void show() {
                }

                @Override
                public void remove() {
                    if (dismissed != null) {
                        dismissed.onOverlayDismissed();
                    }
                }
            };
        }
    }
}
