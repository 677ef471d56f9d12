// Stand-in for the Spotlight library's Target (com.takusemba:spotlight, not served by the
// registry): the view to highlight, its shape and the overlay (explanation) shown with it.
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.Shape;

public final class Target {
    final View anchor;
    final Shape shape;
    final View overlay;

    Target(View anchor, Shape shape, View overlay) {
        this.anchor = anchor;
        this.shape = shape;
        this.overlay = overlay;
    }

    public static final class Builder {
        private View anchor;
        private Shape shape = new Circle(100f);
        private View overlay;

        public Builder setAnchor(View view) {
            this.anchor = view;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, overlay);
        }
    }
}
