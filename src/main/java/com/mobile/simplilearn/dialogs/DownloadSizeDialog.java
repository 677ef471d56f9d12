/*
 * Shows the download size and chapter count for one module or a whole course, lets the user pick
 * between two resolutions, and hands the download decision to a DownloadSizeListener. The dialog
 * must be created, by showing it, before setCourseItems or setSingleItem is called, since both use
 * the buttons and labels found in onCreate. Either setter recomputes the size for the saved
 * resolution and posts a signed-cookie request. Its ApiClient reply may trigger a second request
 * for web content, and only the last reply swaps the progress box for the content. The resolution
 * choice and the one-time mobile data warning are kept in shared preferences.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Notification2;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.CloudFrontCookiesCallback;
import com.mobile.simplilearn.response.CloudFrontResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadSizeDialog extends Dialog implements View.OnClickListener, ApiClient.ResultCallback {

    private Button minResButton, highResButton;
    private Context context;
    /**
     * True for a whole-course download set through setCourseItems, false for one module set
     * through setSingleItem; it selects the size calculation, the cookie item and the analytics
     * mode.
     */
    private boolean multi;
    private Module webContent;
    /**
     * Only its size is used: more than one quality in multi mode shows the resolution box.
     */
    private ArrayList<Course2.Quality> downloadItems;
    private DownloadSizeListener listener;
    private LinearLayout rootLayout, cellularWarningBox, progressBox;
    private TextView titleLabel, sizeLabel, chapterCountLabel, chaptersLabel;
    /**
     * Set when a connected mobile network is seen and never reset; it is passed to the listener on
     * download.
     */
    private boolean cellular = false;
    /**
     * Only its size is used: more than one file in single mode shows the resolution box.
     */
    private ArrayList<Notification2> singleFiles;
    /**
     * Set by findWebContent when a web-content module with weight 1 exists; it makes the first
     * reply trigger a second cookie request.
     */
    private boolean hasWebContent = false;
    private Course2 courseDetail;
    /**
     * Network label for analytics; each checkNetwork call resets it to Wifi, and only a connected
     * mobile network switches it.
     */
    private String connectionType = "Wifi";
    private Module singleItem;
    private List<Module> items;
    private SharedPreferences prefs;
    /**
     * Shared editor; each write is followed by apply, which saves asynchronously.
     */
    private SharedPreferences.Editor prefsEditor;
    private String courseName;
    private String lessonName;
    private Analytics offlineTracker;

    public DownloadSizeDialog(Context context, boolean multi, ArrayList<Course2.Quality> downloadItems, ArrayList<Notification2> singleFiles, String courseName, String lessonName) {
        super(context);
        this.context = context;
        this.multi = multi;
        this.downloadItems = downloadItems;
        this.singleFiles = singleFiles;
        prefs = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        this.courseName = courseName;
        this.lessonName = lessonName;
        offlineTracker = new Analytics(this.context);
    }

    private void checkNetwork() {
        try {
            connectionType = "Wifi";
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Any exception here, for example when there is no active network, skips the rest,
            // leaving Wifi as the type and the warning hidden.
            if (networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    cellular = true;
                    connectionType = "Cellular";
                }
            }

            // The flag is stored as soon as the warning is shown, so the warning appears at most
            // once across dialogs and app runs, until preferences are cleared.
            boolean isAlertShown = prefs.getBoolean("MOBILE_DATA_WARNING_SHOWN", false);
            if (cellular && !isAlertShown) {
                cellularWarningBox.setVisibility(View.VISIBLE);

                prefsEditor.putBoolean("MOBILE_DATA_WARNING_SHOWN", true);
                prefsEditor.apply();
            }
        } catch (Exception ignored) {
        }
    }

    private void showSingleSize(String type) {
        try {
            ArrayList<Notification2> activities = singleItem.getActivities();
            // The first activity's timestamp serves as the default size in bytes. When there are
            // several activities, the first one whose type matches the chosen resolution name,
            // ignoring case, replaces it.
            long size = activities.get(0).getTimestamp();

            if (activities.size() > 1) {
                for (int ii = 0; ii < activities.size(); ii++) {
                    Notification2 aa = activities.get(ii);
                    String resolutionType = aa.getType().toString();
                    if (resolutionType.equalsIgnoreCase(type)) {
                        size = aa.getTimestamp();
                        break;
                    }
                }
            }

            // 0 or less shows NA, under 1 MiB shows ~1 Mb, and 1 MiB or above shows whole MiB
            // rounded down, e.g. 5,500,000 gives 5 Mb.
            String labelSize = "NA";
            if (size > 0 && size < 1048576L) {
                labelSize = "~1" + " Mb";
            } else if (size >= 1048576L) {
                long mbSize = size / 1048576L;
                labelSize = mbSize + " Mb";
            }

            String moduleTitle = singleItem.getTitle();
            if (!moduleTitle.isEmpty()) {
                moduleTitle = Html.fromHtml(moduleTitle).toString();
            }

            titleLabel.setText(moduleTitle);
            sizeLabel.setText(labelSize);
            // A single module always reads as 01 Chapter.
            String countLabel = "" + "0" + 1;
            chapterCountLabel.setText(countLabel);

            chaptersLabel.setText("Chapter");
        } catch (Exception ignored) {
        }
    }

    private void saveResolution(String value) {
        prefsEditor.putString("RESOLUTION_DEFAULT", value);
        prefsEditor.apply();
    }

    /**
     * In multi mode, this returns the first MP4 module in items, or null when there is none; in
     * single mode, it returns the single item, which may also be null.
     */
    private Module pickDownloadItem() {
        Module itemModule = null;
        try {
            if (multi) {
                for (int ii = 0; ii < items.size(); ii++) {
                    Module m = items.get(ii);
                    if (m.getContentType() == Module.ContentType.MP4) {
                        itemModule = m;
                        break;
                    }
                }
            } else {
                itemModule = singleItem;
            }
        } catch (Exception ignore) {
        }
        return itemModule;
    }

    /**
     * Highlights the high button by background and text colour, recomputes the size for its label
     * text, saves that text as the default, and logs the change as HD.
     */
    private void selectHighResolution() {
        minResButton.setBackgroundColor(context.getResources().getColor(R.color.gray));
        highResButton.setBackgroundColor(context.getResources().getColor(R.color.blue_text_color));
        highResButton.setTextColor(context.getResources().getColor(R.color.white_color));
        minResButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
        updateSizeLabel(highResButton.getText().toString());
        saveResolution(highResButton.getText().toString());
        trackEvent("Download Resolution Changed", "HD");
    }

    /**
     * Mirror of selectHighResolution for the low button, logged as SD; it saves before recomputing
     * the size, which the high path does in the other order.
     */
    private void selectLowResolution() {
        minResButton.setBackgroundColor(context.getResources().getColor(R.color.blue_text_color));
        minResButton.setTextColor(context.getResources().getColor(R.color.white_color));
        highResButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
        highResButton.setBackgroundColor(context.getResources().getColor(R.color.gray));
        saveResolution(minResButton.getText().toString());
        updateSizeLabel(minResButton.getText().toString());
        trackEvent("Download Resolution Changed", "SD");
    }

    /**
     * Reads the saved choice, defaulting to HD, and marks the matching button pressed with white
     * text instead of repainting backgrounds as the select methods do. Any value other than a
     * case-insensitive HD selects the low button, and the size label is recomputed either way.
     */
    private void restoreResolution() {
        String res = prefs.getString("RESOLUTION_DEFAULT", "HD");
        if (res != null) {
            if (res.equalsIgnoreCase("HD")) {
                highResButton.setPressed(true);
                highResButton.setTextColor(context.getResources().getColor(R.color.white_color));
                minResButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                updateSizeLabel(highResButton.getText().toString());
            } else {
                minResButton.setPressed(true);
                minResButton.setTextColor(context.getResources().getColor(R.color.white_color));
                highResButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                updateSizeLabel(minResButton.getText().toString());
            }
        } else {
            minResButton.setPressed(true);
            minResButton.setTextColor(context.getResources().getColor(R.color.white_color));
            highResButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
            updateSizeLabel(minResButton.getText().toString());
        }
    }

    /**
     * Ends the loading state by swapping the progress box for the content, then logs that the
     * popup appeared, with the Wifi-only preference (default true) in the label.
     */
    private void showSizePopup() {
        try {
            progressBox.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
            boolean checked = prefs.getBoolean("WIFI_ENABLED", true);
            trackEvent("Download Size Popup Rendered", "Wifi only " + (checked ? "checked" : "unchecked"));
        } catch (Exception ignore) {
        }
    }

    /**
     * Sets the course and its modules for multi mode. findWebContent has to run before
     * requestSignedCookie, because the reply path checks hasWebContent.
     */
    public void setCourseItems(Course2 course, List<Module> mItems) {
        this.courseDetail = course;
        this.items = mItems;
        restoreResolution();
        findWebContent();

        requestSignedCookie();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Download closes the dialog first and then tells the listener, passing whether a
            // mobile network was detected; the two resolution buttons only change the selection.
            case R.id.download_btn:
                dismiss();
                listener.onDownloadSelected(true, cellular);
                break;
            case R.id.min_resolution:
                selectLowResolution();
                break;
            case R.id.high_resolution:
                selectHighResolution();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_size);

        titleLabel = (TextView) this.findViewById(R.id.label_title);
        sizeLabel = (TextView) this.findViewById(R.id.label_size);
        chapterCountLabel = (TextView) this.findViewById(R.id.label_chapter_count);
        chaptersLabel = (TextView) this.findViewById(R.id.chapters_txt);
        cellularWarningBox = (LinearLayout) this.findViewById(R.id.cellular_msg_box);
        LinearLayout resolutionBox = (LinearLayout) this.findViewById(R.id.resolution_box);
        rootLayout = (LinearLayout) this.findViewById(R.id.root_view);
        progressBox = (LinearLayout) this.findViewById(R.id.progress_box);

        Button downloadBtn = (Button) this.findViewById(R.id.download_btn);
        minResButton = (Button) this.findViewById(R.id.min_resolution);
        highResButton = (Button) this.findViewById(R.id.high_resolution);

        downloadBtn.setOnClickListener(this);
        minResButton.setOnClickListener(this);
        highResButton.setOnClickListener(this);

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // checkNetwork runs after cellularWarningBox is found, because it may make that box
        // visible.
        checkNetwork();

        // The resolution box stays hidden unless there are at least two qualities in multi mode,
        // or two files in single mode, to choose from.
        boolean multiWrong = multi && downloadItems.size() > 1;
        boolean singleWrong = !multi && singleFiles.size() > 1;
        if (multiWrong || singleWrong) {
            resolutionBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getFilePath tolerates a null item and returns "". With no item, only the web cookie request
     * is sent, when web content exists.
     */
    private void requestSignedCookie() {
        try {
            Module item = pickDownloadItem();
            String filePath = getFilePath(item);
            if (item == null) {
                requestWebCookie();
                return;
            }
            // Parameters come from the picked module: getTotalLessons as scoId, getDuration as
            // sectionId, and the path from getFilePath, with the user id and access key taken from
            // preferences.
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("scoId", Integer.toString(item.getTotalLessons()));
            params.put("sectionId", Integer.toString(item.getDuration()));
            params.put("filePath", filePath);
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

            CloudFrontCookiesCallback modelObject = new CloudFrontCookiesCallback();
            String method = "get-signed-cookie-data";
            // Request id 1 tells onResult that this is the first reply, so it may still have to
            // chain the web-content request.
            new ApiClient(context).requestPost(prefs.getString("API_URL_LOOPER", null), method, modelObject, this, params, 1);
        } catch (Exception ignore) {
        }
    }

    /**
     * Takes the first WEB_CONTENT module whose weight is exactly 1; if items is null, the caught
     * exception leaves hasWebContent false.
     */
    private void findWebContent() {
        try {
            for (int ii = 0; ii < items.size(); ii++) {
                Module m = items.get(ii);
                if (m.getContentType() == Module.ContentType.WEB_CONTENT && m.getWeight() == 1) {
                    hasWebContent = true;
                    webContent = m;
                    break;
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Single-module mode. Unlike setCourseItems, this does not search for web content, so
     * hasWebContent keeps its earlier value (false for a fresh dialog) and the first reply shows
     * the popup directly.
     */
    public void setSingleItem(Course2 course, Module item) {
        this.courseDetail = course;
        this.singleItem = item;
        restoreResolution();

        requestSignedCookie();
    }

    private void showMultiSize(String type) {
        long totalSize = 0;
        int totalFiles = 0;
        try {
            for (int ii = 0; ii < items.size(); ii++) {
                Module module = items.get(ii);
                // A module counts only if it has positive weight, is MP4 or web content, and has
                // no download recorded under its getTotalLessons value, so chapters already
                // downloaded are left out of both totals.
                if (module.getWeight() > 0) {
                    if (module.getContentType() == Module.ContentType.MP4 || module.getContentType() == Module.ContentType.WEB_CONTENT) {
                        int score = DatabaseHelper.getInstance(context).countDownloadsByScoId(Integer.toString(module.getTotalLessons()));
                        if (score == 0) {
                            totalFiles++;
                            ArrayList<Notification2> activities = module.getActivities();
                            // Each module's size is chosen the same way as in showSingleSize: the
                            // first activity's value, replaced by the one matching the resolution.
                            long size = activities.get(0).getTimestamp();

                            if (activities.size() > 1) {
                                for (int jj = 0; jj < activities.size(); jj++) {
                                    Notification2 aa = activities.get(jj);
                                    String resolutionType = aa.getType().toString();
                                    if (resolutionType.equalsIgnoreCase(type)) {
                                        size = aa.getTimestamp();
                                        break;
                                    }
                                }
                            }
                            totalSize = totalSize + size;
                        }
                    }
                }
            }

            // With nothing left to download, the labels keep their earlier text. Example: two
            // pending modules of 2,000,000 and 1,500,000 bytes total 3,500,000, which divides to 3
            // Mb and shows as 02 Chapters.
            if (totalFiles > 0) {
                String labelSize = "NA";
                if (totalSize > 0 && totalSize < 1048576L) {
                    labelSize = "~1" + " Mb";
                } else if (totalSize >= 1048576L) {
                    long mbSize = totalSize / 1048576L;
                    labelSize = mbSize + " Mb";
                }

                String courseTitle = courseDetail.getTitle();
                if (!courseTitle.isEmpty()) {
                    courseTitle = Html.fromHtml(courseTitle).toString();
                }

                titleLabel.setText(courseTitle);
                sizeLabel.setText(labelSize);

                // Counts under 10 are zero-padded, so 7 becomes 07 and 12 stays 12; one file reads
                // Chapter, and zero never gets here.
                String countLabel = Integer.toString(totalFiles);
                if (totalFiles < 10) {
                    countLabel = "" + "0" + totalFiles;
                }
                chapterCountLabel.setText(countLabel);

                String chaptersLabel = "Chapters";
                if (totalFiles <= 1) {
                    chaptersLabel = "Chapter";
                }
                this.chaptersLabel.setText(chaptersLabel);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds a pipe-separated label from lesson, course, mode, network and the given label, e.g.
     * Intro | Basics | multi |  | Wifi| HD, and sends it with Offline and the title.
     */
    private void trackEvent(String title, String label) {
        String mode = multi ? "multi" : "single";
        String courseLabel = lessonName + " | " + courseName + " | " + mode + " |  | " + connectionType + "| " + label;
        offlineTracker.sendEvent("Offline", title, courseLabel, false, 0L);
    }

    /**
     * Routes to the course-wide or single-module calculation, according to multi.
     */
    private void updateSizeLabel(String type) {
        if (multi) {
            showMultiSize(type);
        } else {
            showSingleSize(type);
        }
    }

    /**
     * Signs the web-content module found by findWebContent, using its first activity's message as
     * the file path, or an empty path if it has none. It posts with request id 2, so its reply
     * ends the loading state.
     */
    private void requestWebCookie() {
        if (!hasWebContent) {
            return;
        }
        try {
            String filePath = "";
            try {
                Notification2 aa = webContent.getActivities().get(0);
                filePath = aa.getMessage();
            } catch (Exception ignore) {
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("scoId", Integer.toString(webContent.getTotalLessons()));
            params.put("sectionId", Integer.toString(webContent.getDuration()));
            params.put("filePath", filePath);
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

            CloudFrontResponse modelObject = new CloudFrontResponse();
            String method = "get-signed-cookie-data";
            new ApiClient(context).requestPost(prefs.getString("API_URL_LOOPER", null), method, modelObject, this, params, 2);
        } catch (Exception ignore) {
        }
    }

    public void setListener(DownloadSizeListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the first activity's token, or its message for web content; a null item or an empty
     * activity list leaves the empty string.
     */
    private String getFilePath(Module item) {
        String filePath = "";
        try {
            ArrayList<Notification2> activities = item.getActivities();
            Notification2 activity = activities.get(0);

            filePath = activity.getToken();

            if (item.getContentType() == Module.ContentType.WEB_CONTENT) {
                filePath = activity.getMessage();
            }
        } catch (Exception ignore) {
        }
        return filePath;
    }

    @Override
    public void onResult(int result, Boolean msg, int requestId) {
        try {
            // The status and message are not checked. Reply 1 either shows the popup or chains the
            // web-content request, and the only other id this class sends, 2, shows the popup.
            if (requestId == 1) {
                if (!hasWebContent) {
                    showSizePopup();
                } else {
                    requestWebCookie();
                }
            } else {
                showSizePopup();
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException ignore) {
        }
    }

    /**
     * Receives the user's choice; this dialog always passes download as true, together with the
     * cellular flag.
     */
    public interface DownloadSizeListener {

        void onDownloadSelected(boolean download, boolean cellular);

    }

}
