/*
 * Lists downloadable material for the current chapter and hands a chosen item to the system
 * DownloadManager. onCreateView prepares the tracker, preferences, an empty DownloadablesCallback
 * and the views. loadDownloads posts a request whose response fills that callback object, and
 * onResult then builds the list adapter from it. A tap stores the row position and asks the host
 * CourseDetailsActivity to run its action 3, and downloadSelected later reads the stored position
 * to enqueue the item. Several methods cast the host to CourseDetailsActivity, so the fragment
 * only works inside that activity.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.DownloadAdapter;
import com.mobile.simplilearn.model.Address2;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.DownloadablesCallback;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.util.HashMap;
import java.util.Objects;

public class DownloadsFragment extends Fragment implements ApiClient.ResultCallback, DownloadAdapter.OnDownloadClickListener {

    private SharedPreferences prefs;
    private Analytics tracker;
    private DownloadablesCallback downloadList;
    private ListView materialList;
    private TextView loadingText;
    private TextView emptyText;
    /**
     * Written by onDownloadClick and read by downloadSelected, so a tap must come before the
     * download call.
     */
    private int selectedIndex;

    @Override
    public void onResult(int type, Boolean isOffline, int subType) {
        // subType 1 is the request code that loadDownloads passes, so a response to that request
        // fills the list; any other subType only shows the empty message. Exceptions thrown while
        // updating the views are swallowed.
        try {
            if (subType == 1) {
                DownloadAdapter downloadAdapter = new DownloadAdapter(this, downloadList.getDownloadables());
                materialList.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                materialList.setVisibility(View.VISIBLE);
                loadingText.setText(getString(R.string.tap_to_download_course_material));

                int emptyMessage = View.VISIBLE;

                // The empty message is hidden once the adapter reports at least one row; with zero
                // rows it stays visible.
                if (downloadAdapter.getCount() >= 1)
                    emptyMessage = View.GONE;
                emptyText.setVisibility(emptyMessage);
            }
            else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onDownloadClick(int position) {
        this.selectedIndex = position;

        if (getActivity() != null) {
            CourseDetailsActivity activity = (CourseDetailsActivity) getActivity();
            if (activity != null) {
                // Nothing is downloaded here; this only records the index and passes control to
                // the activity's action 3.
                activity.performActionWithPermission(3);
            }
        }
    }

    public void downloadSelected() {
        if (getActivity() != null) {
            String courseName = ((CourseDetailsActivity) getActivity()).courseName;
            tracker.sendEvent("Learning", "Material download", courseName, false, 0);
        }

        // selectedIndex must still fall within the list loaded by onResult; an index past its end
        // throws, and nothing here catches it.
        Address2 downloadItem = downloadList.getDownloadables().get(selectedIndex);
        // The item's getCity value becomes the source URI. The second setTitle call replaces the
        // first, so the title shown for the download is getStreet.
        Uri downloadUri = Uri.parse(downloadItem.getCity());
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle("EXAMPLEAPP");
        request.setDescription("Downloading " + downloadItem.getCountry());
        request.setTitle(downloadItem.getStreet());

        // Every request uses the same file name under the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExampleApp");
        request.setVisibleInDownloadsUi(true);

        if (getActivity() != null) {
            DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager != null) {
                manager.enqueue(request);
            }
        }

        Toast.makeText(getActivity(), "Downloading in your downloads folder", Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires onCreateView to have run first, because prefs and downloadList are created there.
     * Without a network connection it only shows a toast, positioned using the action bar height.
     */
    public void loadDownloads() {
        try {
            if (getActivity() != null) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    Module currentSco = ((CourseDetailsActivity) getActivity()).getCurrentChapter();

                    HashMap<String, String> params = new HashMap<>();
                    params.put("userId", prefs.getString("USER_ID", null));
                    params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                    // The elearningId parameter comes from the current chapter's getDuration
                    // value.
                    params.put("elearningId", Integer.toString(currentSco.getDuration()));

                    ApiClient dataClient = new ApiClient(getActivity());
                    // The response is parsed into downloadList, and the final argument 1 comes
                    // back as subType in onResult.
                    dataClient.requestPost(prefs.getString("API_URL_LOOPER", null), "downloads-get-list", downloadList, this, params, 1);
                }

                else {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // requireNonNull throws when the activity has no support action bar; the catch
                    // below swallows that exception, so no toast appears.
                    int actionBarHeight = Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight();
                    NetworkUtils.showNoInternetToast(getActivity(), inflater, actionBarHeight);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);

        // Without an attached activity, tracker and prefs stay null, and downloadSelected and
        // loadDownloads both read them.
        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        downloadList = new DownloadablesCallback();
        emptyText = view.findViewById(R.id.noDataText);
        materialList = view.findViewById(R.id.downloadsListView);
        loadingText = view.findViewById(R.id.forum_loading_txt);

        return view;
    }
}
