/*
 * Connects a content-player view model to the video player view. Each bind makes the view model
 * the player's listener and observes its monetization-card LiveData in slot 0; a change to that
 * LiveData arrives through onFieldChange and brings another bind. A card is passed to the player
 * only when it is a different object from the one passed last, so binding again does not show the
 * same card twice.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.mobile.newArch.module.course_details.content_player.ContentPlayerViewModel;
import com.mobile.newArch.module.course_details.content_player.widget.CustomVideoPlayerView;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityContentPlayerBinding;

/**
 * Binding of layout/activity_content_player, in the form the data-binding compiler generates: the
 * view model listens to the player view, and its monetization card (a LiveData) is shown by it.
 */
public class ActivityContentPlayerBindingImpl extends ActivityContentPlayerBinding {
    private long dirtyFlags = 1L;
    /**
     * Holds the card seen on the last bind, compared by reference. It becomes null after a bind
     * that finds no card, so a card that is posted again after a clear is shown anew.
     */
    private com.microsoft.clarity.aq.b shownCard;

    public ActivityContentPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1, (CustomVideoPlayerView) root.findViewById(R.id.simplayer));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ContentPlayerViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ContentPlayerViewModel viewModel = mViewModel;
        LiveData<com.microsoft.clarity.aq.b> card = viewModel != null ? viewModel.getMonetizationCard() : null;
        // Slot 0 is the card LiveData. Passing null when no view model is set drops the earlier
        // observation.
        updateLiveDataRegistration(0, card);
        if (viewModel != null) {
            simplayer.setPlayerListener(viewModel);
        }
        com.microsoft.clarity.aq.b value = card != null ? card.getValue() : null;
        // Example: the same card object posted twice gives one showMonetizationCard call. A new
        // object is shown even if it holds the same data.
        if (value != null && value != shownCard) {
            simplayer.showMonetizationCard(value);
        }
        shownCard = value;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /** The monetization card changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
