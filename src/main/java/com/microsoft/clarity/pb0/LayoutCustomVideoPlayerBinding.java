/*
 * Holds direct references to the views of the video player overlay, each looked up by id once when
 * the binding is built. The static factory is the only way to get an instance: it inflates the
 * layout, optionally attaches it to a parent, and wraps the root. Callers then read the public
 * fields and getRoot.
 */
package com.microsoft.clarity.pb0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jwplayer.pub.view.JWPlayerView;
import com.mobile.simplilearn.R;

/**
 * View binding of layout/layout_custom_video_player (the content player's overlay), in the form
 * the view-binding compiler generates: the views by id.
 */
public final class LayoutCustomVideoPlayerBinding implements ViewBinding {
    /**
     * Every other field points to a view inside this root, and getRoot returns it for the caller
     * to add to a hierarchy.
     */
    private final FrameLayout rootView;
    public final View b;
    public final View c;
    public final View e;
    public final TextView f;
    public final View g;
    public final ImageView h_3;
    public final View i_2;
    public final ImageView j;
    public final JWPlayerView k;
    public final View l;
    public final ProgressBar m;
    public final ProgressBar n;
    public final SeekBar o;
    public final View p;
    public final View q;
    public final View s;
    public final ImageView t;
    public final ImageView u;
    public final View v;
    public final View w;
    public final TextView x;
    public final TextView y;
    public final TextView z;
    public final TextView A;
    public final TextView C;

    /**
     * The constructor is private, so only the factory below builds instances, and the root always
     * comes from this layout. findViewById's generic result is cast to each field's type, so a
     * view of another class under an id throws ClassCastException, and an id absent from the
     * layout leaves its field null.
     */
    private LayoutCustomVideoPlayerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.b = rootView.findViewById(R.id.tv_monetization_cta);
        this.c = rootView.findViewById(R.id.layout_more_options);
        this.e = rootView.findViewById(R.id.layout_ended);
        this.f = rootView.findViewById(R.id.tv_captions);
        this.g = rootView.findViewById(R.id.iv_more_options);
        this.h_3 = rootView.findViewById(R.id.iv_play_pause);
        this.i_2 = rootView.findViewById(R.id.tv_monetization_skip);
        this.j = rootView.findViewById(R.id.iv_monetization);
        this.k = rootView.findViewById(R.id.jw_player_view);
        this.l = rootView.findViewById(R.id.layout_monetization);
        this.m = rootView.findViewById(R.id.pb_monetization);
        this.n = rootView.findViewById(R.id.pb_buffering);
        this.o = rootView.findViewById(R.id.sb_progress);
        this.p = rootView.findViewById(R.id.layout_controls);
        this.q = rootView.findViewById(R.id.iv_close_more_options);
        this.s = rootView.findViewById(R.id.iv_community);
        this.t = rootView.findViewById(R.id.iv_rewind);
        this.u = rootView.findViewById(R.id.iv_forward);
        this.v = rootView.findViewById(R.id.iv_center_next);
        this.w = rootView.findViewById(R.id.iv_center_play);
        this.x = rootView.findViewById(R.id.tv_quality);
        this.y = rootView.findViewById(R.id.tv_current_time);
        this.z = rootView.findViewById(R.id.tv_speed);
        this.A = rootView.findViewById(R.id.tv_duration);
        this.C = rootView.findViewById(R.id.tv_nudge_message);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates the overlay, attached to {@code parent} when {@code attachToParent}. */
    public static LayoutCustomVideoPlayerBinding b(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the root take layout params from parent. parent
        // may be null only when attachToParent is false, because addView is then called on it.
        View root = inflater.inflate(R.layout.layout_custom_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's top element must be a FrameLayout, or this cast throws.
        return new LayoutCustomVideoPlayerBinding((FrameLayout) root);
    }
}
