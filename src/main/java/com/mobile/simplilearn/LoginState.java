/*
 * Process-wide singleton that maps the navigation tabs to positions, which depend on whether the
 * user is logged in. The first getInstance reads the logged-in flag from shared preferences; later
 * changes must be pushed through setLoggedIn.
 */
package com.mobile.simplilearn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class represents user logged in or not and tabs will be changed accordingly.
 */
public class LoginState {

	private static LoginState instance = null;

	/*
	 * Keeping track of tabs indexes, default value marked as -1
	 */
	public int homeTabIndex = -1;
	public int browseTabIndex = -1;
	public int myLearningTabIndex = -1;
	public int wishlistTabIndex = -1;
	public int notificationsTabIndex = -1;
	public int profileTabIndex = -1;
	public int logoutTabIndex = -1;

	private LoginState(Context context) {
		boolean isLoggedIn;
		SharedPreferences prefs = context.getApplicationContext()
				.getSharedPreferences(
						"SimplilearnPrefs",
						Context.MODE_PRIVATE); // 0 - for private mode
		isLoggedIn = prefs.getBoolean("LOGGED_IN", false);
		setLoggedIn(isLoggedIn);
	}

	public static synchronized LoginState getInstance(Context context) {
		if (null == instance) {
			instance = new LoginState(context);
		}
		return instance;
	}

	/**
	 * Home and browse are fixed at 0 and 1; logged out, my-learning becomes -1 and notifications,
	 * wishlist and logout take 2, 3 and 4, while profileTabIndex keeps its previous value.
	 */
	public void setLoggedIn(boolean isLoggedIn) {
		homeTabIndex = 0;
		browseTabIndex = 1;
		if (isLoggedIn) {
			myLearningTabIndex = 2;
			notificationsTabIndex = 3;
			wishlistTabIndex = 4;
			profileTabIndex = 5;
			logoutTabIndex = 6;
		} else {
			myLearningTabIndex = -1;
			notificationsTabIndex = 2;
			wishlistTabIndex = 3;
			logoutTabIndex = 4;
		}
	}
}
