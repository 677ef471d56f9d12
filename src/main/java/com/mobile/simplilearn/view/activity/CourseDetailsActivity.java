/*
 * Shows one course as six pages in a tab strip over a pager that cannot be swiped, with a player
 * area above them that plays the selected chapter. A chapter chosen through the list callback goes
 * through onChapterSelected to one of three places: an HTML player fragment, a video fragment
 * tagged mp4_fragment, or a mock test activity. When a cast session is connected, a video file
 * path is first turned into a signed URL by an API call and then loaded on the remote device.
 * expandPlayer and collapsePlayer move the player between a bottom bar and a top panel, and they
 * share state such as isExpanded, isFullscreen, jwFragment, playerController and currentFragment
 * with the rest of the class. Cast listeners are added in onResume and removed in onPause, and the
 * app-state receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.mobile.simplilearn.view.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.mobile.customwidgets.NonSwipeableVideoPager;
import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.DisplayUtils;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.logging.Logger;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.PlaybackNotifications;
import com.mobile.simplilearn.network.WebEngageTracker;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.ui.callbacks.ListCallback;
import com.mobile.customwidgets.LoadingDialog;
import com.mobile.simplilearn.course.fragment.CertificateFragment;
import com.mobile.simplilearn.course.fragment.CourseDetailFragment;
import com.mobile.simplilearn.course.fragment.CoursePlayerFragment;
import com.mobile.simplilearn.course.fragment.DownloadsFragment;
import com.mobile.simplilearn.course.fragment.ForumFragment;
import com.mobile.simplilearn.course.fragment.NotesFragment;
import com.mobile.simplilearn.course.fragment.UrlFragment;
import com.mobile.simplilearn.course.fragment.VideoPlayerFragment;
import com.mobile.simplilearn.liveclasses.LiveClassesFragment;
import app.player.PlayerView;
import app.core.PlayerState;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shows a course in tabs and plays its HTML and MP4 chapters, locally or on a cast device.
 */

