package com.mobile.newArch.dialog.force_logout;

import android.content.Context;
import android.content.Intent;

import com.microsoft.clarity.df0.k;
import com.microsoft.clarity.df0.m0;
import com.microsoft.clarity.df0.t;
import app.data.model.login.LoginParams;
import com.microsoft.clarity.nb0.h;
import com.microsoft.clarity.nb0.i;
import com.microsoft.clarity.nb0.n;
import com.mobile.newArch.base.BaseActivity;
import com.mobile.newArch.module.login.activity.LogInActivity;

public final class ForceLogoutDialog extends BaseActivity implements com.microsoft.clarity.ch0.a {

    public static final Companion companion = new Companion(null);
    public static final int DEFAULT_LIMIT = 8;
    private com.microsoft.clarity.yl.c analyticsHelper;

    @Override
    public String getScreenName() {
        return getString(n.m);
    }
    /** General initialization. */
    @Override
    public void initBinding() {

        // Tapping outside does not close this dialog, so the button is the way out.
        setFinishOnTouchOutside(false);
        findViewById(h.E0).setOnClickListener(v -> {

            // Blank user carrying only the logout reason, which the login screen receives.
            LoginParams user = new LoginParams(null, null, 0, null, 0, null, null, 0, null, null, null, 2047, null);
            user.u("session expiry");

            Intent intent = LogInActivity.IntentFactory.createTrackingIntent(this, user, false);
            // 268468224 is 0x10000000 | 0x8000, which is FLAG_ACTIVITY_NEW_TASK |
            // FLAG_ACTIVITY_CLEAR_TASK. Login starts in a fresh task and the old back stack is
            // dropped.
            intent.addFlags(268468224);
            startActivity(intent);

            // Sent after login is started, so screens listening for the finish action close while
            // login is already on its way.
            broadcastLogoutFinish();
            finish();
        });
        // Resolved here; onResume calls it, so this must run before the first resume.
        analyticsHelper = (com.microsoft.clarity.yl.c) F6().h().d().e(m0.b(com.microsoft.clarity.yl.c.class), null, () -> com.microsoft.clarity.jh0.b.b(getApplicationContext()));
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public int getLayoutId() {
        return i.j1;
    }

    @Override
    public void setupViewModel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (analyticsHelper == null) {
            t.u("mAnalyticsHelperOld");
            analyticsHelper = null;
        }
        analyticsHelper.s1();
    }

    @Override
    public void bindViewModel() {

    }


    public static final class Companion {

        public Companion(k marker) {
            this();
        }

        private Companion() {}

        // Create an intent to navigate to this class
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, ForceLogoutDialog.class);
            // NEW_TASK is needed because the caller may pass a non-Activity context.
            // EXCLUDE_FROM_RECENTS keeps the dialog out of the recents list. setFlags replaces any
            // flags set earlier.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        }
    }

    private void broadcastLogoutFinish() {
        t.e(com.microsoft.clarity.r6.a.b(this), "getInstance(...)");
        Intent intent = new Intent();
        intent.setAction("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN");
        sendBroadcast(intent);
    }
}
