/*
 * Shows a course update's details from view model i and sends update clicks back to it. Two dirty
 * bits split the work. A new view model (bit 2) rewires the button. Either bit redraws the texts,
 * the notes' line limit, the required-update note and the button's enabled state from the details
 * LiveData in slot 0.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.microsoft.clarity.kv.i;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_course_update, in the form the data-binding compiler generates: the
 * texts follow the view model's details, the notes collapse to four lines when long, and the
 * update button calls the view model.
 */
public class ActivityCourseUpdateBindingImpl extends ActivityCourseUpdateBinding {
    // Dirty bits: 0 details, 1 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityCourseUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1, root.findViewById(R.id.cu_app_bar), root.findViewById(R.id.cu_content),
                root, (Toolbar) root.findViewById(R.id.cu_toolbar), (TextView) root.findViewById(R.id.cu_title),
                (TextView) root.findViewById(R.id.cu_release_date), (Button) root.findViewById(R.id.cu_update),
                (TextView) root.findViewById(R.id.cu_required), (TextView) root.findViewById(R.id.cu_release_notes));
        root.setTag(null);
        setRootTag(root);
        // Sets both bits, so the first bind fills the texts and sets the listener.
        invalidateAll();
    }

    @Override
    public void a0(i viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the details LiveData, is observed; other ids are reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof i) {
            a0((i) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a change during the bind is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final i viewModel = mViewModel;
        LiveData<i.Details> details = viewModel != null ? viewModel.getDetails() : null;
        updateLiveDataRegistration(0, details);
        if ((dirtyFlags & 0x2L) != 0) {
            // With no view model the listener is removed, so clicks do nothing.
            M.setOnClickListener(viewModel == null ? null : v -> viewModel.onUpdateClick());
        }
        // Example: a details change alone gives flags 0x1, so the texts redraw and the listener
        // stays as it is. A new view model gives 0x2, which passes both checks.
        if ((dirtyFlags & 0x3L) != 0) {
            i.Details d = details != null ? details.getValue() : null;
            K.setText(d != null ? d.getTitle() : null);
            L.setText(d != null ? d.getReleaseDate() : null);
            Q.setText(d != null ? d.getReleaseNotes() : null);
            Q.setMaxLines(d != null && d.getCollapsed() ? 4 : Integer.MAX_VALUE);
            N.setVisibility(d != null && d.getForced() ? View.VISIBLE : View.GONE);
            // With no details, the button is disabled and the required-update note is hidden.
            M.setEnabled(d != null);
        }
    }
}
