/*
 * Shows dialog_cancel_downloads as an activity and wires its buttons in initBinding. Yes sends the
 * CANCEL_ALL_DOWNLOADS action and closes the dialog. No, the back key and touches outside the
 * window only close it. The view-model hooks do nothing.
 */
package com.mobile.newArch.dialog.cancel_downloads;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.mobile.newArch.base.BaseActivity;
import com.mobile.simplilearn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.component.KoinComponent;

/**
 * Confirmation dialog shown before cancelling all in-progress downloads.
 * On confirm, broadcasts a request to cancel all downloads.
 */
public final class CancelDownloadsDialog extends BaseActivity
        implements KoinComponent {

    public static final Companion companion = new Companion(null);

    @Override
    public String getScreenName() {
        return getString(R.string.app_name);
    }


    /** General initialization. */
    @Override
    public void initBinding() {

        setFinishOnTouchOutside(true);

        // Only this button sends the cancel request. It is a global broadcast, sent before finish
        // closes the dialog.
        findViewById(R.id.bt_dlg_cd_yes).setOnClickListener(v -> {
            // Send broadcast to cancel all downloads
            sendBroadcast(new Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
            finish();
        });

        findViewById(R.id.bt_dlg_cd_no).setOnClickListener(v -> finish());

        // Handle back press
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is created enabled and tied to this activity's lifecycle, so back
                // closes the dialog without cancelling anything.
                CancelDownloadsDialog.this.finish();
            }
        });
    }


    @Override
    public void observeViewModel() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_downloads;
    }

    @Override
    public void setupViewModel() {

    }

    @Override
    public void bindViewModel() {

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
