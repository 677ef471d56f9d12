package com.mobile.customwidgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// A spinner laid over a screen while it loads: show(parent) puts it over the parent view, centred,
// and hide() or dismiss() takes it away again.
public class LoadingIndicator {
    private final FrameLayout overlay;

    public LoadingIndicator(Context context) {
        overlay = new FrameLayout(context);
        overlay.setClickable(true);
        ProgressBar spinner = new ProgressBar(context);
        overlay.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // A parent that is not a ViewGroup, or is null, gets no spinner.
    public void show(View parent) {
        if (isShowing() || !(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void hide() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void dismiss() {
        hide();
    }
}