public class CourseDetailsActivity
        extends BaseActivity
        implements ApiClient.ResultCallback, DialogInterface.OnDismissListener, ListCallback, View.OnClickListener {

    /**
     * Set only by onConfigurationChanged while the syllabus page (pager item 0) is current.
     * updatePlayerSize reads it to size the player to the full display height, and onBackPressed
     * reads it to rotate back to portrait instead of leaving.
     */
    private boolean isFullscreen = false;
    /**
     * Video player fragment tagged "mp4_fragment". It is null until a video chapter is shown, and
     * showHtmlChapter re-reads it from the fragment manager, so it can be null again afterwards.
     * pausePlayback, onBackPressed, updatePlayerSize and collapsePlayer all branch on whether it
     * is null.
     */
    VideoPlayerFragment jwFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the HTML chapter fragment while one is shown. showPlayerForChapter overwrites it with
     * the result of the "html_fragment" tag lookup, which can be null.
     */
    private Fragment currentFragment;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private ProgressBar progressBar;

    RelativeLayout rootContainer;
    TabLayout tabLayout;

    NonSwipeableVideoPager videoPager;
    private TabPagerAdapter pagerAdapter;
    private LinearLayout secondaryView;
    private FrameLayout playerFrame;
    private FrameLayout jwPlayerFrame;
    private FrameLayout urlFragmentFrame;
    /**
     * Web page overlay shown in the url_fragment frame. showUrlFragment creates it, and
     * onBackPressed asks it to handle back before anything else.
     */
    private UrlFragment urlFragment;
    private ImageButton nextButton, prevButton;
    private RelativeLayout videoLayout, progressBox;
    private LinearLayout mainVideoView;
    private ImageButton playPauseButton;
    private Module currentChapter;
    private TextView labelTitle, topicTitle;
    /**
     * Maps a local file path to the remote URL returned by the signed-URL request, so
     * playChapterFile can cast the same file again without another API call.
     */
    private HashMap<String, String> urlMap;

    /**
     * Player view taken from jwFragment. Several methods re-fetch it right before use, because it
     * goes stale when jwFragment is replaced.
     */
    private PlayerView playerController;
    /**
     * isExpanded is true while expandPlayer's layout is active, meaning the player is shrunk to a
     * bottom bar and the tab pages fill the screen above it. collapsePlayer sets it back to false.
     */
    public boolean isPlaying = false, isExpanded = false, isPlayerHidden = false, isMiniPlayerMode = false;

    public String courseName;
    /**
     * chapterIndex is the list position passed to onLectureSelected.
     */
    public int pageIndex, chapterIndex;
    public Question courseModel;

    private CastContext mCastContext;
    public CastSession mCastSession;
    public boolean isRotationLocked;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastStateListener mCastStateListener;
    /**
     * Kept so an overlay that is already shown can be removed before a new one is built. The
     * dismiss listener sets it back to null.
     */
    @Nullable
    private IntroductoryOverlay mIntroductoryOverlay;
    /**
     * A single callback instance, so the object registered in loadRemoteMedia is the same one that
     * onBackPressed and onDestroy unregister.
     */
    private final RemoteMediaClient.Callback mRemoteMediaClientCallback = new StatusCallback();
    /**
     * Indexed by the order used in setupTabs. The live classes tab uses its own drawable, so index
     * 1 here is the notes icon, not the second tab.
     */
    private int[] tabIcons = {
            R.drawable.learn_selected,
            R.drawable.note,
            R.drawable.forum,
            R.drawable.ic_clp_certificate,
            R.drawable.download
    };
    /**
     * Course values copied from the intent's course model in onCreate and passed to every tab page
     * as fragment arguments. The string fields here hold integers converted with Integer.toString.
     */
    private String courseProgress, categoryId, melvinCourseId, courseImage;
    private int courseId, courseDbId, daysLeft, totalLeft;
    /**
     * Request context set by playChapterFile just before the signed-URL request and read back in
     * onResult for call id 1.
     */
    private String pendingFilePath;
    private Module pendingChapter;
    private RawResponse requestParams;
    /**
     * 1 means certificate and 2 means PDU in performPendingAction. It is stored before the
     * permission prompt so the action can still run after the asynchronous grant arrives.
     */
    private int pendingAction;

    private MenuItem resolutionItem, castMenuItem;
    /**
     * noteOffset is passed to NotesFragment.loadNotes and is reset to 0 in pausePlayback.
     * noteViewCount counts note views for this activity instance and goes into the analytics
     * label.
     */
    private int noteOffset, noteViewCount;

    /**
     * Switched to REMOTE in onCreate when a session is already connected, and again in
     * loadRemoteMedia. Nothing shown here switches it back to LOCAL. restorePlayerControls
     * branches on it.
     */
    public PlaybackMode playbackMode = PlaybackMode.LOCAL;
    boolean isOffline = false;
    /**
     * Start of the current offline interval. It is set in onResume and reset in onPause, in both
     * cases only while the isAppOffline preference is true.
     */
    private long lastOfflineTime;
    /**
     * Read from the OPEN_CERT_TAB extra. When true, checkOfflineStatus selects tab 4, the
     * certificate tab.
     */
    private boolean openCertTab = false;
    /**
     * Set to true in updateCastPauseState while the remote player reports playing, and cleared
     * when it reports idle or when the user leaves through onBackPressed.
     */
    private boolean castPaused = false;

    private Analytics analytics;

    /**
     * Gates the loading dialogs and the progress bar in playChapter. Combined with the background
     * playback preference, it also selects the reuse path in showPlayerForChapter.
     */
    public boolean dialogsAllowed = true;

    /**
     * Set back to null in onStop after any dismissal, so a stopped activity never keeps a
     * reference to a shown dialog.
     */
    @Nullable
    private LoadingDialog loadingDialog;

    // receives app state broadcasts
    BroadcastReceiver offlineReceiver = new CourseDetailsReceiver(this);

    /**
     * Each tab carries one of these as its tag, and TabPagerAdapter.getItem maps the tag to a
     * fragment class. The constant order matches the order in which setupTabs adds the tabs.
     */
    public enum TabType {
        SYLLABUS, LVC, NOTES, FORUM, CERTIFICATE, DOWNLOADS
    }

    /**
     * Chooses where playback controls apply: the on-device player (LOCAL) or the cast receiver
     * (REMOTE).
     */
    public enum PlaybackMode {
        LOCAL, REMOTE
    }

    /**
     * Builds each page from the tab at the same index, so the tabs must exist before the adapter
     * is attached; onCreate calls setupTabs first. fragmentCache mirrors the live page fragments,
     * so the activity can call into a page by its position.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        SparseArray<Fragment> fragmentCache = new SparseArray<>();
        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns null when the page at this position has not been instantiated or has been
         * destroyed. Callers test with instanceof, which is false for null, so they skip their
         * work.
         */
        Fragment getFragmentAt(int position) {
            return fragmentCache.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cache entry is dropped before super destroys the fragment, so the cache never
            // hands out a fragment the pager has let go.
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // The page type comes from the tag of the tab at the same position. If there is no tab
            // there, currentTab stays null and the method returns null.
            TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
            TabType currentTab = null;
            if (selectedTab != null) {
                currentTab = (TabType) selectedTab.getTag();
            }
            // Every page receives the same course bundle. LAST_VIEWED_POS is always 0.
            Bundle args = new Bundle();
            args.putInt("COURSE_PRIMARY_ID", courseDbId);
            args.putInt("COURSE_ID", courseId);
            args.putString("COURSE_NAME", courseName);
            args.putString("CATEGORY_ID", categoryId);
            args.putString("MELVIN_COURSE_ID", melvinCourseId);
            args.putInt("COURSE_DAYS_LEFT", daysLeft);
            args.putInt("LAST_VIEWED_POS", 0);
            args.putInt("COURSE_TOTAL_LEFT", totalLeft);
            args.putString("COURSE_IMAGE", courseImage);
            args.putString("COURSE_PROGRESS", courseProgress);

            Fragment targetFragment = null;
            if (currentTab != null) {
                switch (currentTab) {
                    case SYLLABUS:
                        targetFragment = new CourseDetailFragment();
                        break;
                    case NOTES:
                        targetFragment = new NotesFragment();
                        break;
                    case FORUM:
                        targetFragment = new ForumFragment();
                        break;
                    case CERTIFICATE:
                        targetFragment = new CertificateFragment();
                        break;
                    case DOWNLOADS:
                        targetFragment = new DownloadsFragment();
                        break;
                    case LVC:
                        // Built through newInstance, which may already attach arguments. The
                        // branch below merges the course values into existing arguments for that
                        // case.
                        targetFragment = LiveClassesFragment.newInstance(courseModel);
                        break;
                    default:
                        targetFragment = new Fragment();
                        break;
                }
            }
            if (targetFragment != null) {
                // A fragment that already has arguments keeps them and gains the course values.
                // putAll overwrites any keys with the same names.
                if (targetFragment.getArguments() == null) {
                    targetFragment.setArguments(args);
                } else {
                    targetFragment.getArguments().putAll(args);
                }
            }
            return targetFragment;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records the fragment whether super created it or returned one the fragment manager
            // already held. After a state restore, getItem is not called for existing pages, so
            // this is where the cache gets filled.
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Six pages, one per tab added in setupTabs. This count and that list must change
            // together.
            return 6;
        }
    }

    /**
     * The listener is created once in onCreate. It is added to the session manager in onResume and
     * removed in onPause.
     */
    private void createSessionListener() {
        mSessionManagerListener = new CourseCastListener(this);
    }

    /**
     * Back is handled in a fixed order. First the URL overlay; then, in fullscreen with no video
     * fragment, a rotation to portrait; then a return from a non-first tab to the syllabus; only
     * after all of these does it clean up and finish.
     */
    @Override
    public void onBackPressed() {
        // Counts as visible if a fragment tagged url_fragment is attached, or if its frame is
        // still shown.
        boolean isUrlFragmentVisible = (getSupportFragmentManager().findFragmentByTag("url_fragment")) == null ?
                (urlFragmentFrame.getVisibility() == View.VISIBLE) : true;
        if (!isUrlFragmentVisible) {
            try {
                // Requesting portrait is enough here, because onConfigurationChanged then leaves
                // fullscreen and restores the layout.
                if (jwFragment == null && isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }

                // Going back from any other tab first returns to the syllabus tab rather than
                // closing the screen.
                if (videoPager != null && videoPager.getCurrentItem() > 0) {
                    Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                    return;
                }

                if (currentFragment != null && currentFragment instanceof CoursePlayerFragment) {
                    ((CoursePlayerFragment) currentFragment).clearPlayer();
                }

                // When this activity is the task root, MainActivity is started so that finishing
                // this screen does not leave the app with no screen.
                if (isTaskRoot()) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }

                castPaused = false;

                // Unregistering the remote callback stops cast status updates from reaching this
                // activity after it finishes.
                if (mCastSession != null && mCastSession.isConnected()) {
                    RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        remoteMediaClient.unregisterCallback(mRemoteMediaClientCallback);
                    }
                }
            } catch (Exception ignored) {
            }
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_right_to_left_fast);
        } else {
            // A false return means the overlay did not consume back, so the overlay is removed.
            if (!urlFragment.handleBack()) {
                removeUrlFragment();
            }
        }
    }

    /**
     * The mini-player button toggles between play and pause based on the player's state. Tapping
     * the bar's text area returns to the syllabus tab, but only while the player is in bar layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.miniPlayerControl:
                if (jwFragment != null) {
                    playerController = jwFragment.getPlayerView();

                    if (playerController != null) {
                        // Only PAUSED counts as paused. Any other state, idle included, takes the
                        // pause branch.
                        if (playerController.getState() == PlayerState.PAUSED) {
                            playPauseButton.setImageResource(R.drawable.player_pause);
                            playerController.play();
                            selectFirstTab();
                        } else {
                            playPauseButton.setImageResource(R.drawable.player_play);
                            pausePlayback();
                        }
                    }
                }
                break;
            case R.id.bottom_player_txt_box:
                selectFirstTab();
                break;
        }
    }

    /**
     * Applies only while the syllabus page (item 0) is current; rotations on other pages leave the
     * layout alone. Landscape hides the pages and sets fullscreen, portrait reverses this, and
     * both resize the player from the new display metrics.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                videoPager.getCurrentItem() == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            secondaryView.setVisibility(View.GONE);
            isFullscreen = true;
            updatePlayerSize();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT &&
                videoPager.getCurrentItem() == 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            secondaryView.setVisibility(View.VISIBLE);
            isFullscreen = false;
            updatePlayerSize();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.OverlayAppTheme);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        analytics = new Analytics(this);
        analytics.sendScreenView("Course Learning View");

        prefs = getSharedPreferences("SimplilearnPrefs", 0);
        prefsEditor = prefs.edit();

        // The resolution preferences are reset to HD on every launch, so toggleResolution always
        // starts from HD on a new screen.
        prefsEditor.putBoolean("PLAYER_RESOLUTION_DEFAULT", true);
        prefsEditor.putString("PLAYER_RESOLUTION_STRING", "HD");
        prefsEditor.apply();

        isOffline = prefs.getBoolean("isAppOffline", false);

        urlMap = new HashMap<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (getIntent().hasExtra("OPEN_CERT_TAB")) {
                openCertTab = extras.getBoolean("OPEN_CERT_TAB");
            }
            // If there are no extras or no course model, the course fields keep their defaults (0
            // or null) and the tab pages receive those values.
            courseModel = (Question) extras.getSerializable("COURSE_MODEL");
            if (courseModel != null) {
                courseDbId = courseModel.getNumber();
                courseId = courseModel.getMaxScore();
                courseName = courseModel.getText();
                daysLeft = courseModel.getRetryLimit();
                totalLeft = courseModel.getSectionIndex();
                courseImage = courseModel.getFeedback();
                courseProgress = Integer.toString(courseModel.getGroupIndex());
                categoryId = Integer.toString(courseModel.getWeight());
                melvinCourseId = Integer.toString(courseModel.getMinScore());
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(courseName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A layout inflation failure is logged to Crashlytics and is not rethrown.
        try {
            setContentView(R.layout.activity_course_video);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        mCastContext = CastContext.getSharedInstance(this);
        mCastSession = mCastContext.getSessionManager()
                .getCurrentCastSession();

        createSessionListener();
        // Whenever cast devices become available, the intro overlay is posted 200 ms later. This
        // gives the cast button's action view time to be measured, since showCastIntroOverlay
        // skips a view with zero size.
        mCastStateListener = newState -> {
            if (newState != CastState.NO_DEVICES_AVAILABLE) {
                new Handler().postDelayed(
                        this::showCastIntroOverlay, 200);
            }
        };

        // A session that is already connected at launch puts the screen into remote playback mode
        // from the start.
        if (mCastSession != null && mCastSession.isConnected()) {
            playbackMode = PlaybackMode.REMOTE;
        }

        tabLayout = findViewById(R.id.tabs);
        mainVideoView = findViewById(R.id.main_video_view);
        secondaryView = findViewById(R.id.secondary_view);
        LinearLayout miniPlayerBar = findViewById(R.id.bottom_player_txt_box);
        playPauseButton = findViewById(R.id.miniPlayerControl);
        progressBox = findViewById(R.id.progress_box);
        playerFrame = findViewById(R.id.fragment_container_video_play);
        jwPlayerFrame = findViewById(R.id.fragment_container_video_playjw);
        urlFragmentFrame = findViewById(R.id.url_fragment);
        videoPager = findViewById(R.id.video_feature_pager);
        videoLayout = findViewById(R.id.video_layout);
        labelTitle = findViewById(R.id.label_title);
        topicTitle = findViewById(R.id.topic_title);
        progressBar = findViewById(R.id.id_progress_bar);
        rootContainer = findViewById(R.id.container);
        nextButton = findViewById(R.id.jwnextcontrol);
        prevButton = findViewById(R.id.jwprevcontrol);

        miniPlayerBar.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

        progressBox.setVisibility(View.GONE);
        setElevation(20, tabLayout);
        setElevation(0, mainVideoView);

        // With six pages, an offscreen limit of 5 keeps every page alive from any position, so the
        // fragmentCache entries stay valid while the user switches tabs.
        videoPager.setOffscreenPageLimit(5);
        setupTabs();
        setupTabListener();
        // The adapter is attached after setupTabs, because getItem reads the tab tags to decide
        // each page's type.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        videoPager.setAdapter(pagerAdapter);
        setupPagerListener();
        videoPager.setPagingEnabled(false); // disable swiping between tabs
        updatePlayerSize();
        mainVideoView.bringToFront();

        loadCourse(courseModel);
        setNavButtonsVisible(false, false);
        // The screen starts locked to portrait. resetOrientation unlocks it later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        registerOfflineReceiver();
    }

    /**
     * The cast route button is hidden while the app is offline. resolutionItem is kept so
     * toggleResolution can change its icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_playback, menu);
        resolutionItem = menu.findItem(R.id.hd_btn);
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu,
                R.id.media_route_menu_item);

        // This local variable shadows the field and reads the current preference value, not the
        // one captured in onCreate.
        boolean isOffline = prefs.getBoolean("isAppOffline", false);
        castMenuItem.setVisible(!isOffline);

        return true;
    }

    /**
     * Unregisters the app-state receiver, removes the temp entry in the external cache directory,
     * detaches the remote media callback and cancels the playback notification with id 1100.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterOfflineReceiver();
        String tempPath = getExternalCacheDir() + "/temp";
        File tempDir = new File(tempPath);
        if (tempDir.exists()) {
            tempDir.delete();
        }

        if (mCastSession != null && mCastSession.isConnected()) {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                remoteMediaClient.unregisterCallback(mRemoteMediaClientCallback);
            }
        }

        PlaybackNotifications.cancelNotification(this, 1100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 26 is consumed here: the local player is told to play if a controller exists,
        // and returning true stops default handling.
        if (event.getKeyCode() == 26) {
            if (playerController != null) playerController.play();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the notification whose id arrives in the notification_id extra; getInt returns 0
     * when the extra is absent. setIntent is not called, so getIntent still returns the launch
     * intent that checkTestPaused restarts with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                PlaybackNotifications.cancelNotification(this, extras.getInt("notification_id"));
            }
        }
    }

    /**
     * The HD item toggles the stream resolution and home goes through the same path as the back
     * button. Every item is also passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.hd_btn:
                toggleResolution();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cast listeners are removed here, matching their addition in onResume. While offline, the
     * time since resume is sent as an event value in seconds.
     */
    @Override
    public void onPause() {
        mCastContext.removeCastStateListener(mCastStateListener);
        super.onPause();
        if (prefs != null && prefs.getBoolean("isAppOffline", false) && analytics != null) {
            long current = System.currentTimeMillis();
            // Integer division drops the remainder. For example, resumed at 1,000,000 ms and
            // paused at 1,095,400 ms gives 95 seconds.
            long seconds = (current - lastOfflineTime) / 1000L;
            lastOfflineTime = System.currentTimeMillis();
            analytics.sendEvent("Offline",
                    "Offline Learning",
                    courseName,
                    true,
                    seconds
            );
        }
        mCastContext.getSessionManager()
                .removeSessionManagerListener(mSessionManagerListener, CastSession.class);
    }

    /**
     * Request code 1 comes from requestStoragePermission. An empty grantResults array, which
     * happens when the request is interrupted, falls into the toast branch along with a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performPendingAction();
                } else {
                    Toast.makeText(this, "Please provide permission to continue download", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Listeners are added before super.onResume, matching their removal in onPause. The offline
     * interval starts now, and checkTestPaused may restart the whole activity.
     */
    @Override
    public void onResume() {
        mCastContext.addCastStateListener(mCastStateListener);
        mCastContext.getSessionManager()
                .addSessionManagerListener(mSessionManagerListener, CastSession.class);
        super.onResume();
        if (prefs != null && prefs.getBoolean("isAppOffline", false)) {
            lastOfflineTime = System.currentTimeMillis();
        }
        checkTestPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed on stop so it is not left attached to a window that is no longer
        // visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Handles API callbacks. The progress bar is hidden for every result. Call id 1, the
     * signed-URL request from playChapterFile, casts only on status 200; any other status just
     * hides progress. Call id 2 re-shows the video player for the current chapter.
     */
    @Override
    public void onResult(int status, Boolean success, int callId) {
        try {
            hideProgress();
            String remotePath;
            switch (callId) {
                case 1:
                    if (status == 200) {
                        // Reads "path" from the raw response, caches it under the pending file
                        // path and casts the pending chapter. A missing key throws and is
                        // swallowed below.
                        remotePath = requestParams.getRawData().getString("path");
                        urlMap.put(pendingFilePath, remotePath);
                        castChapter(pendingChapter, remotePath);
                    }

                    break;
                case 2:
                    showPlayerForChapter(currentChapter);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * This and the next four page helpers share one pattern: force portrait, switch the player to
     * bar layout if it is not already, then ask the page at that pager position to load its data.
     * The page is called only if it is cached and of the expected type.
     */
    final void showCertificatePage(int offset) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!isExpanded) {
            expandPlayer();
        }
        Fragment certFragment = pagerAdapter.getFragmentAt(offset);
        if (certFragment instanceof CertificateFragment) {
            ((CertificateFragment) certFragment).requestStatus(currentChapter);
        }
    }

    final void showLiveClassesPage(int offset) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!isExpanded) {
            expandPlayer();
        }
        // Live classes are loaded with the numeric course id as a string and the "course_classes"
        // key.
        Fragment liveClassesFragment = pagerAdapter.getFragmentAt(offset);
        if (liveClassesFragment instanceof LiveClassesFragment) {
            ((LiveClassesFragment) liveClassesFragment).loadClasses(Integer.toString(courseId), "course_classes");
        }
    }

    final void showDownloadsPage(int offset) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!isExpanded) {
            expandPlayer();
        }

        Fragment downloadsFragment = pagerAdapter.getFragmentAt(offset);
        if (downloadsFragment instanceof DownloadsFragment) {
            ((DownloadsFragment) downloadsFragment).loadDownloads();
        }
    }

    final void showForumPage(int offset) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!isExpanded) {
            expandPlayer();
        }
        Fragment forumFragment = pagerAdapter.getFragmentAt(offset);
        if (forumFragment instanceof ForumFragment) {
            ((ForumFragment) forumFragment).loadThreads();
        }
    }

    final void showNotesPage(int offset) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!isExpanded) {
            expandPlayer();
        }
        Fragment notesFragment = pagerAdapter.getFragmentAt(offset);
        // Notes load starting from noteOffset, which pausePlayback resets to 0.
        if (notesFragment instanceof NotesFragment) {
            ((NotesFragment) notesFragment).loadNotes(noteOffset);
        }
    }

    /**
     * No action is taken when a dialog that uses this listener is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Acts on the page that is current when it runs, which is normally after a permission grant.
     * Certificate pages use pendingAction 1 or 2; other values do nothing. Downloads pages ignore
     * pendingAction.
     */
    private void performPendingAction() {
        int currentPageIndex = videoPager.getCurrentItem();
        Fragment currentFragment = pagerAdapter.getFragmentAt(currentPageIndex);
        if (currentFragment instanceof CertificateFragment) {
            if (pendingAction == 1) {
                ((CertificateFragment) currentFragment).onCertificateClicked();
            } else if (pendingAction == 2) {
                ((CertificateFragment) currentFragment).onPduClicked();
            }
        } else if (currentFragment instanceof DownloadsFragment) {
            ((DownloadsFragment) currentFragment).downloadSelected();
        }
    }

    /**
     * Pauses the video player when a video fragment exists, using the playerController that
     * onClick just refreshed. Otherwise it pauses the HTML player and resets noteOffset.
     */
    private void pausePlayback() {
        if (jwFragment != null) {
            playerController.pausePlayer();
        } else {
            if (currentFragment != null && currentFragment instanceof CoursePlayerFragment) {
                noteOffset = 0;
                ((CoursePlayerFragment) currentFragment).pausePlayer();
            }
        }
    }

    final void showOfflineMessage() {
        Snackbar.make(rootContainer, R.string.feature_unavailable_offline_txt, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Only hides the soft keyboard; any failure is ignored.
     */
    final void launchDownloader() {
        try {
            KeyboardHider keyboardHider = new KeyboardHider(this);
            keyboardHider.hideKeyboard(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Tells the syllabus page at position 0 that the selection changed, if that page is cached.
     */
    final void refreshSyllabus() {
        Fragment currentFragment = pagerAdapter.getFragmentAt(0);
        if (currentFragment instanceof CourseDetailFragment) {
            ((CourseDetailFragment) currentFragment).notifySelectionChanged();
        }
    }

    /**
     * Unlocks orientation. If the player is in bar layout, it is moved back to the top panel.
     */
    final void resetOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (isExpanded) {
            collapsePlayer();
        }
    }

    private void registerOfflineReceiver() {
        // Listens for local broadcasts with the APP_STATE action. onDestroy unregisters the
        // receiver.
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .registerReceiver(
                        offlineReceiver,
                        new IntentFilter("com.mobile.simplilearn.APP_STATE")
                );
    }

    /**
     * Has no effect unless the player is in bar layout.
     */
    private void selectFirstTab() {
        if (isExpanded) {
            Objects.requireNonNull(tabLayout.getTabAt(0)).select();
        }
    }

    /**
     * Enters mini mode by clearing the nav button margins, hiding both buttons and turning off the
     * video player's own controls. The pause icon is shown, so a tap on the button will pause.
     */
    private void showMiniPlayer() {
        isMiniPlayerMode = true;
        resetNavButtonParams();
        setNavButtonsVisible(false, false);

        if (jwFragment != null) {
            playerController = jwFragment.getPlayerView();
            if (playerController != null) {
                playerController.setControls(false);
            }

        }
        playPauseButton.setImageResource(R.drawable.player_pause);
    }

    /**
     * Sends the cast device's friendly name with the course name. Exceptions, such as a session
     * with no device, are ignored.
     */
    private void reportCastVideo() {
        try {
            String deviceName = mCastSession.getCastDevice().getFriendlyName();
            analytics.sendEvent("Learning",
                    "Video casted",
                    courseName + " | " + deviceName,
                    false,
                    0
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * The order of these tabs fixes the positions used throughout the class: 0 syllabus, 1 live
     * classes, 2 notes, 3 forum, 4 certificate, 5 downloads.
     */
    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText("Syllabus").setIcon(tabIcons[0]).setTag(TabType.SYLLABUS));
        tabLayout.addTab(tabLayout.newTab().setText("Live Classes").setIcon(R.drawable.ic_live_classes).setTag(TabType.LVC));
        tabLayout.addTab(tabLayout.newTab().setText("Notes").setIcon(tabIcons[1]).setTag(TabType.NOTES));
        tabLayout.addTab(tabLayout.newTab().setText("Forum").setIcon(tabIcons[2]).setTag(TabType.FORUM));
        tabLayout.addTab(tabLayout.newTab().setText("Certificate").setIcon(tabIcons[3]).setTag(TabType.CERTIFICATE));
        tabLayout.addTab(tabLayout.newTab().setText("Downloads").setIcon(tabIcons[4]).setTag(TabType.DOWNLOADS));

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Walks TabLayout's view tree: child 0 is the tab strip, its child i is the tab view,
            // and that view's child 0 is the icon. There is no try block here, so a different tree
            // shape makes these casts throw during onCreate.
            LinearLayout tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            ImageView iconView = (ImageView) tab.getChildAt(0);
            ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
            // shrink the margin between tab image and text
            ((ViewGroup.MarginLayoutParams) iconParams).setMargins(0, 2, 0, 2);
            tabLayout.requestLayout();
        }
    }

    private void showCastIntroOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay.remove();
        }
        if ((castMenuItem != null) && castMenuItem.isVisible()) {
            // The overlay needs a measured anchor. A button that has not been laid out is skipped
            // until the next cast state change.
            if (castMenuItem.getActionView().getWidth() > 0 && castMenuItem.getActionView()
                    .getHeight() > 0) {
                mIntroductoryOverlay = new IntroductoryOverlay.Builder(
                        this, castMenuItem)
                        .setTitleText("Introducing Cast")
                        .setSingleTime()
                        .setOnOverlayDismissedListener(
                                () -> mIntroductoryOverlay = null)
                        .build();
                mIntroductoryOverlay.show();
            }
        }
    }

    /**
     * Moves the player into bar layout. The main view gets a fixed 72 dp height at the bottom of
     * the parent, the video box shrinks to 100 by 72 dp, and the pages fill the space above it.
     * The progress box appears, and the player's own controls are turned off.
     */
    public void expandPlayer() {
        showMiniPlayer();
        mainVideoView.setBackgroundColor(Color.parseColor("#ffffff"));
        setupLayoutTransition();

        int pbBarHeight = DisplayUtils.dpToPx(this, 72);
        int pbBarWidth = DisplayUtils.dpToPx(this, 100);

        RelativeLayout.LayoutParams mainVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pbBarHeight);

        // addRule with an anchor of 0 removes that rule, so the top alignment set by
        // collapsePlayer is cleared before bottom alignment is added.
        mainVideoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        mainVideoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mainVideoView.setLayoutParams(mainVideoParams);
        mainVideoView.requestLayout();

        LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(pbBarWidth, pbBarHeight);
        videoLayout.setLayoutParams(videoLayoutParams);
        videoLayout.requestLayout();

        RelativeLayout.LayoutParams secondaryViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        secondaryViewParams.addRule(RelativeLayout.BELOW, 0);
        // BELOW is removed and ABOVE is set against the main video view, so the pages sit over the
        // bar instead of under the player.
        secondaryViewParams.addRule(RelativeLayout.ABOVE, R.id.main_video_view);
        secondaryView.setLayoutParams(secondaryViewParams);
        secondaryView.requestLayout();
        progressBox.setVisibility(View.VISIBLE);
        this.isExpanded = true;

        if (playerController != null) {
            playerController.setControls(false);
        }
    }

    /**
     * Undoes expandPlayer. The main view returns to the top at its content height, the pages sit
     * below it, and the progress box is hidden.
     */
    private void collapsePlayer() {
        isMiniPlayerMode = false;
        mainVideoView.setBackgroundColor(Color.parseColor("#444444"));
        setupLayoutTransition();

        RelativeLayout.LayoutParams mainVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        mainVideoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainVideoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        mainVideoView.setLayoutParams(mainVideoParams);

        LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        videoLayout.setLayoutParams(videoLayoutParams);
        videoLayout.requestLayout();

        RelativeLayout.LayoutParams secondaryViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        secondaryViewParams.addRule(RelativeLayout.BELOW, R.id.main_video_view);
        secondaryView.setLayoutParams(secondaryViewParams);
        progressBox.setVisibility(View.GONE);
        this.isExpanded = false;

        // With a video player present, restorePlayerControls runs first (it pauses in local mode).
        // Then the controls and nav buttons return, the size is recomputed, and playback is
        // started again.
        if (jwFragment != null && playerController != null) {
            restorePlayerControls();
            if (playerController != null) {
                playerController.setControls(true);
            }

            setNavButtonsVisible(true, true);
            updatePlayerSize();
            jwFragment.getPlayerView().play();
        }
    }

    /**
     * In local mode this pauses the on-device player. In remote mode it only shows the action bar
     * again.
     */
    private void restorePlayerControls() {
        if (playbackMode == PlaybackMode.LOCAL) {
            if (playerController != null) {
                playerController.pausePlayer();
            }
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        }
    }

    /**
     * Flips the stored resolution flag and logs the change. Starting from true and "HD", the icon
     * becomes off, false and "SD" are stored, and the label is "course | HD | SD"; from false, the
     * new value is "HD".
     */
    private void toggleResolution() {
        String newResolution = "HD";
        try {
            boolean isHd = prefs.getBoolean("PLAYER_RESOLUTION_DEFAULT", true);
            String resolutionString = prefs.getString("PLAYER_RESOLUTION_STRING", "HD");

            if (isHd) {
                resolutionItem.setIcon(R.drawable.ic_hd_off);
                newResolution = "SD";
            } else {
                resolutionItem.setIcon(R.drawable.ic_hd_on);
            }

            prefsEditor.putBoolean("PLAYER_RESOLUTION_DEFAULT", !isHd);
            prefsEditor.putString("PLAYER_RESOLUTION_STRING", newResolution);
            prefsEditor.apply();

            String label = courseName + " | " + resolutionString + " | " + newResolution;
            analytics.sendEvent("Learning", "PMP Transcode Switched", label, false, 0);
        } catch (Exception ignored) {
        }
    }

    private MediaInfo buildCastMediaInfo(Module selectedChapter, String videoUrl) {
        // getProgress is treated as seconds for the stream duration. For example, 300 gives
        // 300,000 ms.
        int duration = selectedChapter.getProgress() * 1000;

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, selectedChapter.getTitle());
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, selectedChapter.getSummary());
        // SCO_ID is a custom metadata key holding getTotalLessons as a string.
        movieMetadata.putString("SCO_ID", Integer.toString(selectedChapter.getTotalLessons()));
        String imageUrl;
        // Uses the course model's feedback string as the poster image URL, or a fixed default
        // image when it is null.
        if (courseModel.getFeedback() != null) {
            imageUrl = courseModel.getFeedback();
        } else {
            imageUrl = "http://cdn.example/ice9/course_images/png250/default_course_icon.png";
        }
        movieMetadata.addImage(new WebImage(Uri
                .parse(imageUrl)));

        return new MediaInfo.Builder(videoUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("videos/mp4")
                .setMetadata(movieMetadata)
                .setStreamDuration(duration)
                .build();
    }

    /**
     * Sizes both player frames to the display width and a 16:9 height, or the full display height
     * in fullscreen. For example, a 1080 px wide display gives 1080*9/16 = 607 px with integer
     * division. Nav buttons are placed only when a video fragment exists.
     */
    public void updatePlayerSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = width * 9 / 16;
        height = !isFullscreen ? height : displayMetrics.heightPixels;

        ViewGroup.LayoutParams playerParams = playerFrame.getLayoutParams();
        playerParams.width = width;
        playerParams.height = height;
        playerFrame.setLayoutParams(playerParams);

        ViewGroup.LayoutParams jwPlayerParams = jwPlayerFrame.getLayoutParams();
        jwPlayerParams.width = width;
        jwPlayerParams.height = height;
        if (jwFragment != null) {
            jwPlayerFrame.setLayoutParams(jwPlayerParams);
            if ((prevButton != null) && (nextButton != null)) {
                Configuration config = getResources().getConfiguration();
                if (isFullscreen) {
                    // The margins are fractions of the screen width: 0.17 and 0.7 in fullscreen,
                    // 0.28 and 0.55 otherwise.
                    layoutNavButtons(0.17, 0.7, config);
                } else {
                    layoutNavButtons(0.28, 0.55, config);
                }
            }
        }
    }

    /**
     * Loads the media from position 0 with autoplay only when a session is connected. The options
     * menu is always invalidated so its items refresh.
     */
    private void castChapter(Module selectedChapter, String videoUrl) {
        if (mCastSession != null && mCastSession.isConnected()) {
            loadRemoteMedia(selectedChapter, videoUrl, 0, true);
        }
        invalidateOptionsMenu();
    }

    /**
     * Returns silently when there is no session or no remote client. The callback is registered
     * before load so status updates for the new media reach updateCastPauseState.
     */
    private void loadRemoteMedia(Module selectedChapter, String videoUrl, int startPosition, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }

        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        remoteMediaClient.registerCallback(mRemoteMediaClientCallback);
        playbackMode = PlaybackMode.REMOTE;

        MediaInfo mediaInfo = buildCastMediaInfo(selectedChapter, videoUrl);

        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(autoPlay)
                .setCurrentTime(startPosition).build());
        reportCastVideo();
    }

    /**
     * Each selection logs a navigation event. The screen is kept on only for MP4 chapters; CSV
     * chapters open a mock test, and OTHERS and unknown types do nothing else.
     */
    private void onChapterSelected(Module selectedChapter) {
        String label = courseName + " | list";
        analytics.sendEvent("Learning", "Chapter navigation", label, false, 0);

        switch (selectedChapter.getContentType()) {
            case WEB_CONTENT:
                setKeepScreenOn(false);
                playChapter(selectedChapter);
                break;
            case MP4:
                setKeepScreenOn(true);
                playChapter(selectedChapter);
                break;
            case CSV:
                setKeepScreenOn(false);
                openMockTest(selectedChapter);
                break;
            case OTHERS:
                setKeepScreenOn(false);
                break;
            default:
                setKeepScreenOn(false);
                break;
        }
    }

    /**
     * View elevation exists from API 21, so older devices skip it.
     */
    private void setElevation(int value, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(value);
        }
    }

    private void setupPagerListener() {
        videoPager.addOnPageChangeListener(new CourseDetailsPageListener(this));
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new CourseTabSelectedListener(this));
    }

    /**
     * Each call installs a fresh LayoutTransition with CHANGING enabled, so size and position
     * changes of children animate, not only views being added or removed. A new transition
     * listener is attached each time.
     */
    private void setupLayoutTransition() {
        rootContainer.setLayoutTransition(null);
        rootContainer.setLayoutTransition(new LayoutTransition());
        LayoutTransition layoutTransition = rootContainer.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.addTransitionListener(new CourseTransitionListener(this, layoutTransition));
    }

    /**
     * Takes one of three paths. A cached URL is cast immediately. Otherwise, with a connected
     * session, it stores the pending chapter and path and posts a get-signed-url request with call
     * id 1, which onResult completes. Without a session, nothing happens.
     */
    public void playChapterFile(Module selectedChapter, String filePath) {
        try {
            if (urlMap.containsKey(filePath)) {
                String resolvedUrl = urlMap.get(filePath);
                castChapter(selectedChapter, resolvedUrl);
            } else if (mCastSession != null && mCastSession.isConnected()) {
                showProgress();
                pendingChapter = selectedChapter;
                pendingFilePath = filePath;
                requestParams = new RawResponse();

                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("filePath", filePath);

                // The API base URL comes from preferences and is null if it was never stored.
                String requestUrl = prefs.getString("API_URL_LOOPER", null);
                new ApiClient(this).requestPost(requestUrl, "get-signed-url", requestParams, this, postParams, 1);
            }
        } catch (Exception ignored) {
        }
    }

    private void playChapter(Module selectedChapter) {
        // getEstimatedMinutes is used as the module type: 1 shows an HTML chapter and 3 shows the
        // video player. For other values, only the progress bar and titles are updated.
        int moduleType = selectedChapter.getEstimatedMinutes();
        if (dialogsAllowed) {
            showProgress();
        }
        showChapterTitles(selectedChapter);
        switch (moduleType) {
            case 1:
                showHtmlChapter(selectedChapter);
                break;
            case 3:
                showPlayerForChapter(selectedChapter);
                break;
        }
    }

    /**
     * executePendingTransactions makes the fragment findable by tag at once, which onBackPressed
     * relies on. commitAllowingStateLoss lets this run even after the activity state has been
     * saved.
     */
    public void showUrlFragment(String url) {
        urlFragmentFrame.setVisibility(View.VISIBLE);
        urlFragment = UrlFragment.newInstance(url);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.url_fragment, urlFragment, "url_fragment")
                .commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * The fragment is removed only if one was created, but the frame is hidden in every case.
     */
    public void removeUrlFragment() {
        if (urlFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .remove(urlFragment)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        urlFragmentFrame.setVisibility(View.GONE);
    }

    /**
     * Replaces any HTML fragment with a new CoursePlayerFragment for this chapter and stops the
     * video player, which stays attached but hidden. Progress is shown even when dialogsAllowed is
     * false.
     */
    private void showHtmlChapter(Module selectedChapter) {
        showProgress();

        setNavButtonsVisible(false, false);
        if (getSupportFragmentManager().findFragmentByTag("html_fragment") != null) {
            currentFragment = getSupportFragmentManager().findFragmentByTag("html_fragment");
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        // Re-reading here means jwFragment becomes null when no video fragment is attached.
        jwFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("mp4_fragment");

        if (jwFragment != null) {
            jwFragment.getPlayerView().stop();
        }
        jwPlayerFrame.setVisibility(View.GONE);
        playerFrame.setVisibility(View.VISIBLE);
        currentFragment = new CoursePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CHAPTER_OBJECT", selectedChapter);
        bundle.putString("COURSE_NAME", courseName);
        currentFragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container_video_play, currentFragment, "html_fragment")
                .commit();
    }

    /**
     * Drops any HTML fragment, then either reuses or recreates the video fragment, and finally
     * swaps the frame visibility and wires the next and previous buttons.
     */
    private void showPlayerForChapter(Module selectedChapter) {
        currentFragment = getSupportFragmentManager().findFragmentByTag("html_fragment");
        if (currentFragment != null) {
            currentFragment = getSupportFragmentManager().findFragmentByTag("html_fragment");
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }

        AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());
        boolean backgroundPlayback = preferences.isBackgroundPlayback();

        // Reuse path, taken when dialogs are suppressed and background playback is enabled. The
        // existing video fragment loads the chapter but stays paused, and a notification carries
        // the chapter title. If no fragment exists, nothing is created here.
        if (!dialogsAllowed && backgroundPlayback) {
            if (getSupportFragmentManager().findFragmentByTag("mp4_fragment") != null) {
                jwFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("mp4_fragment");
                if (jwFragment != null) {
                    playerController = jwFragment.getPlayerView();
                    jwFragment.setup(selectedChapter, courseName, false);
                    jwFragment.loadScoItem(selectedChapter);
                    playerController.pausePlayer();
                    PlaybackNotifications.showPlaybackNotification(this, selectedChapter.getTitle());
                }
            }
        } else {
            // Normal path: any old fragment is removed and a new one is attached.
            // executePendingTransactions attaches it synchronously before the frames are swapped
            // below.
            if (getSupportFragmentManager().findFragmentByTag("mp4_fragment") != null) {
                jwFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("mp4_fragment");
                getSupportFragmentManager().beginTransaction().remove(jwFragment).commit();
                Logger.log("JWPlayer", "removed exsiting jwPalyer fragment");
            }
            jwFragment = VideoPlayerFragment.newInstance();
            Logger.log("JWPlayer", "attached  new  jwPalyer fragment");
            jwFragment.setup(selectedChapter, courseName, false);
            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_video_playjw, jwFragment, "mp4_fragment")
                    .commit();

            fragmentManager.executePendingTransactions();
        }
        jwPlayerFrame.setVisibility(View.VISIBLE);
        playerFrame.setVisibility(View.GONE);
        setNavButtonsVisible(false, false);
        // The click listeners are bound again on each call, so each binding replaces the previous
        // one.
        nextButton.setOnClickListener(v -> nextChapter());
        prevButton.setOnClickListener(v -> previousChapter());
    }

    private void showChapterTitles(Module selectedChapter) {
        labelTitle.setText(selectedChapter.getSummary());
        topicTitle.setText(selectedChapter.getTitle());
    }

    /**
     * Only acts when the OPEN_CERT_TAB extra was set; index 4 is the certificate tab.
     */
    public void checkOfflineStatus() {
        if (openCertTab) {
            Objects.requireNonNull(tabLayout.getTabAt(4)).select();
        }
    }

    /**
     * Clears the login and affiliate preferences and deletes the app's files directory before
     * applying the edits. It then opens the login screen with the kickOut value as ORIGIN and
     * finishes.
     */
    private void logoutAndRedirect(int kickOut) {
        prefsEditor.putInt("HOME_INDEX", 0);
        prefsEditor.putBoolean("LOGGED_IN", false);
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

        FileStore fileStore = new FileStore(this);
        fileStore.deleteRecursively(new File(getFilesDir().toString()));
        prefsEditor.apply();

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.putExtra("ORIGIN", kickOut);
        startActivity(intent);
        finish();
    }

    /**
     * Only passes the course model to the tracker.
     */
    private void loadCourse(Question courseModel) {
        WebEngageTracker webEngageTracker = new WebEngageTracker(this);
        webEngageTracker.setCurrentCourse(courseModel);
    }

    /**
     * Acts as a toggle: if a dialog is showing, it is dismissed and no new one is created. A new
     * non-cancelable dialog is shown only when dialogsAllowed is true.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (dialogsAllowed) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void dismissDialogIfShowing() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Non-cancelable, so the only way out is the button, which logs out and opens the login
     * screen.
     */
    public void showSessionExpiredDialog(int kickOut) {
        new AlertDialog.Builder(this)
                .setTitle("Session Expired")
                .setMessage("You are logged in on another device. Please Log In Again.")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> logoutAndRedirect(kickOut))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    /**
     * Stores the chapter and its list position, then routes by content type. The list, module
     * progress and course arguments are not used.
     */
    @Override
    public void onLectureSelected(Module chapter, List<Module> list, int moduleProgress, Course2 course, int position) {
        this.currentChapter = chapter;
        this.chapterIndex = position;
        onChapterSelected(chapter);
    }

    public Module getCurrentChapter() {
        return currentChapter;
    }

    /**
     * The flag is cleared before the restart, so onResume in the new instance does not restart it
     * again.
     */
    private void checkTestPaused() {
        try {
            boolean isTestPaused = prefs.getBoolean("IS_TEST_PAUSED", false);
            if (isTestPaused) {
                prefsEditor.putBoolean("IS_TEST_PAUSED", false);
                prefsEditor.apply();
                finish();
                startActivity(getIntent());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Leaves fullscreen by requesting portrait; onConfigurationChanged then restores the layout.
     */
    private void restoreOrientation() {
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Clears the HTML player and leaves fullscreen before opening the test. It passes the title,
     * getTotalLessons as SCO_ID, getMaxAttempts as SECTION_ID and the course model.
     */
    private void openMockTest(Module selectedChapter) {
        pauseHtmlFragment();
        restoreOrientation();
        Intent intent = new Intent(getApplicationContext(), MockTestActivity.class);
        intent.putExtra("TEST_TITLE", selectedChapter.getTitle());
        intent.putExtra("SCO_ID", selectedChapter.getTotalLessons());
        intent.putExtra("SECTION_ID", selectedChapter.getMaxAttempts());
        intent.putExtra("COURSE_MODEL", courseModel);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setActionBarVisible(boolean isVisible) {
        if (getSupportActionBar() != null) {
            if (isVisible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    /**
     * The first flag controls the previous button and the second the next button. INVISIBLE keeps
     * the buttons' space in the layout.
     */
    public void setNavButtonsVisible(boolean isVisible, boolean isVisible1) {
        prevButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(isVisible1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void pauseHtmlFragment() {
        if (currentFragment instanceof CoursePlayerFragment) {
            ((CoursePlayerFragment) currentFragment).clearPlayer();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Gives both buttons wrap-content params with no margins or rules, undoing the positions set
     * by layoutNavButtons.
     */
    public void resetNavButtonParams() {
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams prevParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nextButton.setLayoutParams(nextParams);
        prevButton.setLayoutParams(prevParams);
    }

    /**
     * navigateChapter(false) moves forward and true moves back. Both run only when the syllabus
     * page at position 0 is cached.
     */
    public void nextChapter() {
        Fragment currentFragment = pagerAdapter.getFragmentAt(0);
        if (currentFragment instanceof CourseDetailFragment) {
            ((CourseDetailFragment) currentFragment).navigateChapter(false);
        }
    }

    public void previousChapter() {
        Fragment currentFragment = pagerAdapter.getFragmentAt(0);
        if (currentFragment instanceof CourseDetailFragment) {
            ((CourseDetailFragment) currentFragment).navigateChapter(true);
        }
    }

    /**
     * Shows both buttons and places them by left margin as a fraction of the screen width in
     * pixels. With a width of 360 dp at density 3 (1080 px), fractions 0.28 and 0.55 give margins
     * of 302 and 594 px, and 0.17 and 0.7 give 183 and 756 px.
     */
    private void layoutNavButtons(Double prevMargin, Double nextMargin, Configuration config) {
        setNavButtonsVisible(true, true);

        // A null config is replaced by the application's configuration and gets the normal icons.
        // Landscape gets the fullscreen icons.
        if (config == null) {
            config = getApplicationContext().getResources().getConfiguration();
            nextButton.setImageResource(R.drawable.player_next);
            prevButton.setImageResource(R.drawable.player_prev);
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            nextButton.setImageResource(R.drawable.jwplayer_fullscreen_next);
            prevButton.setImageResource(R.drawable.jwplayer_fullscreen_prev);
        } else {
            nextButton.setImageResource(R.drawable.player_next);
            prevButton.setImageResource(R.drawable.player_prev);
        }

        int nextButtonPadding, prevButtonPadding, top;

        // Despite its name, top first holds the screen width in pixels; it is reused for padding
        // further down.
        top = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.screenWidthDp, getApplicationContext().getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams prevParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nextMargin = nextMargin * top;
        prevMargin = prevMargin * top;
        nextParams.leftMargin = nextMargin.intValue();
        nextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nextButton.setLayoutParams(nextParams);
        prevParams.leftMargin = prevMargin.intValue();
        prevParams.addRule(RelativeLayout.CENTER_VERTICAL);
        prevButton.setLayoutParams(prevParams);
        // Padding is in raw pixels: 70 px bottom padding in portrait, 20 px top padding otherwise.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            nextButtonPadding = 0;
            top = 0;
            prevButtonPadding = 70;
            nextButton.setPadding(nextButtonPadding, top, 0, prevButtonPadding);
            prevButton.setPadding(0, 0, 0, 70);
        } else {
            nextButtonPadding = 0;
            top = 20;
            prevButtonPadding = 0;
            nextButton.setPadding(nextButtonPadding, top, 0, prevButtonPadding);
            prevButton.setPadding(0, 20, 0, 0);
        }
    }

    /**
     * Same toggle as showLoadingDialog(), except the caller decides whether the new dialog can be
     * cancelled.
     */
    public void showLoadingDialog(boolean isDismissible) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (dialogsAllowed) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(isDismissible);
            loadingDialog.show();
        }
    }

    /**
     * Logs the course, its progress and the running view count, returns to the syllabus tab if the
     * player is in bar layout, and asks the syllabus page to open the chapter and page.
     */
    public void onNoteViewed(String chapterId, int pageId) {
        noteViewCount++;

        String note = courseName + " | " + courseProgress + " | " + noteViewCount;
        analytics.sendEvent("Learning", "Notes Viewed", note, false, 0);

        selectFirstTab();
        Fragment courseDetailFragment = pagerAdapter.getFragmentAt(0);
        if (courseDetailFragment instanceof CourseDetailFragment) {
            ((CourseDetailFragment) courseDetailFragment).loadChapterById(chapterId, pageId);
        }
    }

    /**
     * onBackPressed runs first; from a non-first tab it only selects the syllabus tab. The
     * syllabus page is then scrolled to its last section if it is cached.
     */
    public void backFromSyllabus() {
        onBackPressed();
        Fragment notesFragment = pagerAdapter.getFragmentAt(0);
        if (notesFragment instanceof CourseDetailFragment) {
            ((CourseDetailFragment) notesFragment).scrollToLastSection();
        }
    }

    public String getCourseProgress() {
        return courseProgress;
    }

    /**
     * Runs on every remote status update. It returns early with no connected session or no media
     * status, sets castPaused while playing and clears it on idle.
     */
    private void updateCastPauseState() {
        if (mCastSession == null || !mCastSession.isConnected()) {
            return;
        }

        RemoteMediaClient castRemoteClient = mCastSession.getRemoteMediaClient();
        MediaStatus status = castRemoteClient.getMediaStatus();

        if (status == null) {
            return;
        }

        int playerState = status.getPlayerState();

        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            castPaused = true;
        } else if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
            if (castPaused) {
                castPaused = false;
            }
        }
    }

    /**
     * Selects the live classes tab only when its page at position 1 is already cached as a
     * LiveClassesFragment.
     */
    public void selectLiveClassesTab() {
        Fragment liveClassesFragment = pagerAdapter.getFragmentAt(1);
        if (liveClassesFragment instanceof LiveClassesFragment) {
            if (tabLayout.getTabAt(1) != null) {
                Objects.requireNonNull(tabLayout.getTabAt(1)).select();
            }
        }
    }

    /**
     * Below API 23 storage permission is granted at install time, so the action runs at once.
     * Otherwise it runs now if already granted, or after onRequestPermissionsResult reports a
     * grant.
     */
    public void performActionWithPermission(int action) {
        pendingAction = action;
        if (Build.VERSION.SDK_INT < 23) {
// perform the action
            performPendingAction();
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {
            performPendingAction();
        }
    }

    /**
     * Request code 1 is the case that onRequestPermissionsResult handles.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    private void unregisterOfflineReceiver() {
        if (offlineReceiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext())
                    .unregisterReceiver(offlineReceiver);
            // Setting the field to null makes later calls do nothing.
            offlineReceiver = null;
        }
    }

    /**
     * Forwards every remote status change to updateCastPauseState. loadRemoteMedia registers it,
     * and onBackPressed and onDestroy unregister it.
     */
    private class StatusCallback extends RemoteMediaClient.Callback {
        @Override
        public void onStatusUpdated() {
            updateCastPauseState();
        }
    }
}
