/*
 * Screen warning that the password will expire soon. It reads one message from its intent and sets
 * Compose content that passes it, with the activity, to PasswordExpiringSoonContent. Unlike the
 * expired screen it extends AppCompatActivity directly, with no injection. Launcher builds the
 * matching intent.
 */
package com.mobile.compose.ui.password_expiring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordExpiringSoonActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, and then passed on as null.
        String message = getIntent().getStringExtra("extra_message");
        // The key passed here is the same one PasswordExpiringSoonContent passes to
        // traceEventStart.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(821393509, true, new PasswordExpiringSoonContent(message, this)));
    }

    public static final class Launcher {

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        /**
         * No task flags are set, so this activity opens on top of the caller instead of clearing
         * its task.
         */
        public final Intent createIntent(Context context, String message) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PasswordExpiringSoonActivity.class);
            // Same key that onCreate reads.
            intent.putExtra("extra_message", message);
            return intent;
        }
    }
}
