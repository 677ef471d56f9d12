/*
 * Binds the FAQ screen to its view model through a three-bit dirty mask. Setting the view model
 * (a0) or a change in either observed LiveData sets a bit and asks for a rebind. executeBindings
 * later takes and clears the mask, re-registers both LiveData and rewrites only the views whose
 * bits are set. The view model bit resets the three button listeners, the faqs bit rebuilds the
 * question and answer rows, and the enrol bit fills the enrol button's text.
 */
package com.microsoft.clarity.pb0;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.microsoft.clarity.vr.g;
import com.microsoft.clarity.z70.r;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_faq, in the form the data-binding compiler generates: a question and
 * its answer per FAQ of the view model, the enrol button's text, and the buttons calling it.
 */
public class ActivityFaqBindingImpl extends ActivityFaqBinding {
    // Dirty bits: 0 faqs, 1 enrolText, 2 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityFaqBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Local field count 2 reserves observer slots 0 and 1 for the faqs and enrolText LiveData
        // that executeBindings registers.
        super(bindingComponent, root, 2,
                (Toolbar) root.findViewById(R.id.toolbar_faq),
                (FrameLayout) root.findViewById(R.id.fl_faq_content),
                (LinearLayout) root.findViewById(R.id.ll_faq_list),
                new BottomBar(root.findViewById(R.id.ll_faq_bottom)),
                (Button) root.findViewById(R.id.bt_faq_enrol),
                (Button) root.findViewById(R.id.bt_faq_query),
                (Button) root.findViewById(R.id.bt_faq_info));
        root.setTag(null);
        setRootTag(root);
        // Marks every bit dirty so the first pass fills all views, even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 has bits 0, 1 and 2 all set.
            mDirtyFlags = 0x7L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof r) {
            a0((r) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable r viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 (0x4) means the view model itself changed; every mask in executeBindings
            // includes it, so all views are refreshed.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 and 1 are LiveData registered in executeBindings; any other id returns false
        // and requests no rebind.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Id 0 sets 0x1 (faqs) and id 1 sets 0x2 (enrolText).
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is read and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final r viewModel = mViewModel;
        LiveData<List<g.Faq>> faqs = viewModel != null ? viewModel.getFaqs() : null;
        LiveData<String> enrol = viewModel != null ? viewModel.getEnrolText() : null;
        // Registration runs on every pass so the observers follow the current view model's
        // LiveData; a null LiveData leaves the slot unobserved.
        updateLiveDataRegistration(0, faqs);
        updateLiveDataRegistration(1, enrol);
        if ((dirtyFlags & 0x4L) != 0) {
            D.setOnClickListener(viewModel != null ? v -> viewModel.onEnrolClicked() : null);
            E.setOnClickListener(viewModel != null ? v -> viewModel.onDropQueryClicked() : null);
            F.setOnClickListener(viewModel != null ? v -> viewModel.onInfoClicked() : null);
        }
        // 0x5 means faqs (0x1) or the view model (0x4) changed. For example, a new list on the
        // same view model gives dirty 0x1, and 0x1 & 0x5 is non-zero.
        if ((dirtyFlags & 0x5L) != 0) {
            // All rows are removed before rebuilding, so a null or empty list leaves J empty
            // rather than showing stale questions.
            J.removeAllViews();
            List<g.Faq> list = faqs != null ? faqs.getValue() : null;
            if (list != null) {
                for (g.Faq faq : list) {
                    TextView question = new TextView(getRoot().getContext());
                    question.setText(faq.getQuestion());
                    question.setTypeface(question.getTypeface(), Typeface.BOLD);
                    // setPadding takes pixels: 16 above each question and 4 below it.
                    question.setPadding(0, 16, 0, 4);
                    J.addView(question);
                    TextView answer = new TextView(getRoot().getContext());
                    answer.setText(faq.getAnswer());
                    J.addView(answer);
                }
            }
        }
        // 0x6 means enrolText (0x2) or the view model (0x4) changed; a null view model or value
        // clears the button text.
        if ((dirtyFlags & 0x6L) != 0) {
            D.setText(enrol != null ? enrol.getValue() : null);
        }
    }
}
