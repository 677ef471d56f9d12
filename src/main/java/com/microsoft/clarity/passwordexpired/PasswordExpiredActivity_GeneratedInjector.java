package com.microsoft.clarity.passwordexpired;

import com.mobile.compose.ui.password_expired.PasswordExpiredActivity;

/**
 * Hilt's generated entry point for PasswordExpiredActivity (the activity component implements it);
 * Hilt_PasswordExpiredActivity casts its component to this type and injects the activity.
 */
public interface PasswordExpiredActivity_GeneratedInjector {
    void injectPasswordExpiredActivity(PasswordExpiredActivity activity);
}
