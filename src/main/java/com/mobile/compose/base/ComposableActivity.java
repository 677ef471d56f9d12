/*
 * Base FragmentActivity that, on each pause, asks the subclass for its preference object and runs
 * an OfflineChecker for this activity when that object's Y() returns false.
 */
package com.mobile.compose.base;

import androidx.fragment.app.FragmentActivity;

public abstract class ComposableActivity extends FragmentActivity {

    private final void showPromptIfNeeded() {
        try {
            if (!getPreferences().Y()) {
                new com.mobile.simplilearn.util.OfflineChecker(this).check();
            }
        } catch (Exception ignored) { }
    }

    public abstract com.microsoft.clarity.pa0.c getPreferences();

    @Override
    protected void onPause() {
        super.onPause();
        showPromptIfNeeded();
    }
}
