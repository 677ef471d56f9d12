// Stand-in for the Shimmer library's ShimmerFrameLayout (a placeholder layout whose content
// shimmers while data loads): it keeps whether the shimmer runs and shows its content only then;
// the shimmer itself is not drawn.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private boolean started;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        started = true;
        setVisibility(View.VISIBLE);
    }

    public void stopShimmer() {
        started = false;
        setVisibility(View.GONE);
    }

    public boolean isShimmerStarted() {
        return started;
    }
}
