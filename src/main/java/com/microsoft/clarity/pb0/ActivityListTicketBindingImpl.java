/*
 * Binds the ticket list screen to three LiveData of its view model and to an included empty-screen
 * binding, C. A four-bit dirty mask records what changed: bits 0 to 2 come from the observed
 * items, isEmpty and emptyMessage, and bit 3 comes from a0. executeBindings takes and clears the
 * mask, re-registers the LiveData, updates the views whose masks match and then runs C's own
 * bindings. Invalidation and the pending check also pass through to C, so the included layout is
 * refreshed along with this one.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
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

import com.microsoft.clarity.n10.TicketRow;
import com.microsoft.clarity.n10.l;
import com.mobile.newArch.module.help_support.create_ticket.CreateTicketActivity;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_list_ticket, in the form the data-binding compiler generates: the
 * list shows the view model's tickets, the empty screen (with its message) shows when there are
 * none, the back arrow and web link call the view model and the new-ticket button opens the form.
 */
public class ActivityListTicketBindingImpl extends ActivityListTicketBinding {
    // Dirty bits: 0 items, 1 isEmpty, 2 emptyMessage, 3 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityListTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // C is bound from the included root through DataBindingUtil, and the base constructor
        // makes it a contained binding of this one.
        super(bindingComponent, root, 3,
                (FrameLayout) root.findViewById(R.id.fl_lt_container),
                (FrameLayout) root.findViewById(R.id.fl_lt_content),
                (CustomErrorScreenBinding) DataBindingUtil.bind(root.findViewById(R.id.layout_lt_empty), bindingComponent),
                (TextView) root.findViewById(R.id.tv_lt_title),
                (RecyclerView) root.findViewById(R.id.rv_lt_tickets),
                (LinearLayout) root.findViewById(R.id.ll_lt_toolbar),
                (ImageView) root.findViewById(R.id.iv_lt_back),
                (Button) root.findViewById(R.id.bt_lt_new_ticket),
                (TextView) root.findViewById(R.id.tv_lt_web_tickets));
        // The layout manager and the new-ticket listener do not depend on the view model, so they
        // are set once here and not in executeBindings.
        E.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // The button opens the ticket form from the view's own context, with no call through the
        // view model.
        H.setOnClickListener(v -> v.getContext().startActivity(CreateTicketActivity.Companion.createIntent(v.getContext())));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0xfL;
        }
        // C is invalidated too, so a full rebind also refreshes the included empty screen.
        C.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending when this binding has dirty bits; otherwise it returns whatever the
            // included binding reports.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return C.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof l) {
            a0((l) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable l viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 means a new view model, which reattaches the adapter and listeners and refreshes
            // every value.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2, which executeBindings registers, are handled.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final l viewModel = mViewModel;
        LiveData<List<TicketRow>> items = viewModel != null ? viewModel.getItems() : null;
        LiveData<Boolean> isEmpty = viewModel != null ? viewModel.isEmpty() : null;
        LiveData<String> emptyMessage = viewModel != null ? viewModel.getEmptyMessage() : null;
        updateLiveDataRegistration(0, items);
        updateLiveDataRegistration(1, isEmpty);
        updateLiveDataRegistration(2, emptyMessage);
        // Runs only when the view model changes, because the adapter and both listeners come from
        // it; a null view model clears them.
        if ((dirtyFlags & 0x8L) != 0) {
            E.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
            G.setOnClickListener(viewModel != null ? v -> viewModel.onBackClicked() : null);
            I.setOnClickListener(viewModel != null ? v -> viewModel.onWebTicketsClicked() : null);
        }
        // 0x9 means items (0x1) or the view model (0x8) changed; the list goes to the view model's
        // adapter, and the block is skipped while there is no view model.
        if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
            viewModel.getAdapter().submit(items.getValue());
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The list counts as empty only on Boolean.TRUE; null or false shows the list and
            // hides the empty screen. For example, dirty 0x2 switches just these two views.
            boolean empty = isEmpty != null && Boolean.TRUE.equals(isEmpty.getValue());
            C.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
            E.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Writes the message into the included screen's C view; a null view model or value
            // clears it.
            C.C.setText(emptyMessage != null ? emptyMessage.getValue() : null);
        }
        // Runs the included binding's pending work after this binding's own, in the same pass.
        executeBindingsOn(C);
    }
}
