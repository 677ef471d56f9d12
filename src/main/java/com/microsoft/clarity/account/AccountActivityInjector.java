package com.microsoft.clarity.account;

import com.mobile.newArch.module.account.activity.AccountActivity;

/** Hilt's generated injector for AccountActivity; the activity component implements it. */
public interface AccountActivityInjector {
    void injectAccountActivity(AccountActivity activity);
}
