/*
 * Shows a full-screen grid of four content-type toggles (articles, webinars, e-books, videos) and
 * saves the chosen set to shared preferences. onCreate wires the grid and buttons. loadFilterItems
 * then builds the toggles from the stored counts and the saved filter, and fetchContentCounts asks
 * the server for fresh counts. When onResult receives them, it stores them and rebuilds the
 * toggles. Tapping a cell flips that item's downloaded flag, which acts as its selected state, and
 * Apply saves the selected url values as a comma list under FRS_FILTER, tells the FilterListener
 * and closes the dialog.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.FilterAdapter;
import com.mobile.simplilearn.model.MediaItem2;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.RawResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentFilterDialog extends Dialog implements FilterAdapter.FilterSelectListener, ApiClient.ResultCallback {
    private Context context;
    private FilterAdapter filterAdapter;
    private SharedPreferences.Editor prefsEditor;
    private FilterListener listener;
    private SharedPreferences prefs;
    /**
     * Filled by the ApiClient request in fetchContentCounts and read back in onResult; each fetch
     * replaces it with a new object.
     */
    private RawResponse countsResponse;
    /**
     * The list handed to FilterAdapter in onCreate; loadFilterItems clears and refills this same
     * object rather than assigning a new one.
     */
    private ArrayList<MediaItem2> filterItems;

    public ContentFilterDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        prefs = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
    }

    /**
     * Collects the url of each selected item, in list order, into a comma list with a trailing
     * comma. For example, Articles and Videos selected give "article,video," and the analytics
     * label "article + video + ". With nothing selected it shows a message and keeps the dialog
     * open without saving.
     */
    private void applyFilter() {
        StringBuilder filter = new StringBuilder();
        Analytics analytics = new Analytics(context);
        StringBuilder filterLog = new StringBuilder();
        for (int i = 0; i < filterItems.size(); i++) {
            MediaItem2 item = filterItems.get(i);
            if (item.isDownloaded()) {
                filter.append(item.getUrl()).append(",");
                filterLog.append(item.getUrl()).append(" + ");
            }
        }
        if (filter.length() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.frs_filter_select_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        analytics.sendEvent("Reading", "Filter by content type", filterLog.toString(), false, 0L);
        prefsEditor.putString("FRS_FILTER", filter.toString());
        prefsEditor.apply();
        // setListener must have been called before Apply is pressed, because the listener is
        // called here without a null check.
        listener.onFiltersApplied(true);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_frs_filter_grid);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }
        filterItems = new ArrayList<>();
        ImageView cancelDialog = findViewById(R.id.cancel_dialog);
        Button applyBtn = findViewById(R.id.apply_btn);
        RecyclerView filterList2D = findViewById(R.id.filter_grid);
        applyBtn.setOnClickListener(v -> applyFilter());
        cancelDialog.setOnClickListener(view -> dismiss());
        filterAdapter = new FilterAdapter(filterItems, this);
        filterList2D.setAdapter(filterAdapter);
        filterList2D.setLayoutManager(new GridLayoutManager(context, 2));
        loadFilterItems();
        fetchContentCounts();
    }

    private void loadFilterItems() {
        filterItems.clear();
        // The default string selects all four types when no filter has been saved. Matching uses
        // contains, so a type counts as selected whenever its url word appears anywhere in the
        // saved string.
        String frsFilter = prefs.getString("FRS_FILTER", "webinar,video,article,ebook");
        // Counts stay 0 until onResult has stored server values, so the first opening can show
        // titles such as "Articles (0)".
        int articles = prefs.getInt("TOTAL_ARTICLES_COUNT", 0);
        int webinars = prefs.getInt("TOTAL_WEBINARS_COUNT", 0);
        int videos = prefs.getInt("TOTAL_VIDEOS_COUNT", 0);
        int ebooks = prefs.getInt("TOTAL_EBOOKS_COUNT", 0);
        String title = "Articles (" + articles + ")";
        MediaItem2 item = new MediaItem2(title, false, MediaItem2.ItemType.ARTICLES, R.drawable.ic_article_filter_selected, "article");
        if (frsFilter != null && frsFilter.contains("article"))
            item.setDownloaded(true);
        filterItems.add(item);
        title = "Webinars (" + webinars + ")";
        item = new MediaItem2(title, false, MediaItem2.ItemType.WEBINARS, R.drawable.ic_webinar_filter_selected, "webinar");
        if (frsFilter != null && frsFilter.contains("webinar"))
            item.setDownloaded(true);
        filterItems.add(item);
        title = "E-books (" + ebooks + ")";
        item = new MediaItem2(title, false, MediaItem2.ItemType.EBOOKS, R.drawable.ic_ebook_filter_selected, "ebook");
        if (frsFilter != null && frsFilter.contains("ebook"))
            item.setDownloaded(true);
        filterItems.add(item);
        title = "Videos (" + videos + ")";
        item = new MediaItem2(title, false, MediaItem2.ItemType.VIDEOS, R.drawable.ic_video_filter_selected, "video");
        if (frsFilter != null && frsFilter.contains("video"))
            item.setDownloaded(true);
        filterItems.add(item);
        // Needed because the list was changed in place; it runs again after every successful
        // onResult.
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a GET to the saved frontend URL with request code 1; the parsed body lands in
     * countsResponse and control comes back through onResult. An exception while starting the
     * request is swallowed, so the stored counts stay on screen.
     */
    private void fetchContentCounts() {
        try {
            countsResponse = new RawResponse();
            ApiClient client = new ApiClient(context);
            String serverUrl = prefs.getString("API_URL_FRONTEND", null);
            client.requestGet(serverUrl, "frsFetchContentCountByType", "", countsResponse, this, 1);
        } catch (Exception ex) {
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * The item comes from filterItems itself, so indexOf finds it. Flipping its flag and passing
     * the list to setFilters refreshes the grid.
     */
    @Override
    public void onFilterSelected(int adapterPosition, MediaItem2 item) {
        int pos = filterItems.indexOf(item);
        item.setDownloaded(!item.isDownloaded());
        filterItems.set(pos, item);
        filterAdapter.setFilters(filterItems);
    }

    /**
     * Expects a data array of objects with type and count, with the type matched ignoring case;
     * unknown types are skipped. For example {"type":"Video","count":12} stores 12 as
     * TOTAL_VIDEOS_COUNT. requestCode and success are not checked, and a parse failure skips both
     * the apply and the rebuild.
     */
    @Override
    public void onResult(int requestCode, Boolean success, int countryId) {
        try {
            JSONArray array = countsResponse.getRawData().getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                String type = item.getString("type");
                int count = item.getInt("count");
                if (type.equalsIgnoreCase("article")) {
                    prefsEditor.putInt("TOTAL_ARTICLES_COUNT", count);
                }
                if (type.equalsIgnoreCase("video")) {
                    prefsEditor.putInt("TOTAL_VIDEOS_COUNT", count);
                }
                if (type.equalsIgnoreCase("webinar")) {
                    prefsEditor.putInt("TOTAL_WEBINARS_COUNT", count);
                }
                if (type.equalsIgnoreCase("ebook")) {
                    prefsEditor.putInt("TOTAL_EBOOKS_COUNT", count);
                }
            }
            prefsEditor.apply();
            // Rebuilding takes each toggle's state from the saved FRS_FILTER again, while the
            // titles pick up the new counts.
            loadFilterItems();
        } catch (Exception ex) {
        }
    }

    /**
     * Implemented by the caller; it is called with true only after a non-empty filter has been
     * saved.
     */
    public interface FilterListener {
        void onFiltersApplied(boolean applied);
    }
}
