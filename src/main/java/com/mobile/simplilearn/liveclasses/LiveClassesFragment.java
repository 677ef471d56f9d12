/*
 * Shows a course's live classes in three tab-like buttons, fetches their batches from the server,
 * and lets the user register for a class, cancel it, open it or add one of its dates to the
 * calendar. A tab click or an outside call to loadClasses restyles the buttons, builds the request
 * parameters from shared preferences and hands them to LiveClassesLoader. The loader answers with
 * code 1 into onFetchResult and any other code into onRegisterResult. A fetch rebuilds the shared
 * items list from fetchRequest through refreshList, which either groups or flattens it. A register
 * or cancel goes from onRegisterClick to a confirm dialog, then submitRegistration, then
 * onRegisterResult, which reloads the same tab and shows the server message. loadClasses needs
 * onCreateView to have run first, because it uses items, prefs, loader and the views.
 */
package com.mobile.simplilearn.liveclasses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.BatchAdapter;
import com.mobile.simplilearn.adapter.LiveClassAdapter;
import com.mobile.simplilearn.adapter.LiveClassesAdapter;
import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.DownloadState;
import com.mobile.simplilearn.model.NamedItem;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.CalendarEventCreator;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.BatchListResponse;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Acts as the loader's callback, as the listener for both list adapters and as the batch click
 * listener, so every list interaction comes back into this fragment.
 */
