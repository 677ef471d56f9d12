/*
 * Shows a logout notice as an activity that stays open until OK is pressed, because touches
 * outside the window are ignored. Pressing OK builds a LoginParams from defaults and starts the
 * login screen through its tracking-intent factory. It then broadcasts the logout-finish action
 * and finishes. initBinding also resolves the analytics helper from Koin's root scope, and
 * onResume calls s1() on it, so initBinding must have run before the first onResume.
 * Companion.createIntent builds the launch intent for callers that are not activities.
 */
package com.mobile.newArch.dialog.force_logout;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.model.login.LoginParams;
import com.mobile.newArch.base.BaseActivity;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.simplilearn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.parameter.ParametersHolderKt;

public final class ForceLogoutDialog extends BaseActivity implements KoinComponent {

    public static final Companion companion = new Companion(null);
    public static final int DEFAULT_LIMIT = 8;
    private com.microsoft.clarity.yl.c analyticsHelper;

    @Override
    public String getScreenName() {
        return getString(R.string.app_name);
    }
    /** General initialization. */
    @Override
    public void initBinding() {

        setFinishOnTouchOutside(false);
        // The order is fixed: the login screen is started, then the logout-finish broadcast goes
        // out, then this dialog finishes.
        findViewById(R.id.bt_dlg_fl_ok).setOnClickListener(v -> {

            LoginParams user = new LoginParams(null, null, 0, null, 0, null, null, 0, null, null, null, 2047, null);
            user.u("session expiry");

            Intent intent = LogInActivity.IntentFactory.createTrackingIntent(this, user, false);
            intent.addFlags(268468224);
            startActivity(intent);

            broadcastLogoutFinish();
            finish();
        });
        // The helper is resolved with the application context as its Koin parameter, not with this
        // activity.
        analyticsHelper = (com.microsoft.clarity.yl.c) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(com.microsoft.clarity.yl.c.class), null, () -> ParametersHolderKt.parametersOf(getApplicationContext()));
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_force_logout;
    }

    @Override
    public void setupViewModel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When initBinding has not assigned the helper, this throws
        // UninitializedPropertyAccessException and s1() is never reached.
        if (analyticsHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAnalyticsHelperOld");
            analyticsHelper = null;
        }
        analyticsHelper.s1();
    }

    @Override
    public void onBackPressed() {
        // Back does not close this dialog either; the button is the way out.
    }

    @Override
    public void bindViewModel() {

    }


    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        // Create an intent to navigate to this class
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, ForceLogoutDialog.class);
            // NEW_TASK lets a non-activity context start the dialog. EXCLUDE_FROM_RECENTS keeps it
            // off the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        }
    }

    /**
     * The broadcast goes out through the activity's sendBroadcast, not LocalBroadcastManager, so a
     * receiver must be registered on a Context to see it.
     */
    private void broadcastLogoutFinish() {
        Intrinsics.checkNotNullExpressionValue(LocalBroadcastManager.getInstance(this), "getInstance(...)");
        Intent intent = new Intent();
        intent.setAction("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN");
        sendBroadcast(intent);
    }
}
