package com.mobile.newArch.dialog.cancel_downloads;

import android.content.Intent;

import com.microsoft.clarity.d$d0;
import com.microsoft.clarity.df0.k;
import com.microsoft.clarity.nb0.h;
import com.microsoft.clarity.nb0.i;
import com.microsoft.clarity.nb0.n;
import com.mobile.newArch.base.BaseActivity;

/**
 * Confirmation dialog shown before cancelling all in-progress downloads.
 * On confirm, broadcasts a request to cancel all downloads.
 */
public final class CancelDownloadsDialog extends BaseActivity
        implements com.microsoft.clarity.ch0.a {

    public static final Companion companion = new Companion(null);

    @Override
    public String getScreenName() {
        return getString(n.m);
    }


    /** General initialization. */
    @Override
    public void initBinding() {

        // Tapping outside closes the dialog without cancelling anything, the same as the dismiss
        // button.
        setFinishOnTouchOutside(true);

        // Confirm path. The broadcast is sent before finish(), so the cancel request goes out even
        // though the dialog is closing.
        findViewById(h.D0).setOnClickListener(v -> {
            // Send broadcast to cancel all downloads
            sendBroadcast(new Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
            finish();
        });

        // Dismiss only closes the dialog. No broadcast is sent.
        findViewById(h.C0).setOnClickListener(v -> finish());

        // Handle back press
        getOnBackPressedDispatcher().h(this, new d$d0(true) {
            @Override
            public void d() {
                // Back press also closes without cancelling, so every exit except confirm leaves
                // downloads running.
                CancelDownloadsDialog.this.finish();
            }
        });
    }


    @Override
    public void observeViewModel() {

    }
    @Override
    public int getLayoutId() {
        return i.S0;
    }

    @Override
    public void setupViewModel() {

    }

    @Override
    public void bindViewModel() {

    }

    public static final class Companion {
        public Companion(k marker) {
            this();
        }

        private Companion() {}
    }
}
