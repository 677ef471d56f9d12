/*
 * Static helpers that show a custom toast at the top of the screen and check connectivity. Both
 * toast methods inflate the same custom_toast layout and differ only in their message. Any failure
 * while building or showing a toast is caught, so no toast appears.
 */
package com.mobile.simplilearn.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;

public class NetworkUtils {

	@SuppressLint("InflateParams")
	public static void showNoInternetToast(Context context, LayoutInflater inflater, int yOffset) {
		try {
			View layout = inflater.inflate(R.layout.custom_toast, null);
			TextView text = layout.findViewById(R.id.toast_text);
			text.setText(context.getResources().getString(R.string.no_internet));
			Toast toast = new Toast(context);
			toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		} catch (Exception e) {
		}
	}

	@SuppressLint("InflateParams")
	public static void showNoDownloadsToast(Context context, LayoutInflater inflater, int yOffset) {
		try {
			View layout = inflater.inflate(R.layout.custom_toast, null);
			TextView text = layout.findViewById(R.id.toast_text);
			text.setText(context.getResources().getString(R.string.no_downloads_txt));
			Toast toast = new Toast(context);
			toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false only when there is no active network, or when the active one is neither
	 * connected nor connecting.
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Assumes the network is available when its state can't be read.
		boolean	netAvailable = true;

		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// A network that is still connecting counts as available, so a request may go out
			// before the link is ready.
			netAvailable = ni != null && ni.isConnectedOrConnecting();
		} catch (Exception e) {
		}

		return netAvailable;
	}
}
