package com.mobile.compose.ui.password_expiring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.clarity.df0.k;
import com.microsoft.clarity.df0.t;
import com.microsoft.clarity.p1.h;

/**
 * Plain AppCompatActivity with no injection base, unlike PasswordExpiredActivity.
 */
public final class PasswordExpiringSoonActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // message is null when the extra is absent. It is passed through as is.
        String message = getIntent().getStringExtra("extra_message");
        com.microsoft.clarity.e.e.b(this, null, h.c(821393509, true, new PasswordExpiringSoonContent(message, this)), 1, null);
    }

    public static final class Launcher {

        public Launcher(k marker) {
            this();
        }

        private Launcher() {
        }

        public final Intent createIntent(Context context, String message) {
            t.f(context, "context");
            // No task flags are set, unlike the expired screen. The activity opens on top of the
            // caller, and back returns to it.
            Intent intent = new Intent(context, PasswordExpiringSoonActivity.class);
            intent.putExtra("extra_message", message);
            return intent;
        }
    }
}
