package com.microsoft.clarity.managedownload;

import com.mobile.compose.ui.account.managedownload.ManageDownloadScreen;

/**
 * Hilt's generated entry point for ManageDownloadScreen (the activity component implements it);
 * Hilt_ManageDownloadScreen casts its component to this type and injects the screen.
 */
public interface ManageDownloadScreenInjector {
    void injectManageDownloadScreen(ManageDownloadScreen screen);
}
