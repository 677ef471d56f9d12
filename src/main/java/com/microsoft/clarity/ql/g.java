package com.microsoft.clarity.ql;

import com.mobile.compose.ui.account.AccountScreen;

/** The injector Hilt generates for AccountScreen (AccountScreen_GeneratedInjector). */
public interface g {
    void injectAccountScreen(AccountScreen accountScreen);
}
