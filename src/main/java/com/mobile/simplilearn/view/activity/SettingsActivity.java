/*
 * Shows the account settings screen as a list built from stored preferences. Tapping a row can
 * share or rate the app, open notifications or a country picker, toggle the Wi-Fi-only and
 * background playback options, clear cached downloads or cancel pending ones. buildItems is the
 * one place that turns SharedPreferences, AppPreferences and the download table into rows, and
 * most changes end with adapter.clear(), buildItems() and notifyDataSetChanged(). The download
 * folder size is measured off the main thread when the screen opens and added to the clear-cache
 * label once it arrives. The bottom button either signs out, through a confirmation, a session
 * wipe and a short progress dialog, or opens login and rebuilds the list on return.
 */
package com.mobile.simplilearn.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.SettingsAdapter;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.dialogs.CountrySelectDialog;
import com.mobile.simplilearn.model.ActionOption;
import com.mobile.simplilearn.model.LabeledOption;
import com.mobile.simplilearn.model.Trackable;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.DataLogger;
import com.mobile.simplilearn.network.DownloadHelper;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.WebEngageTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    private Analytics analytics;
    private String screenName;
    private SharedPreferences prefs;
    /**
     * One editor is shared by every preference write on this screen, and each write is followed by
     * apply() so it is committed asynchronously.
     */
    private SharedPreferences.Editor prefsEditor;
    private ProgressDialog progressDialog;
    private Context appContext;
    /**
     * Mirrors the WIFI_ENABLED preference, which defaults to true when it has never been stored,
     * and drives the checkbox icon of the download-over-Wi-Fi row.
     */
    private boolean wifiEnabled;
    boolean backgroundPlayback;
    private AppPreferences settings;
    private boolean loggedIn;
    private Button logoutButton;
    private ArrayList<Trackable> items = new ArrayList<>();
    private SettingsAdapter adapter;
    /**
     * Set just before login is launched so that onResume rebuilds the rows once the user comes
     * back, possibly now signed in.
     */
    private boolean reloadOnResume = false;
    /**
     * Bytes measured in the external files directory; it stays 0 until the background measurement
     * reports, and is reset to 0 after clearing.
     */
    private long cacheSize;
    /**
     * Stays false until onCacheSizeComputed finishes, which makes confirmClearCache show the
     * no-downloads message instead of offering to delete.
     */
    private boolean cacheComputed = false;
    /**
     * Appended to the clear-cache label, so the label reads with "Computing" until the measured
     * size replaces it.
     */
    private String cacheSizeText = "Computing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        appContext = getApplicationContext();
        settings = AppPreferences.getInstance(getApplicationContext());
        analytics = new Analytics(this);
        analytics.sendScreenView("My Account");
        prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        setContentView(R.layout.activity_settings);
        wifiEnabled = prefs.getBoolean("WIFI_ENABLED", true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The caller's screen name is only used as the label of the rating analytics event.
            screenName = getIntent().getExtras().getString("SCREEN_NAME");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Account");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ListView list = (ListView) findViewById(R.id.settings_list);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        // The button must be looked up before buildItems runs, because buildItems sets its text
        // from the login state.
        logoutButton.setOnClickListener(v -> onLogoutClicked());
        buildItems();
        adapter = new SettingsAdapter(appContext, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> handleItemClick(position));
        // Started last so that a quick result can safely clear and rebuild an adapter that already
        // exists.
        loadCacheSize();
    }

    /**
     * Appends rows in display order and never empties the list itself, which is why each rebuild
     * is paired with adapter.clear() and notifyDataSetChanged(). Signed-out users see only the
     * general and location sections. Signed-in users also get the download preference header, the
     * Wi-Fi-only and clear-cache rows and the background playback row, plus a cancel row when at
     * least one download has status 0.
     */
    private void buildItems() {
        wifiEnabled = prefs.getBoolean("WIFI_ENABLED", true);
        backgroundPlayback = settings.isBackgroundPlayback();
        String versionName = "";
        try {
            // If the package lookup fails, versionName stays empty and the general header shows no
            // version text.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionName = "Version: " + versionName;
        } catch (Exception exception) {
            // ignore for now
        }

        loggedIn = prefs.getBoolean("LOGGED_IN", false);
        items.add(new LabeledOption(appContext.getResources().getString(R.string.general), versionName));
        items.add(new ActionOption(appContext.getResources().getString(R.string.share_app), null, true, R.drawable.ic_share_app, ActionOption.MenuAction.SHARE));
        items.add(new ActionOption(appContext.getResources().getString(R.string.rate_app), null, true, R.drawable.ic_rate_app, ActionOption.MenuAction.RATE));
        items.add(new ActionOption(appContext.getResources().getString(R.string.notifications), null, false, R.drawable.ic_user_notification, ActionOption.MenuAction.NOTIFICATION));
        items.add(new LabeledOption(appContext.getResources().getString(R.string.user_location), ""));
        // The location row's label is the stored country name itself, so picking a country only
        // shows up after a rebuild.
        String countryName = prefs.getString("COUNTRY_NAME", "Choose Country");
        items.add(new ActionOption(countryName, null, false, R.drawable.ic_user_location, ActionOption.MenuAction.LOCATION));

        if (loggedIn) {
            int stateIcon = wifiEnabled ? R.drawable.ic_check_box_checked : R.drawable.ic_checkbox_unchecked;
            items.add(new LabeledOption(appContext.getResources().getString(R.string.download_preference), ""));
            items.add(new ActionOption(appContext.getResources().getString(R.string.download_over_wifi), null, true, stateIcon, ActionOption.MenuAction.DOWNLOAD_OPTION));
            // The size text is glued straight onto the resource label, for example the clear-cache
            // label followed by "2.5 Mb" once measured.
            items.add(new ActionOption(appContext.getResources().getString(R.string.clear_cache) + cacheSizeText, null, true, R.drawable.ic_delete, ActionOption.MenuAction.DOWNLOAD_DELETE));
            if (DatabaseHelper.getInstance(this).getDownloadsByStatus(0).size() > 0) {
                items.add(new ActionOption(appContext.getResources().getString(R.string.cancel_download), null, true, R.drawable.ic_cancel_popup, ActionOption.MenuAction.DOWNLOAD_CANCEL));
            }
            int playbackIcon = this.backgroundPlayback ? R.drawable.ic_check_box_checked : R.drawable.ic_checkbox_unchecked;
            items.add(new ActionOption(appContext.getResources().getString(R.string.background_playback_title), appContext.getResources().getString(R.string.background_playback_description), true, playbackIcon, ActionOption.MenuAction.BACKGROUND_PLAYBACK));
        }

        logoutButton.setText(loggedIn ? R.string.sign_out : R.string.sign_in_register);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always reports RESULT_OK to any caller. When this screen is the only one in its task, the
     * splash screen is started first so that leaving settings reopens the app flow instead of
     * closing it.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        if (isTaskRoot()) {
            startActivity(new Intent(appContext, SplashActivity.class));
        }

        finish();
    }

    private void rateApp() {
        analytics.sendEvent("User Feedback", "Direct rating", screenName, false, 0);
        prefsEditor.putBoolean("APP_RATED", true);
        prefsEditor.apply();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url))));
    }

    private void shareApp() {
        analytics.sendEvent("Miscellaneous ", "App share", "", false, 0);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.mobile.simplilearn";
        String shareSubject = "Check out the Example Android App";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share the App"));
    }

    /**
     * The position indexes items directly, so items must stay in the adapter's order. Header rows
     * are LabeledOption and fall through without any action.
     */
    private void handleItemClick(int position) {
        Trackable item = items.get(position);
        if (item instanceof ActionOption) {
            ActionOption action = (ActionOption) item;
            ActionOption.MenuAction type = action.getAction();
            switch (type) {
                case LOCATION:
                    showCountryPicker();
                    break;
                case NOTIFICATION:
                    openNotifications();
                    break;
                case SHARE:
                    shareApp();
                    break;
                case RATE:
                    rateApp();
                    break;
                case DOWNLOAD_OPTION:
                    // The Wi-Fi-only row goes through a confirmation, because toggling it also
                    // cancels every pending download.
                    confirmCancelDownload(position);
                    break;
                case DOWNLOAD_DELETE:
                    confirmClearCache();
                    break;
                case DOWNLOAD_CANCEL:
                    clearDownloads();
                    break;
                case BACKGROUND_PLAYBACK:
                    confirmBackgroundPlayback(position);
                    break;
            }
        }
    }

    /**
     * The Yes button toggles the row at the captured position, and No only closes the dialog.
     */
    private void confirmBackgroundPlayback(final int position) {

        new AlertDialog.Builder(this).setMessage(appContext.getResources().getString(R.string.background_playback_dialog_msg))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> toggleBackgroundPlayback(position))
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Flips and persists the flag, then swaps the checkbox drawable on the clicked row in place
     * through setCount and hands the same list to the adapter, with no full rebuild.
     */
    public void toggleBackgroundPlayback(final int index) {
        backgroundPlayback = !backgroundPlayback;
        settings.setBackgroundPlayback(backgroundPlayback);
        Trackable item = items.get(index);
        if (item instanceof ActionOption) {
            int icon = backgroundPlayback ? R.drawable.ic_check_box_checked : R.drawable.ic_checkbox_unchecked;
            ((ActionOption) item).setCount(icon);
            items.set(index, item);
        }
        adapter.setItems(items);
    }

    private void confirmCancelDownload(final int position) {
        new AlertDialog.Builder(this).setMessage(appContext.getResources().getString(R.string.cancel_download_question))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> toggleWifiOption(position))
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Cancels all running downloads and deletes the status-0 rows before flipping WIFI_ENABLED, so
     * nothing queued under the old setting keeps going. Then it updates only the clicked row's
     * icon, the same way toggleBackgroundPlayback does.
     */
    private void toggleWifiOption(int position) {
        DownloadHelper.getInstance(this).cancelAll();
        DatabaseHelper.getInstance(this).deleteDownloadsByStatus(0);
        wifiEnabled = !wifiEnabled;
        prefsEditor.putBoolean("WIFI_ENABLED", wifiEnabled);
        prefsEditor.apply();
        Trackable item = items.get(position);
        if (item instanceof ActionOption) {
            int icon = wifiEnabled ? R.drawable.ic_check_box_checked : R.drawable.ic_checkbox_unchecked;
            ((ActionOption) item).setCount(icon);
            items.set(position, item);
        }
        adapter.setItems(items);
    }

    private void confirmClearCache() {
        // The delete prompt appears only after the measurement has finished with a size above
        // zero. Before that, or when the folder is empty, the user gets the no-downloads message.
        if (cacheComputed && cacheSize > 0) {
            new AlertDialog.Builder(this)
                    .setTitle(appContext.getResources().getString(R.string.delete_dialog_title))
                    .setMessage(appContext.getResources().getString(R.string.delete_dialog_msg))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> clearCache())
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            showNoDownloads();
        }
    }

    private void showNoDownloads() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.no_downloaded_data)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                })
                .show();
    }

    /**
     * Deletes everything under the external files directory, then the download records, then
     * cancels active downloads. It sets the size to 0 and the text to "0 Mb" so the rebuilt label
     * is right and a second tap reports no downloads.
     */
    private void clearCache() {
        FileStore store = new FileStore(this);
        store.deleteRecursively(getExternalFilesDir(null));
        DatabaseHelper.getInstance(this).clearDownloads();
        DownloadHelper.getInstance(this).cancelAll();
        cacheSizeText = "0 Mb";
        cacheSize = 0;
        adapter.clear();
        buildItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancels active downloads and drops the status-0 records, then rebuilds so the cancel row
     * disappears now that no such records remain. Any failure is swallowed silently, with no toast
     * and no rebuild.
     */
    private void clearDownloads() {
        try {
            DownloadHelper.getInstance(this).cancelAll();
            DatabaseHelper.getInstance(this).deleteDownloadsByStatus(0);
            Toast.makeText(this, appContext.getResources().getString(R.string.cancel_download_msg), Toast.LENGTH_SHORT).show();
            adapter.clear();
            buildItems();
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            // ignore
        }
    }



    private void onLogoutClicked() {
        if (loggedIn) {
            new AlertDialog.Builder(this)
                    .setTitle(appContext.getResources().getString(R.string.warning))
                    .setMessage(appContext.getResources().getString(R.string.logout_msg))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        // The session is wiped before the progress dialog starts, so the rebuild
                        // in finishLogout already sees LOGGED_IN as false.
                        clearSession();
                        finishLogout();
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Signing in happens in another activity, so the rows are refreshed in onResume
            // instead of here.
            reloadOnResume = true;
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.putExtra("ORIGIN", 3);
            intent.putExtra("ORIGIN_MODULE", "my_account");
            intent.putExtra("ORIGIN_COURSE_ID", -1);
            intent.putExtra("ORIGIN_PACKAGE_ID", -1);
            startActivity(intent);
        }
    }

    /**
     * Shows a non-cancelable progress dialog for 1000 ms, then rebuilds the rows in signed-out
     * form and confirms with a toast.
     */
    private void finishLogout() {
        progressDialog = ProgressDialog.show(this, appContext.getResources().getString(R.string.please_wait), appContext.getResources().getString(R.string.logout_process), true);
        progressDialog.setCancelable(false);
        new Handler().postDelayed(() -> {
            progressDialog.dismiss();
            reloadItems();
            Toast.makeText(appContext, appContext.getResources().getString(R.string.logout), Toast.LENGTH_SHORT).show();
        }, 1000);
    }

    private void reloadItems() {
        if (adapter != null) {
            adapter.clear();
            buildItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the logout first because that event reads USER_ID and the session start time, which the
     * writes below erase. It then clears tracker state, resets the account, affiliate and flag
     * preferences, and deletes the app's internal files directory.
     */
    private void clearSession() {
        logLogoutEvent();
        clearUserData();
        prefsEditor.putInt("HOME_INDEX", 0);
        prefsEditor.putBoolean("LOGGED_IN", false);
        prefsEditor.putBoolean("isAppOffline", false);
        prefsEditor.putBoolean("WEB_ENGAGE_USER_LOGIN", false);
        prefsEditor.putString("SERVER_ACCESS_KEY", null);
        prefsEditor.putString("USER_ID", null);
        prefsEditor.putString("USER_NAME", null);
        prefsEditor.putString("USER_DISPLAY_NAME", null);
        prefsEditor.putString("USER_EMAIL", null);
        prefsEditor.putString("AFFILIATE_LOGO_URL", null);
        prefsEditor.putString("AFFILIATE_COURSE_PAGE_MESSAGE", null);
        prefsEditor.putInt("IS_AFFILIATE_USER", 0);
        prefsEditor.putInt("AFFILIATE_ID", 0);
        prefsEditor.putString("LOGGED_IN_SEGMENT", "");
        prefsEditor.putBoolean("NEW_COURSE_DETAIL_DATA_LOADED", false);
        prefsEditor.apply();
        FileStore store = new FileStore(this);
        store.deleteRecursively(new File(getFilesDir().toString()));
    }

    private void logLogoutEvent() {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("eventTime", Long.toString(System.currentTimeMillis()));
            data.put("verb", "logout");
            data.put("userId", prefs.getString("USER_ID", null));

            // A missing or empty start time omits sessionLength. A non-numeric one throws, and the
            // catch below means no log is sent at all.
            String loggedInTime = prefs.getString("LOG_IN_SESSION_START_TIME", "");
            if (loggedInTime != null && !loggedInTime.isEmpty()) {
                long loggedInTimeStamp = Long.parseLong(loggedInTime);
                long sessionLength = System.currentTimeMillis() - loggedInTimeStamp;
                // Converted from milliseconds to whole seconds; for example, a start of 1,000,000
                // and a current time of 1,090,500 give 90500 ms, sent as "90".
                data.put("sessionLength", Long.toString(sessionLength / 1000));
            }

            params.put("data", data.toString());
            DataLogger logger = new DataLogger(this);
            logger.sendLog(params, "log-out-from-app");
        } catch (Exception exception) {
            // ignore
        }
    }

    private void clearUserData() {
        new WebEngageTracker(this).logout();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            reloadItems();
        }
    }

    /**
     * Turns bytes into a label using decimal units: 2,500,000 bytes becomes 2500000 / 1000000 =
     * 2.5, shown as "2.5 Mb", and 1,500,000,000 bytes becomes 1500.0, which exceeds 1000 and is
     * shown as "1.5 Gb". Zero or a negative size gives "0 Mb". The rows are then rebuilt so the
     * clear-cache label picks up the text.
     */
    final void onCacheSizeComputed(Long size) {
        try {
            cacheSize = size;
            if (size > 0) {
                float cacheSizeFloat = size / (float) 1000000;
                cacheSizeText = cacheSizeFloat + " Mb";
                if (cacheSizeFloat > 1000) {
                    cacheSizeText = cacheSizeFloat / (float) 1000 + " Gb";
                }
            } else {
                cacheSizeText = "0 Mb";
            }

            adapter.clear();
            buildItems();
            adapter.notifyDataSetChanged();
            // Set only after a successful rebuild, so if the rebuild throws, clearing stays
            // blocked behind the no-downloads message.
            cacheComputed = true;
        } catch (Exception exception) {
            // ignore
        }

    }

    /**
     * The single computed size is delivered to a SettingsSubscriber built around this activity.
     */
    private void loadCacheSize() {
        // Measures the download folder on a new thread and delivers the size on the main thread
        rx.Observable.create((Subscriber<? super Long> s) -> {
            try {
                long size = computeCacheSize();
                s.onNext(size);
                s.onCompleted();
                s.unsubscribe();
            } catch (Exception ex) {
                // A failure is passed to the subscriber as an error, and no size is emitted.
                s.onError(ex);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsSubscriber(this));
    }

    /**
     * Returns 0 when measuring fails, which confirmClearCache then treats the same as having
     * nothing to clear.
     */
    private long computeCacheSize() {
        long totalSize = 0;
        try {
            FileStore store = new FileStore(this);
            totalSize = store.folderSize(getExternalFilesDir(null));
        } catch (Exception exception) {
            // ignore
        }

        return totalSize;
    }

    private void openNotifications() {
        Intent i = new Intent(appContext, NotificationsActivity.class);
        startActivity(i);
    }

    /**
     * The picker cannot be dismissed by tapping outside it, and its dismissal calls onDismiss
     * here, which rebuilds the rows so the newly stored COUNTRY_NAME appears.
     */
    private void showCountryPicker() {
        Dialog dialog = new CountrySelectDialog(this);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (adapter != null) {
            adapter.clear();
            buildItems();
            adapter.notifyDataSetChanged();
        }
    }
}
