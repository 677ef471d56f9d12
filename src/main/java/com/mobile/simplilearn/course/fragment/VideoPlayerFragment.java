/*
 * Plays a chapter video inside a player fragment and reports how long it was watched. loadScoItem
 * drives each chapter: it resets per-item flags, reports any pending watch time and picks a URL
 * from the chapter's token list. It then decrypts a downloaded copy, requests cookie data before
 * building a streamed playlist, or hands the URL to the activity for remote playback. Player
 * listeners keep the host CourseDetailsActivity's nav buttons, action bar, orientation and
 * screen-on state in step, seek to a resume point on the first play, and move to the next chapter
 * on completion. Watch time is either posted to the server or saved in the local database,
 * depending on a stored offline flag.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.player.PlayerFragment;
import app.player.PlayerView;
import app.skin.PlayerConfig;
import app.model.BooleanValue;
import app.model.ResourceHolder;
import app.model.listeners.PlayEvent;
import app.model.listeners.SetupErrorListener;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Address;
import com.mobile.simplilearn.model.CloudFrontCookies;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Notification2;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.network.AesFileCipher;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.SessionCache;
import com.mobile.simplilearn.response.CloudFrontCookiesCallback;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.logging.Logger;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerFragment extends PlayerFragment implements ApiClient.ResultCallback, AesFileCipher.CipherCallback {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set to this fragment in onCreateView; its visibility decides whether decode errors are shown
     * as toasts.
     */
    private VideoPlayerFragment playerFragment;
    private PlayerView player;
    private String courseTitle;
    /**
     * True while a decrypted local file plays. loadScoItem skips both the offline lookup and the
     * cookie request while it is set, and the complete listener clears it.
     */
    private boolean offlineMode;
    /**
     * Position captured in onPause and sought to by seekToResume; loadScoItem resets it to zero
     * for each item.
     */
    private int savedPosition;
    private AppPreferences connectivity;

    private boolean autoPlay;
    /**
     * Set when watch time is reported and cleared by seekToResume, so loadScoItem reports a
     * previous item only when nothing was sent for it.
     */
    private boolean watchTimeSaved;
    /**
     * Set on completion, so sendWatchTime reports the full duration as the end time.
     */
    private boolean reachedEnd;
    /**
     * sendWatchTime sends nothing while this is false. onResume and the first ready event set it,
     * and loadScoItem clears it for each item.
     */
    private boolean resumed;
    /**
     * Wall-clock milliseconds taken at the resume seek; sendWatchTime subtracts it from the
     * current time to get the seconds watched.
     */
    private long playStartTime;

    private Module currentSco;
    /**
     * Refreshed on every play event from the player duration times 1000.
     */
    private long durationMillis;
    /**
     * Chosen by selectVideoSource; sent with the cookie request and used as the playlist file.
     */
    private String videoUrl;
    /**
     * Captured in onAttach; onFirstReady and sendWatchTime use it without a null check.
     */
    private CourseDetailsActivity courseActivity;

    public VideoPlayerFragment() {
        autoPlay = true;
        watchTimeSaved = false;
        reachedEnd = false;
        resumed = false;
        savedPosition = 0;
    }

    /**
     * Stores the config's string form under PLAYER_CONFIG in the arguments; loadVideoFragment uses
     * this to start a new fragment on a local file.
     */
    public static VideoPlayerFragment createWithConfig(PlayerConfig config) {
        VideoPlayerFragment fragment = VideoPlayerFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("PLAYER_CONFIG", config.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One second after a pause, tries to resume under the resumeIfVisible rules and logs the pause
     * event's resource.
     */
    private void scheduleStatusLog(final ResourceHolder pauseEvent) {
        Handler logHandler = new Handler(Looper.getMainLooper());
        logHandler.postDelayed(() -> {
            if (getActivity() != null) {
                resumeIfVisible();
                Logger.log("JWPlayer", "Status " + pauseEvent.getResource().toString());
            }
        }, 1000);
    }

    /**
     * Adds every player listener. onCreateView calls it once, before the first item loads, and
     * each further call would add another full set.
     */
    private void setupPlayerListeners() {
        player.addListener((app.model.listeners.BufferListener) event -> {
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
            }
        });

        // Complete Event Listener
        player.addListener((app.model.listeners.CompleteListener) event -> {
            // On completion, stops the player and leaves offline mode so the next item chooses its
            // own source, then advances through onPlayerReady.
            player.stop();
            offlineMode = false;
            onPlayerReady();
        });

        // Control Bar Visibility Event Listener
        player.addListener((app.model.listeners.ControlBarVisibilityListener) event -> {
            // Visible controls show the nav buttons and action bar, except in mini player mode.
            // Hidden controls hide the buttons at once and the action bar half a second later.
            if (event.getVisible()) {
                if (getActivity() != null && !((CourseDetailsActivity) getActivity()).isMiniPlayerMode) {
                    ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(true, true);

                    ActionBar ab = ((CourseDetailsActivity) getActivity()).getSupportActionBar();
                    if (null != ab) {
                        ab.show();
                    }
                }
            } else {
                if (getActivity() != null) {
                    ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
                    hideActionBarDelayed();
                }
            }
        });

        // Error Event Listener
        player.addListener((app.model.listeners.ErrorEvent) event -> {
            // On a playback error, hides the controls, shows a server error toast and schedules a
            // single rebuild-and-play one second later.
            Logger.log("JWPlayer", "ErrorEvent " + event.getMessage());
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
                player.setControls(false);
                showServerError();
                playWithDelay();
            }
        });

        // Setup Error Event Listener
        player.addListener((SetupErrorListener) event -> Logger.log("JWPlayer", "SetupErrorEvent " + event.getName()));

        // Ready Event Listener
        player.addListener((PlayEvent) event -> {
            // The ready event clears the loading dialog, asks the host to resize the player and
            // runs onFirstReady.
            if (getActivity() != null) {
                Logger.log("JWPlayer", "ReadyEvent " + event.ratio);

                ((CourseDetailsActivity) getActivity()).hideLoadingDialog();
                ((CourseDetailsActivity) getActivity()).updatePlayerSize();
                onFirstReady();
            }
        });

        // First Frame Event Listener
        player.addListener((app.model.listeners.BufferEvent) event -> Logger.log("JWPlayer", "FirstFrameEvent " + event.getValue()));

        // Play Event Listener
        player.addListener((app.model.listeners.PlayListener) event -> {
            Logger.log("JWPlayer", "Playing");
            // The duration is multiplied by 1000; for example, 90 gives a durationMillis of 90000.
            durationMillis = (long) player.getDuration() * 1000L;
            if (getActivity() != null) {
                // In mini player mode, starting playback expands the player and hides the controls
                // and nav buttons.
                if (((CourseDetailsActivity) getActivity()).isMiniPlayerMode) {
                    player.setControls(false);
                    ((CourseDetailsActivity) getActivity()).expandPlayer();
                    ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
                } else {
                    ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(true, true);
                }

                ((CourseDetailsActivity) getActivity()).hideLoadingDialog();
                // Keep screen on for videos
                ((CourseDetailsActivity) getActivity()).setKeepScreenOn(true);
            }
            // autoPlay is cleared inside seekToResume, so only the first play event for each
            // loaded item seeks.
            if (autoPlay) {
                seekToResume();
            }
        });

        // Pause Event Listener
        player.addListener((app.model.listeners.PauseListener) event -> {
            if (getActivity() != null) {
                // Controls come back on pause only in full player mode. The screen may sleep
                // again, and a delayed resume attempt is scheduled.
                if (! ((CourseDetailsActivity) getActivity()).isMiniPlayerMode) {
                    player.setControls(true);
                }
                ((CourseDetailsActivity) getActivity()).setKeepScreenOn(false);
                scheduleStatusLog(event);
            }
        });

        // Fullscreen Event Listener
        player.addListener((app.model.listeners.ControlsListener) event -> {
            if (getActivity() != null) {
                // Fullscreen requests landscape and leaving it requests portrait; the nav buttons
                // are hidden either way and the mode is sent to analytics.
                if (event.getFlag()) {
                    ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                logOrientation(event.getFlag());
            }
        });

        // Playback starts out of fullscreen.
        player.setFullscreen(false, false);
    }

    /**
     * Counts downloaded files for the chapter's getTotalLessons id. If there are any, it stops the
     * player and starts asynchronous decryption, whose result arrives in onComplete. Returns true
     * once decoding has started, and false when nothing is downloaded or an exception occurs.
     */
    private boolean tryPlayOffline() {
        boolean isOfflineContentAvailable = false;

        try {
            DatabaseHelper dba = DatabaseHelper.getInstance(getContext());
            int offlineFiles = dba.countDownloadedByScoId(Integer.toString(currentSco.getTotalLessons()));

            if (offlineFiles > 0) {
                if (player != null) {
                    player.stop();
                }

                int totalSeconds = currentSco.getProgress();

                if(totalSeconds > 0) {
                    // Only long items show the wait toast: 400 seconds gives 6 minutes, which is
                    // over 5, so the toast shows; 300 seconds gives 5, so it does not.
                    int minutes = totalSeconds/60;

                    if (minutes > 5) {
                        showToast("Please wait.. Loading offline video");
                    }
                }

                AesFileCipher fileDecoder = new AesFileCipher(getContext(), this, "MP4");
                // The encrypted file is looked up under a path made of the getDuration value twice
                // and then the getTotalLessons value.
                fileDecoder.decodeFile("/" + currentSco.getDuration() + "/" + currentSco.getDuration() + "/" + currentSco.getTotalLessons() + "/", Integer.toString(currentSco.getTotalLessons()));

                isOfflineContentAvailable = true;
            }
        } catch (Exception e) {
            if (playerFragment != null) {
                if (playerFragment.isVisible()) {
                    showToast(getResources().getString(R.string.file_decoding_error));
                }
            }
        }

        return isOfflineContentAvailable;
    }

    /**
     * Posts the cookie request for videoUrl, so selectVideoSource must have run first. The reply
     * arrives in onResult with type 1, which then builds the player.
     */
    private void requestSignedCookie() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("scoId", Integer.toString(currentSco.getTotalLessons()));
            params.put("sectionId", Integer.toString(currentSco.getDuration()));
            params.put("filePath", videoUrl);
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

            CloudFrontCookiesCallback responseHandler = new CloudFrontCookiesCallback();

            if (getActivity() != null) {
                ApiClient dataClient = new ApiClient(getActivity());
                dataClient.requestPost(prefs.getString("API_URL_LOOPER", null), "get-signed-cookie-data", responseHandler, this, params, 1);
            }
        } catch (Exception e) {
            // Do Nothing
        }
    }

    /**
     * Starts with the first token's URL. If that token's isSeen flag is set, its title is used and
     * no other entry is checked.
     */
    private void selectVideoSource() {
        try {
            String preferredResolution = prefs.getString("PLAYER_RESOLUTION_STRING", "HD");
            ArrayList<Notification2> tokenList = currentSco.getActivities();

            Notification2 tokenInfo1 = tokenList.get(0);
            videoUrl = tokenInfo1.getToken();
            boolean is180pPdp = tokenInfo1.isSeen();
            int i = 0;

            if (is180pPdp) {
                videoUrl = tokenInfo1.getTitle();
            }

            // With a single token there is nothing to choose between, so the first token's URL is
            // kept.
            if (tokenList.size() <= 1 || is180pPdp) {
                return;
            }

            // The first entry whose type matches the stored resolution, ignoring case and
            // defaulting to HD, wins. For types SD and HD with a preference of hd, index 1 is
            // chosen; with no match the first token's URL stays. An empty list throws at get(0),
            // which is swallowed, so videoUrl keeps its earlier value.
            while (i < tokenList.size()) {
                Notification2 tokenInfo = tokenList.get(i);
                if (tokenInfo.getType().toString().equalsIgnoreCase(preferredResolution)) {
                    videoUrl = tokenInfo.getToken();
                    break;
                } else
                    i++;
            }
        } catch (Exception e) {
            // Do Nothing
        }
    }

    /**
     * Hides the host action bar after 500 ms, using a Handler on the calling thread's looper.
     */
    private void hideActionBarDelayed() {
        try {
            new Handler().postDelayed(() -> {
                if (courseActivity != null && courseActivity.getSupportActionBar() != null) {
                    courseActivity.getSupportActionBar().hide();
                }
            }, 500);
        } catch (Exception e) {
            // Do Nothing
        }
    }

    /**
     * Runs from the complete listener. It locks rotation and marks the end as reached so the full
     * duration is reported. Watch time is sent only when the activity allows dialogs, and then the
     * activity is asked for the next chapter.
     */
    private void onPlayerReady() {
        if (courseActivity != null) {
            courseActivity.isRotationLocked = true;
            reachedEnd = true;

            if (courseActivity.dialogsAllowed) {
                sendWatchTime();
            }

            courseActivity.nextChapter();
        }
    }

    /**
     * The action bar is hidden only on the first ready event after a load; later ready events only
     * hide the progress indicator.
     */
    private void onFirstReady() {
        if (! resumed) {
            resumed = true;
            hideActionBarDelayed();
        }

        courseActivity.hideProgress();
    }

    /**
     * Builds a one-item playlist from videoUrl, sends the shared cookie string as a cookie header,
     * and sets up the player with autostart on. onResult calls it when the type 1 reply arrives,
     * and playWithDelay calls it again on an error retry.
     */
    private void setupPlayer() {
        // Set the Content
        String cookies = CloudFrontCookies.getInstance().toCookieString();
        Map<String, String> headers = new HashMap<>();
        headers.put("cookie", cookies);

        app.media.playlist.AdBreak.Builder itemBuilder = new app.media.playlist.AdBreak.Builder();
        itemBuilder.file(videoUrl);
        itemBuilder.httpHeaders(headers);
        app.media.playlist.AdBreak item = itemBuilder.build();

        List<app.media.playlist.AdBreak> items = new ArrayList<>();
        items.add(item);

        PlayerConfig.PlayerConfigBuilder playerConfigBuilder = new PlayerConfig.PlayerConfigBuilder();
        playerConfigBuilder.autostart(Boolean.valueOf(true));
        playerConfigBuilder.playlist(items);
        playerConfigBuilder.progressEnabled(false);

        PlayerConfig playerConfig = playerConfigBuilder.build();

        // Add PlayerConfig to Player
        player.setup(playerConfig);
        resumeIfVisible();
    }

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    /**
     * player.play() is called only when the activity has dialogsAllowed false and background playback
     * is enabled.
     */
    private void resumeIfVisible() {
        if (getActivity() != null) {
            boolean allowBackgroundPlayback = connectivity.isBackgroundPlayback();
            if (!((CourseDetailsActivity) getActivity()).dialogsAllowed && allowBackgroundPlayback) {
                player.play();
            }
        }
    }

    private void savePosition() {
        if (player != null) {
            // The player position is narrowed to int and later passed unchanged to seek.
            savedPosition = (int) player.getPosition();
        }
    }

    /**
     * Error retry. After one second, rebuilds the setup and calls player.play(), under the same
     * conditions as resumeIfVisible.
     */
    private void playWithDelay() {
        Handler initialHandler = new Handler(Looper.getMainLooper());
        initialHandler.postDelayed(() -> {
            if (getActivity() != null) {
                boolean allowBackgroundPlayback = connectivity.isBackgroundPlayback();
                if (!((CourseDetailsActivity) getActivity()).dialogsAllowed && allowBackgroundPlayback) {
                    setupPlayer();
                    player.play();
                }
            }
        }, 1000);
    }

    /**
     * Chooses a resume point. The activity's chapterIndex, taken as seconds, is used if it falls
     * within the duration; otherwise the chapter's completed count is used. A position saved in
     * onPause is applied last and overrides both. For example, chapterIndex 30 gives 30000, which
     * is below 90000, so the player seeks to 30.
     */
    private void seekToResume() {
        if (getActivity() != null) {
            autoPlay = false;

            int currentSecond = ((CourseDetailsActivity) getActivity()).chapterIndex *1000;

            if (currentSecond > 0 && currentSecond < durationMillis) {
                player.seek(currentSecond / 1000);
            }

            else if (currentSco.getCompletedCount() > 0) {
                player.seek(currentSco.getCompletedCount());
            }

            if (savedPosition > 0) {
                player.seek(savedPosition);
            }

            // Starts a new watch interval, so the next report covers time since this seek.
            playStartTime = System.currentTimeMillis();
            watchTimeSaved = false;
        }
    }

    /**
     * Sends nothing before a resume. Seconds watched are the wall-clock time since playStartTime.
     */
    private void sendWatchTime() {
        try {
            if (!resumed) {
                return;
            }

            // Marked as saved before the checks below, so a report that is skipped for zero values
            // still counts as sent.
            watchTimeSaved = true;
            long videoWatchedTime = (System.currentTimeMillis() - playStartTime) / 1000L;
            int endTime = 0;

            if (getActivity() != null) {
                if (((CourseDetailsActivity) getActivity()).playbackMode == CourseDetailsActivity.PlaybackMode.REMOTE) {
                    CastSession session = courseActivity.mCastSession;

                    if (session != null && session.isConnected()) {
                        RemoteMediaClient client = session.getRemoteMediaClient();

                        if (client.getMediaStatus() != null && client.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                            // In remote mode with a connected, playing cast session, the stream
                            // position in milliseconds becomes whole seconds and replaces both the
                            // end time and the watched time.
                            endTime = (int) client.getApproximateStreamPosition() / 1000;
                            videoWatchedTime = endTime;
                        }
                    }
                }

                else {
                    if (player != null) {
                        endTime = (int) player.getPosition();
                    }
                }
            }

            if (reachedEnd) {
                // After completion the end time is the full duration; 90000 ms gives 90.
                endTime = (int) durationMillis / 1000;
            }

            // Both values must be positive. For example, 45 seconds into a 90000 ms video reports
            // an end of 45 and a total of 90.
            if (endTime > 0 && durationMillis > 0) {
                logWatchTime(Long.toString(playStartTime), Long.toString(videoWatchedTime), Integer.toString(endTime), Long.toString(durationMillis / 1000L));
            }
        } catch (Exception e) {
        }
    }

    private void showServerError() {
        Toast.makeText(getActivity(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is an AppCompatActivity but not a CourseDetailsActivity throws
            // ClassCastException, which is caught here and leaves courseActivity null.
            if (context instanceof AppCompatActivity) {
                courseActivity = (CourseDetailsActivity) context;
            }

        }
        catch (ClassCastException e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: preferences and the player view must exist before the listeners are
        // added and loadScoItem runs with the chapter given to setup.
        connectivity = AppPreferences.getInstance(getContext());
        playerFragment = this;

        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            prefsEditor.apply();
        }

        player = getPlayerView();
        player.setBackgroundAudio(true);

        setupPlayerListeners();
        loadScoItem(currentSco);

        if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).setNavButtonsVisible(false, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Reports watch time for the current item before the fragment is destroyed.
        sendWatchTime();
        super.onDestroy();
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the position so the next resume seek returns to it.
        savePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Posts the watch log with user, chapter and section ids, session id and timing, with request
     * code 2, which onResult does not use to build the player. Course type fields are added only
     * when the activity's course model has a non-empty getExplanation.
     */
    private void sendTimeLog(String startTime, String spendTime, String currentSlideNo, String totalSlides ) {
        if (getActivity() != null) {
            String email = prefs.getString("USER_EMAIL", null);

            HashMap<String, String> params = new HashMap<>();

            SessionCache sessionCache = new SessionCache(getActivity());
            String sessionId = sessionCache.getSessionId(Integer.toString(currentSco.getDuration()));

            params.put("email", email);
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("scoId", Integer.toString(currentSco.getTotalLessons()));
            params.put("sectionId", Integer.toString(currentSco.getDuration()));
            params.put("startTime", startTime);
            params.put("spendTime", spendTime);
            params.put("currentSlideNo", currentSlideNo);
            params.put("totalSlides", totalSlides);
            params.put("isOffline", "0");
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("type", "mp4");
            params.put("sessionId", sessionId);

            Question courseModel = ((CourseDetailsActivity) getActivity()).courseModel;

            if (courseModel.getExplanation() != null) {
                if (!courseModel.getExplanation().isEmpty()) {
                    params.put("courseType", courseModel.getExplanation());
                    params.put("courseName", courseModel.getCorrectAnswer());
                    params.put("courseTypeId", Integer.toString(courseModel.getDifficulty()));
                }
            }

            RawResponse responseHandler = new RawResponse();

            ApiClient dataClient = new ApiClient(getActivity());
            dataClient.requestPost(prefs.getString("API_URL_LOOPER", null), "update-time-log", responseHandler, this, params, 2);
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    /**
     * Runs for each chapter. It resets the per-item flags and reports the previous item's watch
     * time if nothing was sent for it; a null argument keeps the current chapter.
     */
    public void loadScoItem(Module scoItem) {
        reachedEnd = false;
        savedPosition = 0;
        autoPlay = true;

        if (! watchTimeSaved) {
            sendWatchTime();
        }

        resumed = false;

        if (scoItem != null) {
            currentSco = scoItem;
        }

        selectVideoSource();

        if (getActivity() != null) {
            // In local mode, unless a decrypted file is already playing, local playback is tried
            // first and cookie-backed streaming is the fallback. In any other mode the action bar
            // is shown and the activity plays the URL itself.
            if (((CourseDetailsActivity) getActivity()).playbackMode == CourseDetailsActivity.PlaybackMode.LOCAL) {
                if (!offlineMode) {
                    boolean isOffline = tryPlayOffline();
                    if (!isOffline) {
                        requestSignedCookie();
                    }
                }
            } else {
                ActionBar ab = courseActivity.getSupportActionBar();
                if (null != ab) {
                    ab.show();
                }
                courseActivity.playChapterFile(currentSco, videoUrl);
            }
        }
    }

    /**
     * Stores the same fields that sendTimeLog posts in an Address record through saveSyncRecord.
     * Start time goes to street, spent time to city, end position to zip and total to phone, with
     * the ids, the MP4 type and the session id in the remaining fields.
     */
    private void saveOfflineTimeLog(String startTime, String spendTime, String currentSlideNo, String totalSlides ) {
        if (getActivity() != null) {
            SessionCache sessionCache = new SessionCache(getActivity());
            String sessionId = sessionCache.getSessionId(Integer.toString(currentSco.getDuration()));

            Address timeLog = new Address();
            timeLog.setStreet(startTime);
            timeLog.setCity(spendTime);
            timeLog.setZip(currentSlideNo);
            timeLog.setPhone(totalSlides);
            timeLog.setName(Integer.toString(currentSco.getTotalLessons()));
            timeLog.setEmail(Integer.toString(currentSco.getDuration()));
            timeLog.setMobile("MP4");
            timeLog.setCountry(sessionId);

            DatabaseHelper dba = DatabaseHelper.getInstance(getContext());
            dba.saveSyncRecord(timeLog);
        }
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void applyControlsState(BooleanValue controlsState) {
        super.applyControlsState(controlsState);
    }

    /**
     * Must be called before the view is created, because onCreateView loads currentSco.
     */
    public void setup(Module sco, String title, boolean offline) {
        currentSco = sco;
        courseTitle = title;
        offlineMode = offline;
    }

    private void logOrientation(boolean isFullscreen) {
        try {
            String screenMode = "Portrait";
            if (isFullscreen) {
                screenMode = "Landscape";
            }

            if (getActivity() != null) {
                Analytics tracker = new Analytics(getActivity());
                tracker.sendEvent("Learning", "Viewing Screen Mode", courseTitle + " | " + screenMode, false, 0);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void onResult(int responseCode, Boolean isOffline, int type) {
        try {
            // Codes -1 and -2 show the activity's session expired dialog, or a server error toast
            // when there is no activity.
            if (responseCode == -2 || responseCode == -1) {
                if (getActivity() != null) {
                    ((CourseDetailsActivity) getActivity()).showSessionExpiredDialog(-1);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_LONG).show();
                }
            }

            // The type 1 cookie reply builds the player even after one of those error codes. Only
            // the three listed runtime exceptions are caught.
            if (type == 1) {
                setupPlayer();
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            // do nothing
        }
    }

    /**
     * Saves the seconds watched under VIDEO_WATCHED_TIME, then posts the log, or stores it in the
     * database when isAppOffline is set.
     */
    private void logWatchTime(String startTime, String spendTime, String currentSlideNo, String totalSlides ) {
        try {
            // Save watch time
            prefsEditor.putLong("VIDEO_WATCHED_TIME", Long.parseLong(spendTime));
            prefsEditor.apply();
        } catch (Exception e) {
        }

        boolean isAppOffline = prefs.getBoolean("isAppOffline", false);

        if ( !isAppOffline ) {
            sendTimeLog(startTime, spendTime, currentSlideNo, totalSlides );
        }

        else {
            saveOfflineTimeLog(startTime, spendTime, currentSlideNo, totalSlides);
        }
    }

    /**
     * Receives the decryption result. A case-insensitive "true" while this fragment is visible
     * plays the decrypted file; any other outcome shows a decoding error toast if the fragment is
     * visible.
     */
    @Override
    public void onComplete(String isSuccessful, String errorMessage) {
        if (getActivity() != null) {
            if (playerFragment != null) {
                if ( playerFragment.isVisible() && isSuccessful != null ) {
                    if (isSuccessful.equalsIgnoreCase("true")) {
                        // The decrypted video is read from temp.mp4 in the external cache
                        // directory.
                        String filePath = getActivity().getExternalCacheDir() + "/temp.mp4";
                        offlineMode = true;
                        loadVideoFragment(filePath);
                        return;
                    }
                }
            }
        }

        if (playerFragment != null) {
            if (playerFragment.isVisible()) {
                showToast(getResources().getString(R.string.file_decoding_error));
            }
        }
    }

    /**
     * Removes any fragment tagged mp4_fragment, then adds a new one whose config points at the
     * local file.
     */
    private void loadVideoFragment(String filePath) {
        try {
            if (getActivity() == null) {
                return;
            }

            CourseDetailsActivity activity = (CourseDetailsActivity) getActivity();
            if (activity != null) {
                if (activity.getSupportFragmentManager().findFragmentByTag("mp4_fragment") != null) {
                    VideoPlayerFragment videoFragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("mp4_fragment");
                    if (videoFragment != null) {
                        activity.getSupportFragmentManager().beginTransaction().remove(videoFragment).commit();
                    }
                }
            }

            PlayerConfig.PlayerConfigBuilder playerConfigBuilder = new PlayerConfig.PlayerConfigBuilder();
            playerConfigBuilder.file(filePath);
            playerConfigBuilder.autostart(Boolean.valueOf(true));

            PlayerConfig playerConfig = playerConfigBuilder.build();

            VideoPlayerFragment fragment = VideoPlayerFragment.createWithConfig(playerConfig);
            // Setting offline to true makes the new fragment's loadScoItem skip both the offline
            // lookup and the cookie request.
            fragment.setup(currentSco, courseTitle, true);

            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String tag = "mp4_fragment";
                fragmentManager.beginTransaction().replace(R.id.fragment_container_video_playjw, fragment, tag).commit();
                // Runs the replace at once rather than waiting for the next frame.
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
        }
    }
}
