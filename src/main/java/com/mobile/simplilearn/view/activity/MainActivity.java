/*
 * Hosts the main screen: a toolbar, a left navigation drawer and a content frame whose fragment
 * openScreen swaps according to tab indices held by LoginState. Much of the state lives in
 * SharedPreferences, such as login, offline mode, the last menu index and notification flags, and
 * one shared editor writes it from the lifecycle methods, drawer and dialog callbacks. Drawer
 * taps, back presses, dialogs and the public bridge methods all go through openScreen. Each screen
 * method records currentMenuIndex, which the options menu, back handling and notification dialogs
 * read. Course upgrade checks go out through ApiClient and come back in onResult, told apart by
 * request codes 2 and 3.
 */
package com.mobile.simplilearn.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mobile.customwidgets.FilterBadgeUtils;
import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.MenuAdapter;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.contactus.ContactUsFragment;
import com.mobile.simplilearn.course.fragment.MyCoursesFragment;
import com.mobile.simplilearn.course.fragment.ReferAndEarnFragment;
import com.mobile.simplilearn.course.fragment.SegmentStreamFragment2;
import com.mobile.simplilearn.dialogs.ContentFilterDialog;
import com.mobile.simplilearn.dialogs.CourseLockedDialog;
import com.mobile.simplilearn.dialogs.CourseRatingDialog;
import com.mobile.simplilearn.dialogs.CourseUpdateDialog;
import com.mobile.simplilearn.dialogs.NotSupportedDialog;
import com.mobile.simplilearn.dialogs.NotificationDialog;
import com.mobile.simplilearn.dialogs.RateAppDialog;
import com.mobile.simplilearn.explore.ExploreCategoriesFragment;
import com.mobile.simplilearn.model.AuthToken;
import com.mobile.simplilearn.model.FileRecord;
import com.mobile.simplilearn.model.ItemGroup;
import com.mobile.simplilearn.model.Material;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.TimeLogUploader;
import com.mobile.simplilearn.network.UrlImageLoader;
import com.mobile.simplilearn.response.ElearningCallback;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.exploreCoursesView.ExploreCoursesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Through the implemented interfaces, ApiClient replies arrive in onResult, the affiliate logo
 * download in onImageLoaded, the rate dialog's dismissal in onDismiss and drawer row taps in
 * onMenuItemClick.
 */
