/*
 * Screen shown when the password has expired. It reads a title and a description from its intent
 * and sets Compose content that passes them, with the activity, to PasswordExpiredContent.
 * Launcher builds the matching intent, and injection happens in the Hilt superclass.
 */
package com.mobile.compose.ui.password_expired;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordExpiredActivity extends Hilt_PasswordExpiredActivity {

    /**
     * Single static Launcher through which callers build the intent for this activity.
     */
    public static final Launcher launcher = new Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs injection and the holder setup in the superclass before content is set.
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for a missing key, so title and description may reach the
        // screen as null.
        String title = getIntent().getStringExtra("extra_title");
        String description = getIntent().getStringExtra("extra_description");

        // The key passed here is the same one PasswordExpiredContent passes to traceEventStart.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1364593900, true, new PasswordExpiredContent(title, description, this)));
    }

    public static final class Launcher {

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        /**
         * The extra keys written here must match those read in onCreate, or the screen receives
         * nulls.
         */
        public final Intent createIntent(Context context, String title, String description) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PasswordExpiredActivity.class);
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_description", description);
            // setFlags replaces any existing flags; this activity opens in a fresh task with
            // earlier activities cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }
    }
}
