/*
 * Keeps the manage-downloads screen's Wi-Fi-only switch and quality radio group in step with the
 * view model's two LiveData values, and sends taps on back, delete all, the switch and the radio
 * buttons to the view model. The setter and observed-value changes set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under one lock, re-registers both
 * observers and updates only the views whose bits are set. A new view model rebuilds the listeners
 * before the switch and group are refreshed, so both pick up the new listeners in the same pass.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.microsoft.clarity.ds.q;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_manage_download, in the form the data-binding compiler generates: the
 * switch and the quality choices show the view model's values and report changes to it, delete all
 * and the back arrow call it.
 */
public class ActivityManageDownloadBindingImpl extends ActivityManageDownloadBinding {
    /**
     * Parallel arrays: index i pairs a radio button with its quality value. For example, rb_md_720
     * at index 2 pairs with 720, and the none button pairs with 0.
     */
    private static final int[] QUALITY_IDS = {R.id.rb_md_none, R.id.rb_md_1080, R.id.rb_md_720, R.id.rb_md_480, R.id.rb_md_360};
    private static final int[] QUALITIES = {0, 1080, 720, 480, 360};
    // Dirty bits: 0 wifiOnly, 1 quality, 2 the viewModel variable
    private long mDirtyFlags = -1;
    /**
     * These are kept in fields so the refresh blocks can detach and reattach them around a
     * programmatic update. They are rebuilt only when the view model bit is set.
     */
    private CompoundButton.OnCheckedChangeListener wifiListener;
    private RadioGroup.OnCheckedChangeListener qualityListener;

    public ActivityManageDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for wifiOnly and 1 for quality. These match the ids given to
        // updateLiveDataRegistration and the range onFieldChange accepts.
        super(bindingComponent, root, 2,
                (LinearLayout) root.findViewById(R.id.ll_md_toolbar),
                (ImageView) root.findViewById(R.id.iv_md_back),
                (LinearLayout) root.findViewById(R.id.ll_md_content),
                (Switch) root.findViewById(R.id.sw_md_wifi_only),
                (RadioGroup) root.findViewById(R.id.rg_md_quality),
                (Button) root.findViewById(R.id.bt_md_delete_all));
        root.setTag(null);
        setRootTag(root);
        // Marks every bit so the first pass binds all views and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 sets bits 0, 1 and 2: both observed values and the view model.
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
        if (variable instanceof q) {
            a0((q) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable q viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are registered, so any other id is reported as unhandled.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // The slot id is the bit number, so a change to quality (slot 1) sets 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one lock means a change that arrives during the pass sets
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final q viewModel = mViewModel;
        LiveData<Boolean> wifiOnly = viewModel != null ? viewModel.getWifiOnly() : null;
        LiveData<Integer> quality = viewModel != null ? viewModel.getQuality() : null;
        // Re-registered on every pass, so replacing or clearing the view model moves observation
        // to the new LiveData or drops it when null.
        updateLiveDataRegistration(0, wifiOnly);
        updateLiveDataRegistration(1, quality);
        if ((dirtyFlags & 0x4L) != 0) {
            C.setOnClickListener(viewModel != null ? v -> viewModel.onBackClicked() : null);
            G.setOnClickListener(viewModel != null ? v -> viewModel.onDeleteAllClicked() : null);
            wifiListener = viewModel != null ? (button, checked) -> viewModel.onWifiOnlyChanged(checked) : null;
            // Maps the checked id back to its quality. An id not in QUALITY_IDS, such as -1 for no
            // selection, leads to no call.
            qualityListener = viewModel == null ? null : (group, id) -> {
                for (int i = 0; i < QUALITY_IDS.length; i++) {
                    if (QUALITY_IDS[i] == id) {
                        viewModel.onQualityChosen(QUALITIES[i]);
                    }
                }
            };
        }
        // 0x5 means wifiOnly changed or the view model changed.
        if ((dirtyFlags & 0x5L) != 0) {
            // Detached first so that setChecked does not echo back into onWifiOnlyChanged.
            E.setOnCheckedChangeListener(null);
            // A null LiveData or a null value shows the switch unchecked.
            E.setChecked(wifiOnly != null && Boolean.TRUE.equals(wifiOnly.getValue()));
            E.setOnCheckedChangeListener(wifiListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            F.setOnCheckedChangeListener(null);
            Integer value = quality != null ? quality.getValue() : null;
            // Clearing first means a null value, or one not in QUALITIES such as 540, leaves no
            // button checked.
            F.clearCheck();
            for (int i = 0; i < QUALITIES.length; i++) {
                if (value != null && QUALITIES[i] == value) {
                    F.check(QUALITY_IDS[i]);
                }
            }
            F.setOnCheckedChangeListener(qualityListener);
        }
    }
}
