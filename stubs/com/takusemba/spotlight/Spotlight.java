// Stand-in for the Spotlight library's Spotlight (com.takusemba:spotlight, not served by the
// registry): start() dims the screen and shows the first target's overlay above it; finish() takes
// it away. The highlight hole around the anchor is not drawn.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class Spotlight {
    private final Activity activity;
    private final List<Target> targets;
    private final int backgroundColor;
    private FrameLayout container;

    private Spotlight(Activity activity, List<Target> targets, int backgroundColor) {
        this.activity = activity;
        this.targets = targets;
        this.backgroundColor = backgroundColor;
    }

    /** Shows the dimmed layer with the first target's overlay. */
    public void start() {
        if (container != null || targets.isEmpty()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.setClickable(true);
        // Only the first target is ever shown here; the library can move on to the others with
        // next().
        View overlay = targets.get(0).overlay;
        if (overlay != null) {
            if (overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
            container.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        decor.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the dimmed layer. */
    public void finish() {
        if (container == null) return;
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) parent.removeView(container);
        container = null;
    }

    public static final class Builder {
        private final Activity activity;
        private final List<Target> targets = new ArrayList<>();
        private int backgroundColor = 0xB3000000;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets.clear();
            this.targets.addAll(targets);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        /**
         * Ignored: this stub shows and removes the layer at once, while the library animates the
         * spotlight over this time.
         */
        public Builder setDuration(long duration) {
            return this;
        }

        /**
         * Also ignored here; the library eases that animation with the interpolator.
         */
        public Builder setAnimation(TimeInterpolator interpolator) {
            return this;
        }

        public Spotlight build() {
            return new Spotlight(activity, targets, backgroundColor);
        }
    }
}
