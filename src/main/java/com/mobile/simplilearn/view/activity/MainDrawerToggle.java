/*
 * Extends the action bar drawer toggle so MainActivity tracks the drawer and restyles itself on
 * open and close. Each callback first lets the superclass run, then records drawerOpen. It
 * rebuilds the options menu unless the current menu index equals LoginState's myLearningTabIndex,
 * and then updates the status bar color. Opening also refreshes the drawer items.
 */
package com.mobile.simplilearn.view.activity;

import android.app.Activity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.view.View;

import com.mobile.simplilearn.LoginState;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity childActivity, DrawerLayout drawerLayout, int openRes, int closeRes) {
        // The superclass is bound to childActivity, which may be a different object from activity;
        // all state updates below go to activity.
        super(childActivity, drawerLayout, openRes, closeRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.drawerOpen = true;
        // On the tab whose index equals myLearningTabIndex, the menu is left as is while the
        // drawer opens or closes.
        if (activity.currentMenuIndex != LoginState.getInstance(activity).myLearningTabIndex)
            activity.invalidateOptionsMenu();

        activity.resetStatusBarColor();
        activity.refreshDrawerItems();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.drawerOpen = false;
        if (activity.currentMenuIndex != LoginState.getInstance(activity).myLearningTabIndex)
            activity.invalidateOptionsMenu();

        activity.applyStatusBarColor();
    }

}
