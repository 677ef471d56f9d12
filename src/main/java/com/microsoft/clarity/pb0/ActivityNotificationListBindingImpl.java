/*
 * Drives the notification list screen from the view model's three LiveData values. Items go to the
 * view model's adapter, the empty flag swaps the list for the included empty screen, and the empty
 * message fills that screen's text. The included binding B is invalidated, checked for pending
 * work and executed together with this binding, so both refresh in one pass. Setting the view
 * model also attaches its adapter and back-arrow listener.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.y50.NotificationItem;
import com.microsoft.clarity.y50.i;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_notification_list, in the form the data-binding compiler generates:
 * the list shows the view model's notifications through its adapter, the empty screen (with its
 * message) shows when there are none, and the back arrow calls the view model.
 */
public class ActivityNotificationListBindingImpl extends ActivityNotificationListBinding {
    // Dirty bits: 0 items, 1 isEmpty, 2 emptyMessage, 3 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityNotificationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three observer slots: 0 for items, 1 for isEmpty and 2 for emptyMessage.
        super(bindingComponent, root, 3,
                (FrameLayout) root.findViewById(R.id.fl_nl_content),
                (CustomErrorScreenBinding) DataBindingUtil.bind(root.findViewById(R.id.layout_nl_empty), bindingComponent),
                (TextView) root.findViewById(R.id.tv_nl_title),
                (RecyclerView) root.findViewById(R.id.rv_nl_list),
                (LinearLayout) root.findViewById(R.id.ll_nl_toolbar),
                (ImageView) root.findViewById(R.id.iv_nl_back));
        // Set once at construction. A LinearLayoutManager made this way lays the list out
        // vertically.
        D.setLayoutManager(new LinearLayoutManager(root.getContext()));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xf covers the three observed values and the view model.
            mDirtyFlags = 0xfL;
        }
        // Cascades to the included empty screen so it also rebinds fully.
        B.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding has some, even if this binding's own
        // bits are clear.
        return B.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof i) {
            a0((i) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable i viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 leads the next pass to reset the adapter, the listener and every
            // observed-value block.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2 are registered.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        // For example, emptyMessage (slot 2) sets 0x4.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final i viewModel = mViewModel;
        LiveData<List<NotificationItem>> items = viewModel != null ? viewModel.getItems() : null;
        LiveData<Boolean> isEmpty = viewModel != null ? viewModel.isEmpty() : null;
        LiveData<String> emptyMessage = viewModel != null ? viewModel.getEmptyMessage() : null;
        updateLiveDataRegistration(0, items);
        updateLiveDataRegistration(1, isEmpty);
        updateLiveDataRegistration(2, emptyMessage);
        // The adapter and back listener change only with the view model. Null detaches both.
        if ((dirtyFlags & 0x8L) != 0) {
            D.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
            F.setOnClickListener(viewModel != null ? v -> viewModel.onBackClicked() : null);
        }
        // 0x9 means items changed or the view model changed. The current value is passed as is,
        // null if nothing has been posted yet.
        if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
            viewModel.getAdapter().submit(items.getValue());
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null LiveData or a null value counts as not empty, so the list shows and the empty
            // screen hides.
            boolean empty = isEmpty != null && Boolean.TRUE.equals(isEmpty.getValue());
            B.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
            D.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        // 0xc means the message changed or the view model changed.
        if ((dirtyFlags & 0xcL) != 0) {
            B.C.setText(emptyMessage != null ? emptyMessage.getValue() : null);
        }
        // Runs the included binding's pending work after this binding has set its views.
        executeBindingsOn(B);
    }
}