public class MainActivity extends BaseActivity
        implements ApiClient.ResultCallback, UrlImageLoader.ImageCallback,
                DialogInterface.OnDismissListener, MenuAdapter.MenuActionListener {

    private AppBarLayout appBarLayout;
    private SharedPreferences prefs;
    /**
     * Created once in onCreate and reused everywhere; each batch of writes ends with apply(),
     * which stores the values at once and writes them to disk in the background.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Shared by both upgrade requests; shown when a request starts and hidden in onResult or
     * through checkOfflineStatus.
     */
    private ProgressDialog progressDialog;
    private ActionBarDrawerToggle drawerToggle;

    // Left drawer items
    private ListView drawerList;
    private MenuAdapter drawerAdapter;
    private RelativeLayout drawerMainLayout;
    /**
     * Backing list for MenuAdapter; setupDrawerMenu appends to it, so it must be cleared before
     * the drawer is rebuilt.
     */
    private ArrayList<AuthToken> drawerItems;
    private RelativeLayout menuLogoLayout, drawerFooter;
    private TextView userNameView, userEmailView;
    private ImageView menuLogoBackground, menuLogoImage;
    private FragmentManager fragmentManager;
    // Navigation drawer
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    boolean searchHidden;
    boolean drawerOpen;

    /**
     * Stays -1 until the first screen method runs, then holds the index of the screen on show; the
     * options menu, back handling and notification dialogs compare it with LoginState's tab
     * indices.
     */
    int currentMenuIndex = -1;
    /**
     * Cleared when the first affiliate logo download starts and never set again, so
     * applyAffiliateHeader starts at most one download per activity instance.
     */
    private boolean logoLoadPending = true;
    private boolean loggedIn;
    private String affiliateLogoUrl;
    public int defaultMenuIndex = 0;

    /**
     * Holds the reply to request code 2, which onResult reads.
     */
    private ElearningCallback upgradeOptions;
    private Fragment currentFragment = null;
    /**
     * The course the upgrade flow works on; requestUpgrade sets it, as does showUpgradeDialog when
     * given a non-null course, and both onResult branches read it.
     */
    private Question currentCourse;
    /**
     * Timestamp in milliseconds; the seconds elapsed since it go out with analytics events, and it
     * restarts on resume and after each event.
     */
    private long screenStartTime;
    private String screenTitle;
    private Analytics eventTracker;
    private boolean openStudyPlanOnStart;
    /**
     * Replaced by a fresh holder on each requestProjectedPercentage call and read when request
     * code 3 returns.
     */
    private RawResponse courseUpdateResponse;
    /**
     * Set after settings returns RESULT_OK or after logout; onResume then rebuilds the drawer and
     * reopens a start screen.
     */
    private boolean refreshNeeded = false;
    /**
     * Colour that applyStatusBarColor uses; openScreen resets it to the default resource on every
     * screen change.
     */
    private int statusBarColor;
    private DatabaseHelper courseRepository;
    /**
     * Number of selected content filters, drawn as a badge on the filter icon.
     */
    private int filterCount = 0;

    /**
     * True for two seconds after a first back press on the home tab; a second press inside that
     * window exits.
     */
    private boolean backPressedOnce = false;
    private Button onlineOfflineButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but before setContentView, so the inflated layout gets the
        // theme without a built-in action bar and the toolbar can act as the support action bar.
        setTheme(R.style.NoActionBar);

        // Start tracking current screen
        this.eventTracker = new Analytics(this);

        // Default status bar colour; openScreen reloads the same resource on each screen change.
        statusBarColor = getResources().getColor(R.color.status_bar_color);

        // Create an instance of the home screen
        setContentView(R.layout.activity_main);

        // Setup the toolbar
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // A failure here is only logged; later code checks getSupportActionBar() for null before
        // use.
        try {
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Make shared references and save for later use
        this.prefs = getSharedPreferences("SimplilearnPrefs", 0);
        this.prefsEditor = prefs.edit();
        this.prefsEditor.apply();
        boolean isloggedIn = prefs.getBoolean("LOGGED_IN", false);
        this.loggedIn = isloggedIn;

        // The repository is set up here, before any course query from this screen such as the
        // download check in toggleOfflineMode.
        courseRepository = DatabaseHelper.getInstance(this);
        courseRepository.addSessionIdColumnIfMissing();

        // Offline sync dialog
        ProgressDialog dialogWebEngageOfflineSync = new ProgressDialog(this);
        dialogWebEngageOfflineSync.setMessage(getResources().getString(R.string.sync_offline_txt));
        dialogWebEngageOfflineSync.setCancelable(false);

        // Prepare to make APIs calls
        upgradeOptions = new ElearningCallback();
        progressDialog = new ProgressDialog(this);
        drawerItems = new ArrayList<>();

        drawerLayout = findViewById(R.id.drawer_layout);

        // Set up the main content
        drawerList = findViewById(R.id.left_drawer);
        userNameView = findViewById(R.id.user_name);
        userEmailView = findViewById(R.id.user_email);
        menuLogoLayout = findViewById(R.id.menu_logo);
        menuLogoBackground = findViewById(R.id.menu_logo_background_img);
        menuLogoImage = findViewById(R.id.menu_logo_image);

        drawerFooter = findViewById(R.id.left_drawer_menu_footer);
        // Must run after the header views above are found, because it fills the user header and
        // the branding.
        setupDrawerMenu();

        drawerMainLayout = findViewById(R.id.drawer_main_layout);
        menuLogoLayout = findViewById(R.id.menu_logo);
        // Tapping the header logo calls openDashboard.
        menuLogoLayout.setOnClickListener(view -> openDashboard());

        Resources res = getResources();
        // getDimension returns pixels, which are rounded to give the drawer its width; the layout
        // params are changed in place before the first layout pass.
        float drawerWidthPixel = res.getDimension(R.dimen.menu_width);
        ViewGroup.LayoutParams params = drawerMainLayout.getLayoutParams();
        params.width = Math.round(drawerWidthPixel);

        setupDrawerToggle();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Brings the toolbar's drawer icon in line with the drawer's current open or closed state
        // once the home button is enabled.
        drawerToggle.syncState();

        // Left drawer adapter
        drawerAdapter = new MenuAdapter(this, drawerItems, this);
        // The adapter gets this activity as its listener, so row taps arrive in onMenuItemClick.
        drawerList.setAdapter(drawerAdapter);

        // The start screen is the last saved MENU_INDEX, replaced by a MENU_INDEX_VALUE extra when
        // present; if reading the extra throws, the saved value is kept.
        int storedMenuIndex = prefs.getInt("MENU_INDEX", 0);
        try {

            if (getIntent().getExtras() != null) {
                if (getIntent().hasExtra("MENU_INDEX_VALUE")) {
                    storedMenuIndex = getIntent().getExtras().getInt("MENU_INDEX_VALUE");
                }
            }
        } catch (Exception e) {
        }

        // Runs before showNotificationDialogs, so currentMenuIndex already holds the start tab
        // when that method decides whether to switch to My Learning.
        openScreen(storedMenuIndex);

        // Reads the stored video time; see maybeShowRatePrompt for the threshold.
        maybeShowRatePrompt();

        // Show toast if requested by the launching screen
        if (getIntent().hasExtra("SHOW_TOAST")) {
            showCoursePurchasedToast();
        }

        // Show dialogs if any
        showNotificationDialogs();

        // Open study plan menu
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("OPEN_STUDY_PLAN")) {
                openStudyPlanOnStart = getIntent().getExtras().getBoolean("OPEN_STUDY_PLAN");
            }
        }
        // Cleared after use so the study plan opens only once per creation.
        if (openStudyPlanOnStart) {
            openStudyPlan();
            openStudyPlanOnStart = false;
        }
    }

    private void showNotificationDialogs() {
        // A notification dialog is shown only while a notification is received and not yet read:
        // the rating dialog for a course rating notification, else the notification dialog.
        // onResume repeats this check.
        if(prefs.getBoolean("NOTIFICATION_RECEIVED", false) && !prefs.getBoolean("NOTIFICATION_READ",false)
                && !prefs.getString("NOTIFICATION_TYPE","").equalsIgnoreCase("COURSE_RATING_NOTIFICATION")) {
            NotificationDialog notificationDialog = new NotificationDialog(this);
            notificationDialog.show();
        } else if(prefs.getBoolean("NOTIFICATION_RECEIVED", false) && !prefs.getBoolean("NOTIFICATION_READ",false)) {
            String notificationType = prefs.getString("NOTIFICATION_TYPE","");
            if(notificationType.equalsIgnoreCase("COURSE_RATING_NOTIFICATION")) {
                // Switches to the My Learning tab first, unless it is already showing, so the
                // rating dialog appears over it.
                if(currentMenuIndex != LoginState.getInstance(this).myLearningTabIndex)
                    openScreen(LoginState.getInstance(this).myLearningTabIndex);

                CourseRatingDialog dialog = new CourseRatingDialog(this, prefs.getString("elearningTitle", ""), prefs.getString("elearningId", ""));
                dialog.show();
            }
        }
    }

    private void showRateAppDialog() {
        RateAppDialog rateDialog = new RateAppDialog(this);
        rateDialog.setOnDismissListener(this);
        rateDialog.show();
    }

    private void showCoursePurchasedToast() {
        Toast toast = Toast.makeText(this,
                "Courses purchased take few mins to reflect here",
                Toast.LENGTH_LONG);
        // Offsets are in pixels: centred horizontally and 150 px down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
        toast.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_screen, menu);

        // The online/offline control is an action view; its button is kept so toggleOfflineMode
        // and updateOfflineButton can relabel it.
        View view = menu.findItem(R.id.online_offline_toggle).getActionView();
        onlineOfflineButton = (Button) view.findViewById(R.id.online_offline_button);
        updateOfflineButton();

        MenuItem onlineOfflineToggle = menu.findItem(R.id.online_offline_toggle);
        MenuItem frsFilterIcon =  menu.findItem(R.id.filter_frs);

        // The filter icon must be a LayerDrawable for the badge helper; any other drawable makes
        // this cast throw.
        LayerDrawable layerDrawable = (LayerDrawable) frsFilterIcon.getIcon();

        // Recounted on every menu rebuild, so the badge follows FRS_FILTER; showFrsFilterDialog
        // invalidates the menu after a change.
        loadFrsFilterCount();
        FilterBadgeUtils.setBadgeCount(layerDrawable, filterCount);

        // Each action shows on one tab only: search on browse unless searchHidden is set, the
        // offline toggle on My Learning and the filter on home. All three read currentMenuIndex,
        // so the menu must be invalidated after a screen switch.
        menu.findItem(R.id.search_bar).setVisible((currentMenuIndex == LoginState.getInstance(this).browseTabIndex) && !searchHidden);
        onlineOfflineToggle.setVisible(currentMenuIndex == LoginState.getInstance(this).myLearningTabIndex);
        frsFilterIcon.setVisible(currentMenuIndex == LoginState.getInstance(this).homeTabIndex);

        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Registered on the rate-app dialog; zeroing the watched time keeps maybeShowRatePrompt
        // quiet until the stored time reaches 45 minutes again.
        this.prefsEditor.putLong("VIDEO_WATCHED_TIME", 0);
        this.prefsEditor.apply();
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.open_study_plan:
                openStudyPlan();
                break;
            case R.id.filter_frs:
                showFrsFilterDialog();
                break;
            case R.id.search_bar:
                openCourseSearch();
                break;
            // android.R.id.home is the toolbar's navigation button; it opens or closes the drawer
            // directly.
            case android.R.id.home:
                toggleDrawer();
                break;
            default:
                break;
        }

        // Every item also reaches the superclass handler, whatever the switch did.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the screen timer each time the activity comes back to the foreground.
        screenStartTime = System.currentTimeMillis();

        if (prefs != null) {
            showNotificationDialogs();
        }

        // Set by a successful return from settings or by logout; reloadMenu clears it.
        if(refreshNeeded) {
            reloadMenu();
        }
    }

    @Override
    public void onBackPressed() {

        // Handled in priority order: close an open drawer, pop the My Learning back stack when it
        // has more than one entry, return to the saved HOME_INDEX tab, and only then the exit
        // confirmation.
        if (this.drawerLayout.isDrawerOpen(this.drawerMainLayout)) {

            this.drawerLayout.closeDrawer(this.drawerMainLayout);

        } else if (this.currentMenuIndex == LoginState.getInstance(this).myLearningTabIndex
                && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();

        } else if (this.currentMenuIndex != prefs.getInt("HOME_INDEX", 0)) {
            this.openScreen(prefs.getInt("HOME_INDEX", 0));

        } else {

            if (this.backPressedOnce) {
                // Exit
                finish();
            } else {

                this.backPressedOnce = true;
                Toast.makeText(this, getResources().getString(R.string.press_back_to_exit),
                        Toast.LENGTH_SHORT).show();

                // Example: a press at time T shows the toast, a press before T+2000 ms finishes
                // the activity, and a later press shows the toast again. The no-argument Handler
                // posts to the main looper because this runs on the UI thread.
                new Handler().postDelayed(() -> MainActivity.this.backPressedOnce = false, 2000);
            }
        }
    }

    // Set up the navigation drawer
    private void setupDrawerToggle() {

        drawerToggle = new MainDrawerToggle(this, this, this.drawerLayout,
                R.string.drawer_open, R.string.drawer_close);
        // Registered as a drawer listener so the icon follows drawer slides; the syncState call in
        // onCreate needs this toggle to exist already.
        this.drawerLayout.addDrawerListener(drawerToggle);
    }

    private void setupDrawerMenu() {

        loadAffiliateBranding();
        updateUserHeader();
        this.loggedIn = prefs.getBoolean("LOGGED_IN", false);
        // Side/sliding navigation drawer menu
        String[] menu = loggedIn ?
                getResources().getStringArray(R.array.menu_names_logged_in)
                : getResources().getStringArray(R.array.menu_names);
        ArrayList<String> menuList = new ArrayList<>(Arrays.asList(menu));

        for (int i = 0; i < menuList.size(); i++) {
            AuthToken item = new AuthToken();
            item.setToken(menuList.get(i));
            drawerItems.add(item);
        }
        // LoginState receives the same login flag that chose the menu.
        LoginState.getInstance(this).setLoggedIn(loggedIn);
    }

    private void updateUserHeader() {

        // User name and email header
        if (this.prefs != null) {

            if (this.loggedIn) {
                this.userEmailView.setVisibility(View.VISIBLE);

                String name = prefs.getString("USER_DISPLAY_NAME", "");

                // Capitalises only the first letter, so "learner" becomes "Learner"; an empty name
                // is left alone, which keeps substring away from an empty string.
                if ((!TextUtils.isEmpty(name) && name != null)) {
                    name = name.substring(0,1).toUpperCase() + name.substring(1);
                }

                String email = prefs.getString("USER_EMAIL", "");
                this.userNameView.setText(name);
                this.userEmailView.setText(email);

            } else {
                // Logged-out users see a greeting and no email line.
                this.userEmailView.setVisibility(View.GONE);
                this.userNameView.setText(R.string.hello_learner);
            }
        }
    }

    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(drawerMainLayout)) {
            drawerLayout.closeDrawer(drawerMainLayout);
        } else {
            drawerLayout.openDrawer(drawerMainLayout);
        }
    }

    private void toggleOfflineMode() {

        boolean isOffline = prefs.getBoolean("isAppOffline", false);

        if(isOffline) {
            onlineOfflineButton.setText(R.string.go_offline);
            prefsEditor.putBoolean("isAppOffline", false);
            prefsEditor.apply();

        } else {
            // Going offline needs at least one downloaded course; with none, and an action bar
            // whose height places the toast, the method returns before changing anything,
            // including the sync below.
            if(courseRepository.getDownloadedCourses().size() == 0 && getSupportActionBar() != null) {
                NetworkUtils.showNoDownloadsToast(getApplicationContext(), getLayoutInflater(),
                        getSupportActionBar().getHeight());
                return;
            }
            onlineOfflineButton.setText(R.string.go_online);
            prefsEditor.putBoolean("isAppOffline", true);
            prefsEditor.apply();

            showOfflineDialog();
        }

        // Runs after the flag is written, so syncOfflineData sees the new mode.
        syncOfflineData();
    }

    private void updateOfflineButton() {

        boolean isOffline = prefs.getBoolean("isAppOffline", false);
        String buttonText;

        if(isOffline) {
            buttonText = "Go\nOnline";

        } else {
            buttonText = "Go\nOffline";
        }

        onlineOfflineButton.setText(buttonText);

        // Installed each time the menu is created, on the button that the new action view holds.
        onlineOfflineButton.setOnClickListener(view -> toggleOfflineMode());
    }

    private void showOfflineDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The positive button's handler is empty; pressing it only dismisses the dialog.
        builder.setTitle(R.string.offline_header)
                .setMessage(R.string.offline_description)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                });

        builder.show();
    }

    private void syncOfflineData() {

        // Show snackbar only when going online
        if (!prefs.getBoolean("isAppOffline", false)) {
            showInfoSnackbar(getResources().getString(R.string.online_sync_msg));
            // After going online, queued time logs start uploading, beginning with the next
            // course.
            TimeLogUploader timeLogUploader = new TimeLogUploader(this);
            timeLogUploader.sendNextCourse();
        }

        // In both directions the My Courses screen is rebuilt, so its list matches the new mode.
        showMyCourses(LoginState.getInstance(this).myLearningTabIndex);
    }

    /**
     * Called from onDismiss; with no focused view nothing happens, and any exception from the
     * input manager is ignored.
     */
    final void hideKeyboard() {
        try {
            if (getCurrentFocus() != null) {

                // Hide the keyboard from the focused view
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    private void openDashboard() {

        // The logo tap goes through openScreen with wishlistTabIndex, which openScreen routes to
        // the delayed settings launch.
        openScreen(LoginState.getInstance(this).wishlistTabIndex);
    }

    private void setActionBarVisible(boolean visible) {

        try {
            if (visible) {
                // The toolbar is set as the support action bar again before it is shown.
                setSupportActionBar(toolbar);

                if (getSupportActionBar() != null)
                    getSupportActionBar().show();

            } else if(getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception ignored) {
        }
    }

    private void showExploreCourses(int displayIndex) {

        setActionBarVisible(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Explore Courses");
        }
        screenTitle = "Explore Courses";

        // Each screen method follows the same steps: remove any fragment under its tag, replace
        // the content frame with a new instance under that tag, check the drawer row, store
        // currentMenuIndex and save it as MENU_INDEX so the next launch reopens this tab.
        if (getSupportFragmentManager().findFragmentByTag("load_data_fragment") != null) {
            Fragment frag = getSupportFragmentManager().findFragmentByTag("load_data_fragment");
            if (frag != null) {
                getSupportFragmentManager().beginTransaction().remove(frag).commit();
            }
        }

        ExploreCategoriesFragment categories = new ExploreCategoriesFragment();
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentManager.beginTransaction().replace(R.id.content_frame,
                categories, "load_data_fragment").commit();

        this.drawerList.setItemChecked(displayIndex, true);
        currentMenuIndex = displayIndex;

        this.drawerLayout.closeDrawer(this.drawerMainLayout);

        this.prefsEditor.putInt("MENU_INDEX", currentMenuIndex);
        this.prefsEditor.apply();

        // Starts timing the browse screen, whose duration openCourseCategory reports.
        screenStartTime = System.currentTimeMillis();
    }

    private void loadFrsFilterCount() {

        try {

            // The default selects all four content types, giving a badge of 4. An empty string
            // gives 0; otherwise the badge counts the comma-separated parts, so "video,ebook"
            // gives 2, and "video," gives 1 because split drops trailing empty parts.
            String selectedFilters = prefs.getString("FRS_FILTER",
                    "webinar,video,article,ebook");

            if (selectedFilters != null) {

                if (selectedFilters.equalsIgnoreCase("")) {
                    filterCount = 0;
                } else {
                    String[] filterArray = selectedFilters.split(",");
                    filterCount = filterArray.length;
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void showFrsFilterDialog() {

        ContentFilterDialog dialog = new ContentFilterDialog(this);
        // When the dialog reports a change, the home tab is rebuilt so its content follows the new
        // filters; either way the badge is recounted and the menu redrawn.
        dialog.setListener(isChanged -> {

            if(isChanged) {
                this.openScreen(LoginState.getInstance(this).homeTabIndex);
            }

            loadFrsFilterCount();
            invalidateOptionsMenu();
        });
        dialog.show();
    }

    private void maybeShowRatePrompt() {

        boolean hasAlreadyRatedApp = prefs.getBoolean("APP_RATED", false);
        // The value is read as seconds: 2,760 passes the 60 check and gives 46 whole minutes, so
        // the dialog shows; 2,640 gives 44 and it does not. Integer division truncates, so the
        // real threshold is 2,700 seconds.
        long videoWatchedTime = prefs.getLong("VIDEO_WATCHED_TIME", 0);

        // Show prompt after at least 45 minutes of video watching
        if(!hasAlreadyRatedApp && (videoWatchedTime >= 60)) {
            int timeSeconds = (int) videoWatchedTime;
            int minutes = timeSeconds / 60;

            if(minutes >= 45) {
                showRateAppDialog();
            }
        }
    }

    private void openPrivacyPolicy() {
        // Opens the policy page in an outside viewer through ACTION_VIEW; the current screen and
        // currentMenuIndex stay as they are.
        this.drawerLayout.closeDrawer(this.drawerMainLayout);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.learning-site.example/terms-and-conditions#/privacy-policy"));
        startActivity(browserIntent);
    }

    private void openCourseSearch() {

        Intent intent = new Intent(this, CourseSearchActivity.class);
        // Passes a fixed title and the category id "1".
        intent.putExtra("CATEGORY_TITLE", "Search Courses");
        intent.putExtra("CATEGORY_ID", "1");
        this.startActivity(intent);
        // The new screen fades in while this one stays in place.
        overridePendingTransition(R.anim.stay, R.anim.fade_in);
    }

    private void showOfflineSnackbar(final int displayIndex) {

        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // GO ONLINE clears the offline flag and tries the same screen again, which now passes the
        // offline check in openScreen.
        View.OnClickListener listener = view -> {
            MainActivity.this.prefsEditor.putBoolean("isAppOffline", false);
            MainActivity.this.prefsEditor.apply();

            openScreen(displayIndex);
        };

        Snackbar snackbar = Snackbar.make(coordinatorLayout,
                "Offline mode", Snackbar.LENGTH_LONG)
                .setAction("GO ONLINE", listener);
        snackbar.show();
    }

    private void openStudyPlan() {

        Intent intent = new Intent(this, StudyPlanActivity.class);
        this.startActivity(intent);
    }

    private void openSalesForceSupport() {

        try {
            Intent intent = new Intent(this, SalesForceSupportActivity.class);
            // The current screen title goes along as SCREEN_NAME; a failed launch is ignored.
            intent.putExtra("SCREEN_NAME", screenTitle);
            this.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Toolbar and status bar customisation">

    private void applyAffiliateHeader() {

        // Affiliate look: dark text on white, footer shown and decorative background hidden.
        int blackColor = getResources().getColor(R.color.sl_black);
        userNameView.setTextColor(blackColor);
        userEmailView.setTextColor(blackColor);

        drawerFooter.setVisibility(View.VISIBLE);
        menuLogoBackground.setVisibility(View.GONE);

        int logoViewBackgroundColor = getResources().getColor(R.color.white_color);
        menuLogoLayout.setBackgroundColor(logoViewBackgroundColor);

        int affiliateId = prefs.getInt("AFFILIATE_ID", 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The logo is cached per affiliate id under the external cache dir, using the same name
        // that saveCachedImage writes for "affiliate-logo-" plus the id.
        String filePath = getExternalCacheDir() + "/saved_cache_images/Image-affiliate-logo-" + affiliateId + ".jpg";
        File file = new File(filePath);

        if (file.exists()) {

            filePath = getExternalCacheDir() + "/saved_cache_images/Image-affiliate-logo-" + affiliateId + ".jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            // A cached file that cannot be decoded falls back to the default header.
            if (bitmap != null) {
                menuLogoImage.setImageBitmap(bitmap);

            } else {
                applyDefaultHeader();
            }

        } else {
            // With no cached file, the first call starts one download, whose onImageLoaded saves
            // the image and calls back here; any later call that still finds no file, such as
            // after a failed save, uses the default header.
            if (this.logoLoadPending) {
                this.logoLoadPending = false;
                new UrlImageLoader(this, affiliateLogoUrl, this);
            } else {
                applyDefaultHeader();
            }
        }
    }

    final void applyStatusBarColor() {
        // Window.setStatusBarColor exists from Lollipop on; on older versions the colour is left
        // alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(statusBarColor);
        }
    }

    final void resetStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Writes black straight to the window without touching statusBarColor, so the next
            // applyStatusBarColor brings back the stored colour.
            int colorValue = getResources().getColor(R.color.sl_black);
            window.setStatusBarColor(colorValue);
        }
    }

    private void applyDefaultHeader() {

        // Opposite of applyAffiliateHeader: white text over the decorative background, footer
        // hidden and the bundled logo shown.
        userNameView.setTextColor(getResources().getColor(R.color.white_color));
        userEmailView.setTextColor(getResources().getColor(R.color.white_color));

        drawerFooter.setVisibility(View.GONE);
        menuLogoBackground.setVisibility(View.VISIBLE);

        int logoViewBackgroundColor = getResources().getColor(R.color.drawer_bg);
        menuLogoLayout.setBackgroundColor(logoViewBackgroundColor);

        menuLogoImage.setImageResource(R.drawable.ic_logo_colored);
    }

    private void loadAffiliateBranding() {

        if (prefs == null) {
            return;
        }

        if (!loggedIn) {
            applyDefaultHeader();
            return;
        }

        // Affiliate branding needs both IS_AFFILIATE_USER equal to 1 and a non-empty logo URL; the
        // URL is kept in affiliateLogoUrl for the download.
        int isAffiliate = prefs.getInt("IS_AFFILIATE_USER", 0);
        affiliateLogoUrl = prefs.getString("AFFILIATE_LOGO_URL", "");
        boolean isLogoUrlAvailable = (affiliateLogoUrl != null && !affiliateLogoUrl.isEmpty());

        if (isAffiliate == 1 && isLogoUrlAvailable) {
            applyAffiliateHeader();

        } else {
            applyDefaultHeader();
        }
    }

    private void applyToolbarElevation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Reapplied after every screen change, so it overrides any elevation a screen set
            // through setToolbarElevation; this menu invalidation comes after the screen method
            // has updated currentMenuIndex.
            appBarLayout.setElevation(10f);
            invalidateOptionsMenu();
        }
    }

    /**
     * Public so hosted screens can change the toolbar shadow, in pixels; ignored below Lollipop.
     */
    public void setToolbarElevation(float elevation) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(elevation);
            invalidateOptionsMenu();
        }
    }

    public void setStatusBarColor(int color) {
        // Only stores the colour; it takes effect at the next applyStatusBarColor call, and
        // openScreen replaces it with the default on every screen change.
        statusBarColor = color;
    }

    // </editor-fold>

    // <editor-fold desc="Fragment replacers">

    public void openCourseCategory(int catIndex) {

        try {

            // Offline, only a no-internet toast is shown, and only when an action bar exists to
            // place it.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                Intent intent = new Intent(getApplicationContext(), ExploreCoursesActivity.class);
                // The current content must be the explore categories fragment; any other fragment
                // makes this cast throw and the outer catch drops the tap.
                ExploreCategoriesFragment fragment =
                        (ExploreCategoriesFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

                if (fragment != null) {

                    ItemGroup category =  fragment.getCategory(catIndex);
                    logCategoryEvent(category.getPosition());
                    intent.putExtra("CATEGORY_TITLE", category.getTitle());
                    // The category position is sent as a string id and was also logged as the
                    // category event above.
                    intent.putExtra("CATEGORY_ID", "" + category.getPosition());
                    this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);

                    // Seconds on the browse screen, truncated: 90,700 ms elapsed gives 90; the
                    // timer then restarts for the next screen.
                    long screenDuration = (System.currentTimeMillis() - screenStartTime) / 1000;
                    screenStartTime = System.currentTimeMillis();
                    this.eventTracker.sendEvent("Course Search", "Category View",
                            category.getTitle() + " | Clicked course category",
                            true, screenDuration);
                }

            } else {

                if (getSupportActionBar() != null) {
                    NetworkUtils.showNoInternetToast(getApplicationContext(), getLayoutInflater(),
                            getSupportActionBar().getHeight());
                }
            }

        } catch (Exception ignored){
        }
    }

    private void showReferEarn(int displayIndex) {
        setActionBarVisible(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.re_title);
        }
        screenTitle = getResources().getString(R.string.re_title);

        // Same fragment swap as showExploreCourses, keeping the new fragment in currentFragment.
        if (getSupportFragmentManager().findFragmentByTag("refer_earn") != null) {
            this.currentFragment = getSupportFragmentManager().findFragmentByTag("refer_earn");
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }

        this.currentFragment = new ReferAndEarnFragment();
        this.fragmentManager = getSupportFragmentManager();

        this.fragmentManager.beginTransaction()
                .replace(R.id.content_frame, this.currentFragment, "refer_earn")
                .commit();
        this.drawerList.setItemChecked(displayIndex, true);
        currentMenuIndex = displayIndex;

        this.prefsEditor.putInt("MENU_INDEX", currentMenuIndex);
        this.prefsEditor.apply();

        this.drawerLayout.closeDrawer(this.drawerMainLayout);
    }

    private void showResources(int displayIndex) {
        // The action bar is hidden on this screen; screenTitle still records the name for later
        // SCREEN_NAME extras.
        setActionBarVisible(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Resources");
        }
        screenTitle = "Resources";

        if (getSupportFragmentManager().findFragmentByTag("stream_frag") != null) {
            Fragment streamFragment = getSupportFragmentManager().findFragmentByTag("stream_frag");

            if (streamFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(streamFragment).commit();
            }
        }

        Fragment resourcesFragment = new SegmentStreamFragment2();
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentManager.beginTransaction()
                .replace(R.id.content_frame, resourcesFragment, "stream_frag")
                .commit();
        this.drawerList.setItemChecked(displayIndex, true);
        currentMenuIndex = displayIndex;

        this.drawerLayout.closeDrawer(this.drawerMainLayout);

        this.prefsEditor.putInt("MENU_INDEX", currentMenuIndex);
        this.prefsEditor.apply();
    }

    private void showContactUs(int displayIndex) {
        setActionBarVisible(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Contact Us");
        }
        screenTitle = "Contact Us";

        if (getSupportFragmentManager().findFragmentByTag("contact_us_fragment") != null) {
            Fragment contactUsFragment = getSupportFragmentManager().findFragmentByTag("contact_us_fragment");

            if (contactUsFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(contactUsFragment).commit();
            }
        }

        ContactUsFragment contactUsFragment = new ContactUsFragment();
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentManager.beginTransaction()
                .replace(R.id.content_frame, contactUsFragment, "contact_us_fragment")
                .commit();
        this.drawerList.setItemChecked(displayIndex, true);
        currentMenuIndex = displayIndex;

        this.drawerLayout.closeDrawer(this.drawerMainLayout);

        this.prefsEditor.putInt("MENU_INDEX", currentMenuIndex);
        this.prefsEditor.apply();
    }

    private void showMyCourses(int displayIndex) {
        setActionBarVisible(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Courses");
        }
        screenTitle = "My Courses";

        // The new MyCoursesFragment stays under this tag, where refreshMyCourses looks it up
        // again.
        if (getSupportFragmentManager().findFragmentByTag("my_courses_main") != null) {
            this.currentFragment = getSupportFragmentManager().findFragmentByTag("my_courses_main");
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }

        this.currentFragment = new MyCoursesFragment();
        this.fragmentManager = getSupportFragmentManager();

        this.fragmentManager.beginTransaction()
                .replace(R.id.content_frame, currentFragment, "my_courses_main")
                .commit();
        this.drawerList.setItemChecked(displayIndex, true);
        currentMenuIndex = displayIndex;

        this.prefsEditor.putInt("MENU_INDEX", currentMenuIndex);
        this.prefsEditor.apply();

        this.drawerLayout.closeDrawer(this.drawerMainLayout);
    }

    // </editor-fold>

    // <editor-fold desc="UI callbacks">

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the settings screen started in openSettings; only RESULT_OK marks a
        // refresh, which onResume carries out.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                this.refreshNeeded = true;
            }
        }
    }

    public void requestProjectedPercentage(Question course) {
        HashMap<String, String> params = new HashMap<>();
        // The session values come from preferences; the course's getMaxScore value is sent as
        // elearningId, as requestUpgrade does.
        params.put("userId", prefs.getString("USER_ID", null));
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        params.put("elearningId", "" + course.getMaxScore());

        ApiClient client = new ApiClient(this);
        String baseUrl = prefs.getString("API_URL_LOOPER", null);
        courseUpdateResponse = new RawResponse();
        // Request code 3 sends the reply into the fresh RawResponse, and onResult then opens the
        // update details screen. currentCourse is not set here, so it must already hold the course
        // from requestUpgrade or showUpgradeDialog.
        client.requestPost(baseUrl, "course-upgrade--provide-projected-percentage",
                courseUpdateResponse, this, params, 3);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.show();
    }

    private void logCategoryEvent(int categoryId) {
        try {
            JSONObject jEvent = new JSONObject();

            // Event fields: time in milliseconds, a fixed verb and the category id as a string; a
            // JSON error drops the event.
            jEvent.put("eventTime", System.currentTimeMillis());
            jEvent.put("verb", "explore-courses-browse");
            jEvent.put("categoryIds", Integer.toString(categoryId));

            MyApplication.addEvent(jEvent);
        } catch (Exception ignored) {
        }
    }

    public void refreshMyCourses(boolean coursesEnrolled) {
        // Both HOME_INDEX and MENU_INDEX become the home tab, so back navigation and the next
        // launch land there.
        this.prefsEditor.putInt("HOME_INDEX", LoginState.getInstance(this).homeTabIndex);
        this.prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).homeTabIndex);
        if (!coursesEnrolled) this.prefsEditor.putInt("ENROLLED_COURSE", 0);
        this.prefsEditor.apply();

        if ((getSupportFragmentManager().findFragmentByTag("my_courses_main") != null)) {
            this.currentFragment = getSupportFragmentManager().findFragmentByTag("my_courses_main");

            // Only a visible My Courses fragment is told about enrolment; otherwise only the
            // preferences change.
            if (currentFragment instanceof MyCoursesFragment && currentFragment.isVisible()) {
                ((MyCoursesFragment) this.currentFragment).showZeroEnrolledCourses(coursesEnrolled);
            }
        }
    }

    public void showSessionExpired(final int menuIndex) {
        // Not cancelable, so the only way out is the button, which logs out and passes menuIndex
        // on to the login screen.
        new AlertDialog.Builder(this)
                .setTitle("Session Expired")
                .setMessage("You are logged in on another device. Please Log In Again.")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> logout(menuIndex))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    private void openSupportScreen(int displayIndex) {

        boolean isLoggedIn = prefs.getBoolean("LOGGED_IN", false);

        // Logged-in users get the support activity, posted 200 ms later while the drawer closes;
        // everyone else gets the contact form in the content frame.
        if(isLoggedIn) {
            // Sales force
            new Handler().postDelayed((MainActivity.this::openSalesForceSupport), 200);
            this.drawerLayout.closeDrawer(this.drawerMainLayout);
        } else {
            showContactUs(displayIndex);
        }
    }

    private void openSettings() {
        try {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            intent.putExtra("SCREEN_NAME", screenTitle);
            // Started with request code 1, which onActivityResult checks.
            this.startActivityForResult(intent, 1);
        } catch (Exception ignored) {
        }
    }

    public void openScreen(int displayIndex) {

        // While offline only My Learning may open; any other index shows a snackbar offering to go
        // online and leaves the current screen unchanged.
        if (prefs.getBoolean("isAppOffline", false)) {
            if (displayIndex != LoginState.getInstance(this).myLearningTabIndex) {
                showOfflineSnackbar(displayIndex);
                return;
            }
        }

        // Other tabs invalidate the menu here; on Lollipop and later every tab gets one more
        // invalidation in applyToolbarElevation, after currentMenuIndex has changed.
        if (displayIndex != LoginState.getInstance(this).myLearningTabIndex) {
            invalidateOptionsMenu();
        }

        // Each screen change restores the default status bar colour, discarding any colour set for
        // the previous screen.
        statusBarColor = getResources().getColor(R.color.status_bar_color);
        applyStatusBarColor();

        // Indices are tested in this order, so if two LoginState indices were equal the earlier
        // branch would win; an index matching none changes no screen but still resets the colour
        // and the elevation.
        if (displayIndex == LoginState.getInstance(this).homeTabIndex) {
            showResources(displayIndex);
        } else if (displayIndex == LoginState.getInstance(this).browseTabIndex) {
            showExploreCourses(displayIndex);
        } else if (displayIndex == LoginState.getInstance(this).myLearningTabIndex) {
            showMyCourses(displayIndex);
        } else if (displayIndex == LoginState.getInstance(this).wishlistTabIndex) {
            this.openSettingsDelayed();
        } else if (displayIndex == LoginState.getInstance(this).notificationsTabIndex){
            openSupportScreen(displayIndex);
        } else if (displayIndex == LoginState.getInstance(this).profileTabIndex) {
            showReferEarn(displayIndex);
        } else if (displayIndex == LoginState.getInstance(this).logoutTabIndex) {
            openPrivacyPolicy();
        }

        applyToolbarElevation();
    }

    /** Redraws the drawer rows, whose selection MenuAdapter reads from MENU_INDEX. */
    final void refreshDrawerItems() {
        drawerAdapter.notifyDataSetChanged();
    }

    // The names the hosted fragments and dialogs call, joined to the methods that do that work.
    public int pendingCourseId;
    public void selectTab(int displayIndex) { openScreen(displayIndex); }
    public void setToolbarTitle(String title) { setActionBarTitle(title); }
    public void setThemeColor(int color) { setStatusBarColor(color); }
    public void openCourse(Question course) { onCourseClicked(course); }
    public void launchCourse(Question course) { openCourseDetails(course); }
    public void resumeCourse(Question course) { openCourseDetails(course); }
    public void openLinkedCourse(Question course) { openCourseDetails(course); }
    public void updateCourse(Question course) { requestUpgrade(course); }
    public void fetchCourseUpgradeInfo(Question course) { requestProjectedPercentage(course); }
    /**
     * Both names only hide the shared progress dialog.
     */
    public void dismissDialogs() { checkOfflineStatus(); }
    public void prepareCourseDialog() { checkOfflineStatus(); }
    /**
     * Both dialog names reach showUpgradeDialog with the same arguments.
     */
    public void showCourseUpdateDialog(String courseName, String msg, boolean hasExpired, Question course) { showUpgradeDialog(courseName, msg, hasExpired, course); }
    public void showCourseDialog(String courseName, String msg, boolean hasExpired, Question course) { showUpgradeDialog(courseName, msg, hasExpired, course); }
    public void updateCourseState(boolean coursesEnrolled) { refreshMyCourses(coursesEnrolled); }
    public void handleError(int menuIndex) { showSessionExpired(menuIndex); }

    @Override
    public void onHideHelperClick(int displayIndex) {
        // Records that the helper was dismissed, then opens the requested tab.
        prefsEditor.putBoolean("IS_TEST_HELPER_SHOWN", true);
        prefsEditor.apply();
        openScreen(displayIndex);
    }

    public void checkOfflineStatus() {
        // Only hides the shared progress dialog; hide keeps the dialog object so it can be shown
        // again.
        this.progressDialog.hide();
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void openCourseDetails(Question model) {

        try {

            // Offline, a course opens only if its detail response was saved in the files dir as
            // course-detail-optimised plus its id; otherwise a snackbar shows and nothing opens.
            if (prefs.getBoolean("isAppOffline", false)) {
                String contentPath = getFilesDir().toString() + "/course-detail-optimised-" + model.getMaxScore();
                File assessmentResponse = new File(contentPath);

                if (!assessmentResponse.exists()) {
                    showSnackbar(getResources().getString(R.string.offline_app_upgrade_msg));
                    return;
                }
            }

            // A hidden course that is not skipped gets the locked dialog instead.
            if(!model.isSkipped() && model.isHidden()) {
                CourseLockedDialog movedLastDialog = new CourseLockedDialog(this);
                movedLastDialog.show();
                return;
            }

            // Only a positive grade level opens the details screen, with the course passed as
            // COURSE_MODEL; every other course gets the not-supported dialog.
            if(model.getGradeLevel() > 0) {
                Intent intent = new Intent(getApplicationContext(), CourseDetailsActivity.class);
                intent.putExtra("COURSE_MODEL", model);
                this.startActivity(intent);
                overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);

            } else {
                if(model.getFormat().equalsIgnoreCase("Doc")) {
                    NotSupportedDialog notSupportedDialog = new NotSupportedDialog(this, false);
                    notSupportedDialog.show();
                } else {
                    NotSupportedDialog notSupportedDialog = new NotSupportedDialog(this, false);
                    notSupportedDialog.show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void onCourseClicked(Question course) {

        try {
            if(!prefs.getBoolean("isAppOffline", false)) {
                // Online, a shuffle seed of 1 puts a rating dialog first; when it reports back,
                // the notification flags are cleared and the course opens. Offline, the course
                // opens directly.
                if(course.getShuffleSeed() == 1) {
                    CourseRatingDialog dialog = new CourseRatingDialog(this, course);
                    dialog.setListener(() -> {
                        prefsEditor.putBoolean("NOTIFICATION_READ", true);
                        prefsEditor.putBoolean("NOTIFICATION_RECEIVED", false);
                        prefsEditor.apply();

                        openCourseDetails(course);
                    });
                    dialog.show();

                } else {
                    openCourseDetails(course);
                }
            } else {
                openCourseDetails(course);
            }
        } catch (Exception ignored) {}
    }

    private void logout(int menuIndex) {

        // Clears the session, identity and affiliate keys and sets HOME_INDEX back to 0.
        this.prefsEditor.putInt("HOME_INDEX", 0);
        this.prefsEditor.putBoolean("LOGGED_IN", false);
        this.prefsEditor.putBoolean("WEB_ENGAGE_USER_LOGIN", false);
        this.prefsEditor.putString("SERVER_ACCESS_KEY", null);
        this.prefsEditor.putString("USER_ID", null);
        this.prefsEditor.putString("USER_NAME", null);
        this.prefsEditor.putString("USER_DISPLAY_NAME", null);
        this.prefsEditor.putString("USER_EMAIL", null);
        this.prefsEditor.putString("AFFILIATE_LOGO_URL", null);
        this.prefsEditor.putString("AFFILIATE_COURSE_PAGE_MESSAGE", null);
        this.prefsEditor.putInt("IS_AFFILIATE_USER", 0);
        this.prefsEditor.putInt("AFFILIATE_ID", 0);

        // Clear stored files
        File dirFile = new File(getFilesDir().toString());
        FileStore fileStore = new FileStore(this);
        fileStore.deleteRecursively(dirFile);

        // The editor changes are applied only after the files are gone.
        this.prefsEditor.apply();

        // When this activity resumes after login, onResume rebuilds the drawer for the new state.
        this.refreshNeeded = true;

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.putExtra("ORIGIN", menuIndex);
        this.startActivity(intent);
    }

    @Override
    public void onMenuItemClick(int position) {
        // The row position goes straight to openScreen, so the drawer order must line up with
        // LoginState's tab indices.
        openScreen(position);
    }

    private void reloadMenu() {

        try {
            // Logged-in users land on My Learning, everyone else on the home tab.
            int displayIndex = (prefs.getBoolean("LOGGED_IN", false)) ?
                    LoginState.getInstance(this).myLearningTabIndex :
                    LoginState.getInstance(this).homeTabIndex;

            openScreen(displayIndex);

            if (drawerAdapter != null) {
                // Cleared first because setupDrawerMenu appends; without this the rows would
                // appear twice.
                drawerItems.clear();
                setupDrawerMenu();
                drawerAdapter.setMenuItems(drawerItems);
            }

            // Any exception above skips this line, so the refresh runs again on the next resume.
            this.refreshNeeded = false;

        } catch (Exception ignored) {
        }
    }

    public void showUpgradeDialog(String courseName, String msg, boolean hasExpired, Question currCourse) {

        try {
            // A null course keeps the earlier currentCourse, which the dated affiliate case in
            // onResult relies on.
            if(currCourse != null) {
                currentCourse = currCourse;
            }

            CourseUpdateDialog courseUpdateDialog = new CourseUpdateDialog(MainActivity.this,
                    courseName, currentCourse, hasExpired, msg);
            courseUpdateDialog.show();

        } catch (Exception ignored) {
        }
    }

    public void openCoursePurchase(Material material)    {
        // The extras come from the Material getters as shown, and the same screen-duration event
        // as in openCourseCategory is sent, labelled Course View.
        logCategoryEvent(material.getPageCount());
        Intent intent = new Intent(getApplicationContext(), CoursePurchaseActivity.class);
        intent.putExtra("COURSE_TITLE", material.getUrl());
        intent.putExtra("COURSE_PACKAGE_ID", Integer.toString(material.getDurationSeconds()));
        intent.putExtra("COURSE_ID", material.getOrderIndex());
        this.startActivity(intent);
        overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);
        long screenDuration = (System.currentTimeMillis() - this.screenStartTime) / 1000;
        screenStartTime = System.currentTimeMillis();
        this.eventTracker.sendEvent("Course Search", "Course View",
                material.getUrl() + " | Clicked course name",
                true, screenDuration);
    }


    private void showSnackbar(String msg) {
        int length = Snackbar.LENGTH_LONG;
        Snackbar.make(this.drawerLayout, msg, length).show();
    }

    private void openSettingsDelayed() {

        // The launch is posted 200 ms later while the drawer starts closing.
        new Handler().postDelayed((MainActivity.this::openSettings), 200);
        this.drawerLayout.closeDrawer(this.drawerMainLayout);
    }

    @Override
    public void onResult(int status, Boolean fromCache, int requestCode) {

        try {

            // The shared progress dialog is hidden for every reply, whatever the request code.
            if(progressDialog != null) {
                this.progressDialog.hide();
            }

            // Request code 2 is the upgrade check from requestUpgrade, whose reply fills
            // upgradeOptions.
            if (requestCode == 2) {

                switch (status) {

                    case 200:   // Success
                        FileRecord record = upgradeOptions.getElearningInfo();

                        int isAffiliateCustomer = prefs.getInt("IS_AFFILIATE_USER", 0);
                        // getEstimatedSeconds is the flag that drives the branches below.
                        int gradedFlag  = currentCourse.getEstimatedSeconds();
                        String msg;
                        String courseTitle  = record.getName();

                        // Convert date time string
                        Date courseGradedDate;
                        String affiliateCourseExpiry  = currentCourse.getMediaUrl();

                        // getMediaUrl holds the affiliate expiry text in the form dd MMM yyyy; an
                        // empty, missing or unparsable value counts as no date.
                        if(affiliateCourseExpiry != null && !affiliateCourseExpiry.equalsIgnoreCase("")) {

                            try {
                                DateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                                courseGradedDate = inputFormat.parse(affiliateCourseExpiry);
                            } catch (Exception e) {
                                courseGradedDate = null;
                            }
                        } else {
                            courseGradedDate = null;
                        }

                        // B2B user, check according to affiliate course viewing period
                        if(isAffiliateCustomer == 1) {
                            // Affiliate example: flag 1 with an expiry that has not passed gets
                            // the dated message with {{date}} filled in; flag 1 with no date, or
                            // another non-zero flag, gets the general message; flag 0 or an expiry
                            // already past marks the course graded and opens the dialog in expired
                            // mode.
                            if(gradedFlag != 0 && (courseGradedDate == null
                                    || !courseGradedDate.before(new Date()))) {

                                if(gradedFlag == 1 && courseGradedDate == null) {
                                    msg = getResources().getString(R.string.course_update_str_b2c);
                                    showUpgradeDialog(courseTitle, msg, false, currentCourse);

                                } else if(gradedFlag == 1) {

                                    msg = getResources().getString(R.string.course_update_str_b2b);
                                    msg = msg.replace("{{date}}", affiliateCourseExpiry);
                                    showUpgradeDialog(courseTitle, msg, false, null);
                                } else {
                                    // B2C course
                                    msg = getResources().getString(R.string.course_update_str_b2c);
                                    showUpgradeDialog(courseTitle, msg, false, currentCourse);
                                }
                            } else {
                                // Course audit period expired
                                currentCourse.setGraded(true);

                                msg = getResources().getString(R.string.course_update_str_b2b_expired);
                                showUpgradeDialog(courseTitle, msg, true, currentCourse);
                            }
                        } else {
                            // B2C user, check according to enrolment flag
                            if(gradedFlag == 1) {
                                msg = getResources().getString(R.string.course_update_str_b2c);
                                showUpgradeDialog(courseTitle, msg, false, null);
                            } else {
                                msg = getResources().getString(R.string.course_update_str_b2c);
                                currentCourse.setGraded(true);
                                showUpgradeDialog(courseTitle, msg, true, currentCourse);
                            }
                        }
                        break;

                    // Status -1 shows a generic error toast; statuses other than 200 and -1 are
                    // ignored.
                    case -1:
                        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            } else if (requestCode == 3) {
                // Request code 3 comes from requestProjectedPercentage; the raw JSON reply goes as
                // a string to the details screen, along with currentCourse and its graded flag.
                JSONObject response = courseUpdateResponse.getRawData();

                Intent intent = new Intent(this, CourseUpdateDetailsActivity.class);
                intent.putExtra("elearningId", currentCourse.getMaxScore());
                intent.putExtra("currCourse", currentCourse);
                intent.putExtra("courseUpdateDetails", response.toString());
                intent.putExtra("hasCourseUpdateExpired", currentCourse.isGraded());
                startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    public void requestUpgrade(Question model) {

        boolean hasInternet = NetworkUtils.isNetworkAvailable(this);

        // With no network, only a toast placed by the action bar height is shown, and no request
        // is sent.
        if (hasInternet) {

            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.show();

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("elearningId", "" + model.getMaxScore());

            ApiClient client = new ApiClient(this);
            String baseUrl = prefs.getString("API_URL_LOOPER", null);
            // Request code 2 routes the reply to the upgrade branch of onResult.
            client.requestPost(baseUrl, "course-upgrade--provide-projected-percentage", upgradeOptions, this, params, 2);
            // Set just after the request is issued; onResult reads it when the reply arrives.
            this.currentCourse = model;

        } else {

            if (getSupportActionBar() != null) {
                NetworkUtils.showNoInternetToast(this, getLayoutInflater(),
                        getSupportActionBar().getHeight());
            }
        }
    }

    private void showInfoSnackbar(String msg) {
        int length = Snackbar.LENGTH_LONG;
        Snackbar.make(this.drawerLayout, msg, length).show();
    }

    private void saveCachedImage(Bitmap bitmap, String imageName) {
        String extStorageAppBasePath;
        extStorageAppBasePath = "" + getExternalCacheDir();
        File cacheImagePath = new File(extStorageAppBasePath + "/saved_cache_images");

        // mkdirs creates the folder tree on first use.
        if (!cacheImagePath.exists()) {
            cacheImagePath.mkdirs();
        }

        String filename = "Image-" + imageName + ".jpg";
        File pictureFile = new File(cacheImagePath, filename);

        // An existing file is never overwritten, so a cached logo stays as it is.
        if (pictureFile.exists()) {
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // Write errors are ignored; applyAffiliateHeader then finds no usable file and falls
            // back to the default header.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onImageLoaded(Drawable drawable) {

        try {

            int affiliateId = prefs.getInt("AFFILIATE_ID", 0);

            // Only bitmap drawables are cached; any other drawable still leads to
            // applyAffiliateHeader, which finds no file and, with the one download already used,
            // shows the default header.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bdrawable = (BitmapDrawable) drawable;
                saveCachedImage(bdrawable.getBitmap(), "affiliate-logo-" + affiliateId);
            }

            applyAffiliateHeader();

        } catch (Exception ignored) {
        }
    }

    // </editor-fold>
}
