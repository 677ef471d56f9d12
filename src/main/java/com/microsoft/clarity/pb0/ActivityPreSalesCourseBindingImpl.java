/*
 * Binds the pre-sales course screen to its view model. The course title and the enrol button's
 * text follow two LiveData values, and the five bottom-bar buttons and the info icon call the view
 * model. Setting the view model or a change in either value sets a dirty bit and requests a
 * rebind. executeBindings clears the bits under the lock, re-registers both observers and
 * refreshes only the views tied to set bits. The shimmer stays visible until a non-empty title
 * arrives.
 */
package com.microsoft.clarity.pb0;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.z60.u;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_pre_sales_course, in the form the data-binding compiler generates:
 * the course title and the enrol button's text from the view model, the buttons and the info icon
 * calling it.
 */
public class ActivityPreSalesCourseBindingImpl extends ActivityPreSalesCourseBinding {
    // Dirty bits: 0 courseTitle, 1 enrolText, 2 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityPreSalesCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the course title and 1 for the enrol text. The bottom bar's
        // container is wrapped in a BottomBar holder.
        super(bindingComponent, root, 2,
                (LinearLayout) root.findViewById(R.id.abl_psc),
                (TextView) root.findViewById(R.id.tv_psc_title),
                (ImageView) root.findViewById(R.id.iv_psc_info),
                (TabLayout) root.findViewById(R.id.tl_psc),
                (FrameLayout) root.findViewById(R.id.fl_psc_content),
                (ShimmerFrameLayout) root.findViewById(R.id.shimmer_psc),
                (FrameLayout) root.findViewById(R.id.fl_psc_pages),
                (ViewPager) root.findViewById(R.id.vp_psc),
                new BottomBar(root.findViewById(R.id.ll_psc_bottom)),
                (Button) root.findViewById(R.id.bt_psc_enrol),
                (Button) root.findViewById(R.id.bt_psc_plans),
                (Button) root.findViewById(R.id.bt_psc_faq),
                (Button) root.findViewById(R.id.bt_psc_share),
                (Button) root.findViewById(R.id.bt_psc_query));
        root.setTag(null);
        setRootTag(root);
        // Sets every bit so the first pass binds the texts, the shimmer and all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers both observed values and the view model.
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
        if (variable instanceof u) {
            // Only a view model is accepted, told apart by type.
            a0((u) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable u viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass rebind listeners, title and enrol text.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are registered.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // For example, an enrol-text change (slot 1) sets 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so changes during the pass mark the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final u viewModel = mViewModel;
        LiveData<String> title = viewModel != null ? viewModel.getCourseTitle() : null;
        LiveData<String> enrol = viewModel != null ? viewModel.getEnrolText() : null;
        // Re-registered each pass, so a new or null view model moves or drops observation.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, enrol);
        // The six click listeners change only with the view model. Null clears them all.
        if ((dirtyFlags & 0x4L) != 0) {
            J.setOnClickListener(viewModel != null ? v -> viewModel.onEnrolClicked() : null);
            M.setOnClickListener(viewModel != null ? v -> viewModel.onPlansClicked() : null);
            Q.setOnClickListener(viewModel != null ? v -> viewModel.onFaqClicked() : null);
            L.setOnClickListener(viewModel != null ? v -> viewModel.onShareClicked() : null);
            K.setOnClickListener(viewModel != null ? v -> viewModel.onDropQueryClicked() : null);
            Y.setOnClickListener(viewModel != null ? v -> viewModel.onInfoClicked() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 covers a title or view-model change. The shimmer shows for a null LiveData, a
            // null title or an empty one, and hides once a title such as "Data Science" arrives.
            tvPscTitle.setText(title != null ? title.getValue() : null);
            // The page's title comes with the loaded page: the loading text goes then.
            q0.setVisibility(title == null || TextUtils.isEmpty(title.getValue()) ? View.VISIBLE : View.GONE);
        }
        // 0x6 covers an enrol-text or view-model change.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null LiveData or value leaves the button without text.
            J.setText(enrol != null ? enrol.getValue() : null);
        }
    }
}
