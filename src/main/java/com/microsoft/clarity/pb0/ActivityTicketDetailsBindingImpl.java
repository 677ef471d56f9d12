/*
 * Keeps the ticket-details screen in step with a view model of type j through a six-bit dirty
 * mask: bits 0 to 4 follow its subject, status, thread, draft and attachments LiveData, and bit 5
 * the variable itself. executeBindings snapshots and clears the mask, re-registers all five
 * observers, and redraws only the parts the set bits call for. The variable bit forces every part.
 * The reply field is bound both ways: the text watcher writes edits into the draft, and a draft
 * change is written back only when it differs from the field, which stops the two from echoing.
 * The attachment sheet starts hidden and the attach button expands it.
 */
package com.microsoft.clarity.pb0;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microsoft.clarity.s10.ThreadMessage;
import com.microsoft.clarity.s10.j;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_ticket_details, in the form the data-binding compiler generates: the
 * subject, status and thread follow the view model, the reply field is two-way bound to its draft,
 * the attach button opens the (at first hidden) sheet where images are chosen, and the buttons
 * call the view model.
 */
public class ActivityTicketDetailsBindingImpl extends ActivityTicketDetailsBinding {
    // Dirty bits: 0 subject, 1 status, 2 thread, 3 draft, 4 attachments, 5 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityTicketDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five local fields for LiveData slots 0 to 4; the variable has its own bit 5 outside
        // them.
        super(bindingComponent, root, 5,
                (LinearLayout) root.findViewById(R.id.ll_td_attach_sheet),
                (TextView) root.findViewById(R.id.tv_td_empty),
                (TextView) root.findViewById(R.id.tv_td_subject),
                (TextView) root.findViewById(R.id.tv_td_status),
                (EditText) root.findViewById(R.id.et_td_reply),
                (Button) root.findViewById(R.id.bt_td_attach),
                (ProgressBar) root.findViewById(R.id.pb_td_sending),
                (Button) root.findViewById(R.id.bt_td_send),
                (Button) root.findViewById(R.id.bt_td_new_ticket),
                (CoordinatorLayout) root.findViewById(R.id.cl_td_root),
                (TextView) root.findViewById(R.id.tv_td_attached),
                (RecyclerView) root.findViewById(R.id.rv_td_thread),
                (Button) root.findViewById(R.id.bt_td_choose_images),
                (TextView) root.findViewById(R.id.tv_td_title),
                (LinearLayout) root.findViewById(R.id.ll_td_toolbar),
                (ImageView) root.findViewById(R.id.iv_td_back));
        // Layout manager set once; the adapter comes from the view model on each variable change.
        M.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Hidden at start; G's click listener below expands it.
        BottomSheetBehavior.from(B).setState(BottomSheetBehavior.STATE_HIDDEN);
        G.setOnClickListener(v -> BottomSheetBehavior.from(B).setState(BottomSheetBehavior.STATE_EXPANDED));
        // Added once here, it reads mViewModel at each edit, so it follows later view model swaps;
        // edits made while the view model is null are dropped.
        F.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                j viewModel = mViewModel;
                // Skipping equal text stops a loop: setting the draft triggers a rebind whose
                // setText would fire this watcher again.
                if (viewModel != null && !s.toString().equals(viewModel.getDraft().getValue())) {
                    viewModel.getDraft().setValue(s.toString());
                }
            }
        });
        root.setTag(null);
        setRootTag(root);
        // All bits set, so the first pass clears listeners and texts even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3f sets bits 0 to 5.
            mDirtyFlags = 0x3fL;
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
        if (variable instanceof j) {
            a0((j) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable j viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 5 is in every mask checked in executeBindings, so a new view model redraws all
            // parts.
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids beyond the five slots are refused and request no rebind.
        if (localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            // E.g. the draft (slot 3) changing sets 0x8.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a change during the pass sets a new bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final j viewModel = mViewModel;
        LiveData<String> subject = viewModel != null ? viewModel.getSubject() : null;
        LiveData<String> status = viewModel != null ? viewModel.getStatus() : null;
        LiveData<List<ThreadMessage>> thread = viewModel != null ? viewModel.getThread() : null;
        MutableLiveData<String> draft = viewModel != null ? viewModel.getDraft() : null;
        LiveData<List<com.microsoft.clarity.gr.a>> attachments = viewModel != null ? viewModel.getAttachments() : null;
        // Runs on every pass, moving observers to the current view model's LiveData and dropping
        // them when it is null.
        updateLiveDataRegistration(0, subject);
        updateLiveDataRegistration(1, status);
        updateLiveDataRegistration(2, thread);
        updateLiveDataRegistration(3, draft);
        updateLiveDataRegistration(4, attachments);
        if ((dirtyFlags & 0x20L) != 0) {
            // With a null view model the adapter and all these click listeners are cleared.
            M.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
            Y.setOnClickListener(viewModel != null ? v -> viewModel.onBackClicked() : null);
            I.setOnClickListener(viewModel != null ? v -> viewModel.onSendClicked() : null);
            J.setOnClickListener(viewModel != null ? v -> viewModel.onNewTicketClicked() : null);
            N.setOnClickListener(viewModel != null ? v -> viewModel.onChooseImagesClicked() : null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            D.setText(subject != null ? subject.getValue() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            E.setText(status != null ? status.getValue() : null);
        }
        // 0x24 is the thread or the variable; with no view model the thread and empty-thread text
        // are left as they were.
        if ((dirtyFlags & 0x24L) != 0 && viewModel != null) {
            viewModel.getAdapter().submit(thread.getValue());
            // The empty-thread text shows for a null or empty list.
            C.setVisibility(thread.getValue() == null || thread.getValue().isEmpty() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0 && draft != null) {
            // A null draft shows as empty text; the equality check avoids rewriting the field with
            // text it already holds, which would fire the watcher again.
            String text = draft.getValue() != null ? draft.getValue() : "";
            if (!text.equals(F.getText().toString())) {
                F.setText(text);
            }
        }
        // 0x30 is the attachments or the variable.
        if ((dirtyFlags & 0x30L) != 0) {
            List<com.microsoft.clarity.gr.a> files = attachments != null ? attachments.getValue() : null;
            int count = files == null ? 0 : files.size();
            // With no files L is empty and G shows the attach label; with, e.g., 2 files both show
            // support_attached formatted with 2.
            L.setText(count == 0 ? "" : getRoot().getContext().getString(R.string.support_attached, count));
            G.setText(count == 0 ? getRoot().getContext().getString(R.string.support_attach)
                    : getRoot().getContext().getString(R.string.support_attached, count));
        }
    }
}