public class LiveClassesFragment extends Fragment implements LiveClassesLoader.LiveClassesCallback, LiveClassesAdapter.LiveClassListener,
        LiveClassAdapter.LiveClassListener, BatchAdapter.BatchClickListener {

    /**
     * Stays null when the host is an AppCompatActivity but not a CourseDetailsActivity, because
     * onAttach swallows the failed cast; every use checks for null except the dialog builder.
     */
    private CourseDetailsActivity activity;
    private SharedPreferences prefs;
    private LiveClassesLoader loader;
    /**
     * Replaced on every loadClasses call, and refreshList and onViewMoreClick read their batches
     * from whichever request was made last.
     */
    private BatchListResponse fetchRequest;
    /**
     * Read in onRegisterResult for the server's "msg" text, so it must be the object passed to the
     * loader's registerClass.
     */
    private RawResponse registerRequest;
    private TextView emptyText;
    private TextView titleText;
    private LinearLayout parentLayout;
    private RecyclerView classList;
    /**
     * Both adapters wrap this same list instance, so it is cleared and refilled in place and never
     * reassigned after onCreateView.
     */
    private ArrayList<NamedItem> items;
    private LiveClassesAdapter classesAdapter;
    private LiveClassAdapter mentoringAdapter;
    private Question enrolledCourse;
    /**
     * Set only by loadClasses, so the tab buttons send a null id until an outside caller has
     * loaded classes once.
     */
    private String elearningId;
    private Button courseClassesBtn;
    private Button projectMentoringBtn;
    private Button exclusiveLvcBtn;
    /**
     * True after groupList and false after flattenList; onViewMoreClick passes it to refreshList,
     * so repeated clicks switch between the two layouts.
     */
    private boolean grouped;
    /**
     * Empty until a tab is chosen; loadClasses then sends the "classroom" type and
     * updateTabButtons leaves every button style unchanged.
     */
    private String selectedType = "";


    public LiveClassesFragment() {
    }

    /**
     * The question must be Serializable, since it travels in the arguments bundle under
     * "ENROLLED_COURSE" and onCreateView reads it back.
     */
    public static LiveClassesFragment newInstance(Question question) {
        LiveClassesFragment fragment = new LiveClassesFragment();
        Bundle args = new Bundle();
        args.putSerializable("ENROLLED_COURSE", question);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores the status and success flags and always rebuilds the list from fetchRequest; passing
     * false makes refreshList group the locked items.
     */
    @Override
    public void onFetchResult(int response, Boolean success, int requestType) {
        try {
            if (activity != null) {
                activity.dismissDialogIfShowing();
            }
            refreshList(false);
        } catch (Exception e) {
            // Do nothing.
        }
    }

    /**
     * Only AppCompatActivity hosts are cast, and a host of another activity type leaves activity
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            try {
                activity = (CourseDetailsActivity) context;
            } catch (ClassCastException e) {
                // Do nothing.
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating the layout.
        View rootView = inflater.inflate(R.layout.fragment_live_classes, container, false);
        classList = rootView.findViewById(R.id.lvc_list);
        parentLayout = rootView.findViewById(R.id.lvc_parent_view);
        emptyText = rootView.findViewById(R.id.no_clp_msg);
        courseClassesBtn = rootView.findViewById(R.id.course_classes_btn);
        projectMentoringBtn = rootView.findViewById(R.id.project_mentoring_btn);
        exclusiveLvcBtn = rootView.findViewById(R.id.exclusive_lvc_btn);
        titleText = rootView.findViewById(R.id.classes_title_txt);

        // prefs stays null without a host activity, and loadClasses and submitRegistration would
        // then fail when they read the user id.
        if (getActivity() != null) {
            // Initialize shared-preferences.
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        if (getArguments() != null && getArguments().containsKey("ENROLLED_COURSE")) {
            enrolledCourse = (Question) getArguments().getSerializable("ENROLLED_COURSE");
        }

        // The loader reads shared preferences from this context in its constructor, so it must be
        // created while the fragment is attached.
        loader = new LiveClassesLoader(getActivity(), this);

        classList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classList.setHasFixedSize(true);
        classList.setNestedScrollingEnabled(false);
        items = new ArrayList<>();
        // Both adapters share items; refreshList attaches one of them according to selectedType.
        classesAdapter = new LiveClassesAdapter(items, this, this);
        mentoringAdapter = new LiveClassAdapter(items, this, this);

        // The exclusive tab appears only when an enrolled course was passed in and it is scorable.
        exclusiveLvcBtn.setVisibility(enrolledCourse != null && enrolledCourse.isScorable() ? View.VISIBLE : View.GONE);

        // The tab listeners reuse the elearningId saved by the last loadClasses call.
        courseClassesBtn.setOnClickListener((v) -> {
            selectedType = "course_classes";
            loadClasses(elearningId, selectedType);
        });

        projectMentoringBtn.setOnClickListener((v) -> {
            selectedType = "project_mentoring";
            loadClasses(elearningId, selectedType);
        });

        exclusiveLvcBtn.setOnClickListener((v) -> {
            selectedType = "exclusive_lvc";
            loadClasses(elearningId, selectedType);
        });

        return rootView;
    }

    /**
     * Called from outside as well as from the tabs; it stores the id for later reloads and
     * registrations, then starts a fetch. The reply comes back through onFetchResult.
     */
    public void loadClasses(String elearningId, String lvcType) {

        // Buttons are restyled before the network check, so the tab highlight changes even when
        // offline.
        updateTabButtons(lvcType);

        if (activity != null) {
            activity.showLoadingDialog();
        }

        this.elearningId = elearningId;

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The loading text appears only on an empty list, so a list already shown stays
            // visible while the new one loads.
            if (items.size() == 0) {
                emptyText.setText(R.string.loading_classes);
                emptyText.setVisibility(View.VISIBLE);
            }

            // Create a batch-list-response.
            fetchRequest = new BatchListResponse(getActivity(), lvcType);

            // Store the request-parameters in a map.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("userId", prefs.getString("USER_ID", null));
            parameters.put("elearningId", this.elearningId);
            parameters.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

            // Checking for the type of the live class.
            if (lvcType.equalsIgnoreCase("course_classes")) {
                parameters.put("lvcType", "classroom");
            } else if (lvcType.equalsIgnoreCase("project_mentoring")) {
                parameters.put("lvcType", "project_mentoring");
            } else if (lvcType.equalsIgnoreCase("exclusive_lvc")) {
                parameters.put("lvcType", "exclusive_lvc");
            } else if (lvcType.equalsIgnoreCase("project_submission")) {
                parameters.put("lvcType", "ps");
            } else {
                parameters.put("lvcType", "classroom");
            }

            // Calling the API.
            loader.fetchClasses(parameters, fetchRequest, lvcType);
        } else {
            showNoInternet();
        }
    }

    /** Display No-Internet. */
    private void showNoInternet() {
        // Dismisses the loading dialog that loadClasses or submitRegistration showed before
        // checking the network.
        if (activity != null) {
            activity.dismissDialogIfShowing();
        }
        if (getActivity() != null) {
            // requireNonNull throws when the host has no support action bar, whose height
            // positions the toast.
            NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                    Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
        }
    }

    /**
     * Clears both adapters first and reloads the current tab, so the list reflects the new
     * registration state; the message is read last, so a failure there does not stop the reload
     * but no snackbar is shown.
     */
    @Override
    public void onRegisterResult(int response, Boolean success, int requestType) {
        try {
            if (activity != null) {
                activity.dismissDialogIfShowing();
            }

            // Clear the current list.
            items.clear();
            classesAdapter.notifyDataSetChanged();
            mentoringAdapter.notifyDataSetChanged();

            // Refreshing the list here.
            loadClasses(elearningId, selectedType);

            // Display the return message.
            showMessage(registerRequest.getRawData().getString("msg"));
        } catch (Exception e) {
            // Do nothing.
        }
    }

    /**
     * Values other than the three tab names, such as "" or "project_submission", leave all button
     * styles unchanged.
     */
    private void updateTabButtons(String selectedTab) {
        // Update the button styles based on the selection
        switch (selectedTab) {
            case "course_classes":
                styleButton(courseClassesBtn, true);
                styleButton(projectMentoringBtn, false);
                styleButton(exclusiveLvcBtn, false);
                break;
            case "project_mentoring":
                styleButton(courseClassesBtn, false);
                styleButton(projectMentoringBtn, true);
                styleButton(exclusiveLvcBtn, false);
                break;
            case "exclusive_lvc":
                styleButton(courseClassesBtn, false);
                styleButton(projectMentoringBtn, false);
                styleButton(exclusiveLvcBtn, true);
                break;
        }
    }

    /**
     * A selected button gets a blue background with white text and an unselected one the reverse.
     */
    private void styleButton(Button button, boolean isSelected) {
        // Apply styles based on the selection
        button.setBackgroundColor(getResources().getColor(isSelected ? R.color.blue_text_color : R.color.white_color));
        button.setTextColor(getResources().getColor(isSelected ? R.color.white_color : R.color.blue_text_color));
    }

    /*
     * Method to expand all items in the list.
     */
    private ArrayList<NamedItem> flattenList(ArrayList<NamedItem> itemList) {
        // Keeps every item in order and marks each DownloadState as not downloaded and expanded,
        // which undoes the marking done by groupList; the items are changed in place.
        ArrayList<NamedItem> neoList = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            NamedItem item = itemList.get(i);
            if (item instanceof DownloadState) {
                // Get a reference to the item.
                DownloadState downloadState = (DownloadState) item;
                downloadState.setDownloaded(false);
                downloadState.setExpanded(true);
                neoList.add(item);
            } else {
                neoList.add(item);
            }
        }
        grouped = false;
        return neoList;
    }

    /*
     * Method to refresh the list of items following a request.
     */
    private void refreshList(boolean grouped) {
        try {
            items.clear();

            // List of batches.
            ArrayList<NamedItem> batches = fetchRequest.getBatches();

            // Only the project mentoring tab uses the mentoring adapter; course classes, exclusive
            // classes and the empty type all use the classes adapter.
            if (selectedType.equalsIgnoreCase("project_mentoring")) {
                titleText.setText(R.string.lvc_project_mentoring_txt);
                classList.setAdapter(mentoringAdapter);
            } else {
                titleText.setText(R.string.lvc_course_classes_txt);
                classList.setAdapter(classesAdapter);
            }

            // With no batches the list stays cleared and the empty text is shown, but the recycler
            // view's visibility is left as it was.
            if (batches.size() > 0) {
                // This variable will hold a grouped list.
                ArrayList<NamedItem> groupedList = !grouped ? groupList(batches) : flattenList(batches);
                // Initially hide the 'None-available' text-view and display the list.
                emptyText.setVisibility(View.GONE);
                // Fill up the list.
                items.addAll(groupedList);
                classList.setVisibility(View.VISIBLE);
            } else {
                // Display the empty if there are no items to display.
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.no_lvc_available_msg);
            }

            // Only the adapter attached above is notified; the other one keeps its stale view of
            // items until it is attached again.
            if (selectedType.equalsIgnoreCase("project_mentoring")) {
                mentoringAdapter.notifyDataSetChanged();
            } else {
                classesAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /*
     * Method to collapse the locked items into the first one.
     */
    private ArrayList<NamedItem> groupList(ArrayList<NamedItem> itemList) {
        // Only the first locked CourseDetail is kept and later locked ones are dropped. For
        // example, locked A, B and C followed by DownloadState D and item E give [A, D, E], with D
        // marked downloaded and expanded because the count is 3.
        ArrayList<NamedItem> neoList = new ArrayList<>();
        // Acts as a flag: after the first locked item it becomes 1 and never resets, so locked
        // items after a DownloadState are dropped too.
        int previousRating = 0;
        // Counts every locked item seen so far in the whole list and never resets; a DownloadState
        // is marked only when more than one has been counted.
        int expandableCount = 0;

        for (int i = 0; i < itemList.size(); i++) {
            NamedItem item = itemList.get(i);
            if (item instanceof CourseDetail && ((CourseDetail) item).isLocked()) {
                // Update the variable.
                expandableCount++;
                // Include the first locked-item.
                if (previousRating == 0) {
                    neoList.add(item);
                    previousRating = 1;
                }
            } else if (item instanceof DownloadState) {
                // Get a reference to the item.
                if (expandableCount > 1) {
                    DownloadState downloadState = (DownloadState) item;
                    // Only when two or more locked items were found.
                    downloadState.setDownloaded(true);
                    downloadState.setExpanded(true);
                }
                // Add it anyway.
                neoList.add(item);
            } else {
                // Add the rest as is.
                neoList.add(item);
            }
        }
        grouped = true;
        return neoList;
    }

    /*
     * Method to display relevant information.
     */
    private void showMessage(String message) {
        // Needs parentLayout from onCreateView, so it only works after the view exists.
        Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /*
     * Interface method to handle register buttons being clicked.
     */
    @Override
    public void onRegisterClick(int index, CourseDetail courseDetail) {

        // Only items with rating 1 that are not owned open a dialog; a click on any other item
        // does nothing.
        if (courseDetail.getRating() == 1 &&
                !courseDetail.isOwned()) {
            // Defining the register message.

            String registerMsg = selectedType.equalsIgnoreCase("project_mentoring") ? getResources().getString(R.string.pm_register_alert_txt)
                    : getResources().getString(R.string.register_alert_txt);

            // Variable to hold the on-register text.
            String onRegister = courseDetail.isPaid() ? courseDetail.getUrl() : "";

            // A locked class is treated as already registered, so the dialog asks about cancelling
            // instead, and submitRegistration sends "cancel".
            if (courseDetail.isLocked()) {
                // Overwrite the register message for the un-register scenario.
                registerMsg = selectedType.equalsIgnoreCase("project_mentoring") ? getResources().getString(R.string.pm_unregister_alert_txt)
                        : getResources().getString(R.string.unregister_alert_txt);
            }

            showRegisterDialog(registerMsg, onRegister, courseDetail);
        }
    }

    /*
     * Interface method to handle the link for online LVCs.
     */
    @Override
    public void onAttendClick(int position, CourseDetail courseDetail) {
        // An empty link does nothing, and a null link or a missing handler for the view intent
        // raises an exception that is swallowed.
        try {
            String link = courseDetail.getSubject();
            if (!link.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }

    /*
     * Interface method to rebuild the list when more items are requested.
     */
    @Override
    public void onViewMoreClick(int position, DownloadState downloadState) {
        // Rebuilds from the last fetchRequest without a network call, switching between the
        // grouped and flattened layouts.
        refreshList(grouped);
    }

    /*
     * Method to display a dialog to take user action for register requests.
     */
    private void showRegisterDialog(String titleText, String messageText, CourseDetail courseDetail) {
        // Declare the alert dialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Configure the dialog for display.
        builder.setTitle(titleText);
        if (!messageText.equalsIgnoreCase("")) {
            builder.setMessage(messageText);
        }
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> submitRegistration(courseDetail));
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> {

            // Do nothing.

        });

        // Showing the dialog.
        builder.show();
    }

    /*
     * Method to submit the request for live-class registration requests.
     */
    private void submitRegistration(CourseDetail courseDetail) {
        if (activity != null) {
            // The loading dialog is shown before the network check, and showNoInternet dismisses
            // it when offline.
            activity.showLoadingDialog();
        }

        // Decided from the lock state again at submit time, so it matches the title chosen in
        // onRegisterClick.
        String command = courseDetail.isLocked() ? "cancel" : "register";

        ArrayList<ContentItem> batchDates = courseDetail.getLessons();
        // Lesson titles are sent as a JSON array string; for example two lessons titled "Mon" and
        // "Tue" give ["Mon","Tue"], and no lessons give [].
        JSONArray batchArray = new JSONArray();
        for (int i = 0; i < batchDates.size(); i++) {
            batchArray.put(batchDates.get(i).getTitle());
        }
        String batchDatesStr = batchArray.toString();

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Create a response object.
            registerRequest = new RawResponse();

            // Store the register request parameters in a map.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("userId", prefs.getString("USER_ID", null));
            parameters.put("elearningId", elearningId);
            parameters.put("lvcName", courseDetail.getName());
            parameters.put("workshopId", courseDetail.getType());
            parameters.put("lvcPassId", courseDetail.getThumbnail());
            parameters.put("startDate", courseDetail.getLanguage());
            parameters.put("type", command);
            parameters.put("lvcType", courseDetail.getStatus());
            parameters.put("batchDates", batchDatesStr);
            parameters.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

            // Exclusive classes also send their time and timezone details.
            if (courseDetail.getStatus().equalsIgnoreCase("exclusive_lvc")) {
                parameters.put("fromTime", courseDetail.getInstructor());
                parameters.put("savedTimezone", courseDetail.getSubtitle());
                parameters.put("timezone", courseDetail.getMode());
                parameters.put("tokenId", courseDetail.getTag());
            }

            // Calling the API.
            loader.registerClass(parameters, registerRequest);
        } else {
            showNoInternet();
        }
    }

    /*
     * Add calendar event
     */
    private void addToCalendar(CourseDetail item, ContentItem nestedItem, String type) {
        try {
            // Falls back to an empty course name in the analytics event when the host activity is
            // missing.
            String subject = activity != null ? activity.courseName : "";
            if (getActivity() != null) {
                Analytics googleAnalytics = new Analytics(getActivity());
                googleAnalytics.sendEvent("Learning", "LVC - Calendar Added", subject, false, 0L);
            }

            // Add the event
            CalendarEventCreator calendarEventCreator = new CalendarEventCreator(getActivity());
            // Any failure from analytics or from creating the calendar event is swallowed, so the
            // user gets no feedback.
            calendarEventCreator.addCalendarEvent(item, nestedItem, type);
        } catch (Exception e) {
            // Do nothing.
        }
    }

    @Override
    public void onBatchSelected(int position, ContentItem nestedItem, CourseDetail courseDetail, String type) {
        // The item must be enabled, the course must not be owned and the class must be registered.
        if (nestedItem.isEnabled() && !courseDetail.isOwned() && courseDetail.isLocked()) {
            addToCalendar(courseDetail, nestedItem, type);
        }
    }

}
