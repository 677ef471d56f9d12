package com.microsoft.clarity.changepassword;

import com.mobile.compose.ui.change_password.ChangePasswordActivity;

/** Hilt's generated injector of ChangePasswordActivity's injected fields. */
public interface ChangePasswordActivityInjector {
    void injectChangePasswordActivity(ChangePasswordActivity activity);
}
