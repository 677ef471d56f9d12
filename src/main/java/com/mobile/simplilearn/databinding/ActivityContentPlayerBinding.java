/*
 * Abstract base of the content-player screen's binding: it keeps the simplayer view and the
 * ContentPlayerViewModel variable, and leaves setViewModel to a subclass. getViewModel returns
 * whatever that subclass last put in mViewModel, or null.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.course_details.content_player.ContentPlayerViewModel;
import com.mobile.newArch.module.course_details.content_player.widget.CustomVideoPlayerView;

/** Binding of layout/activity_content_player, as the data-binding compiler generates it. */
public abstract class ActivityContentPlayerBinding extends ViewDataBinding {
    /**
     * The video player view, handed in by the subclass constructor and fixed for the binding's
     * life.
     */
    public final CustomVideoPlayerView simplayer;

    protected ContentPlayerViewModel mViewModel;

    protected ActivityContentPlayerBinding(DataBindingComponent component, View root, int localFieldCount,
                                           CustomVideoPlayerView simplayer) {
        super(component, root, localFieldCount);
        this.simplayer = simplayer;
    }

    public abstract void setViewModel(ContentPlayerViewModel viewModel);

    public ContentPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
