/*
 * Drives the legacy home's free-resource screens under Robolectric against a BackendServer, and
 * checks both what the screens show and what the server recorded. Setup starts the server, has it
 * issue an access key for user 101 and writes a signed-in session into the app preferences before
 * any activity is built, so every screen calls the server as that learner. Tests start
 * MainActivity and wait through cards for the first segment's four cards. openFirstCard taps one,
 * and openPage replays the started intent with a chosen POSITION. The endpoints view frs is then
 * read to confirm leads, registrations and counters.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.layout;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.course.fragment.SegmentStreamFragment;
import com.mobile.simplilearn.dialogs.ContentFilterDialog;

import backend.BackendServer;
import backend.LegacyCatalogueEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The legacy home's free resources against the back-end stand-in: the segment stream and its type
 * filter, the resource pages a card opens (article, e-book, webinar, video), the e-book lead, the
 * webinar registration and the view and download counters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyResourcesTest {
    /**
     * A new server for each test: started in startBackend and stopped in stopBackend.
     */
    private BackendServer backend;
    /**
     * A view of what the catalogue endpoints have recorded: e-book leads, webinar registrations
     * and each resource's counters.
     */
    private LegacyCatalogueEndpoints frs;
    /**
     * The app's own preference file, so the session written here is what the activities read.
     */
    private SharedPreferences prefs;

    @Before
    public void startBackend() {
        // another build on this machine may hold the app's port for a while
        for (int attempt = 0; backend == null; attempt++) {
            // Loops until the port can be bound, since start throws UncheckedIOException while the
            // port is taken.
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException e) {
                // Attempts run from 0 to 600 with 200 ms between them, so the wait is about 600 ×
                // 200 ms = 120 s before the last failure is rethrown and the test fails.
                if (attempt == 600) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
            }
        }
        frs = LegacyCatalogueEndpoints.of(backend);
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // The server issues this key for user 101, so requests the app signs with
        // SERVER_ACCESS_KEY pass as that learner, and USER_ID must name the same user.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        // commit writes synchronously, so the session is in place before setup builds any
        // activity. MENU_INDEX 0 is the drawer's stream section, which holds the stream_frag
        // fragment that cards looks for. USER_EMAIL and USER_DISPLAY_NAME are what the webinar
        // registration and the e-book lead later carry.
        prefs.edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key)
                .putString("USER_EMAIL", "learner@example.com").putString("USER_DISPLAY_NAME", "Lee Learner")
                .putInt("MENU_INDEX", 0).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theHomeStreamShowsTheSegmentsAndAFilterNarrowsTheCards() {
        // setup runs create, start and resume, but the stream's data arrives asynchronously, so
        // the next line polls for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // cards is checked for null first because it returns null until the segment fragment has a
        // view. Four is the first segment's full, unfiltered card count.
        waitFor(() -> tabs.getTabCount() == 2 && cards(main) != null && cards(main).getAdapter().getItemCount() == 4);
        assertEquals("Data Science", tabs.getTabAt(0).getText().toString());
        assertEquals("Cloud Computing", tabs.getTabAt(1).getText().toString());

        // Selecting the filter menu item shows the type dialog, which is then fetched as the
        // latest dialog.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.filter_frs));
        ContentFilterDialog filter = (ContentFilterDialog) ShadowDialog.getLatestDialog();
        RecyclerView types = filter.findViewById(R.id.filter_grid);
        // the counts come from the stand-in: Articles, Webinars, E-books, Videos
        waitFor(() -> {
            // A RecyclerView has no child views until it is measured and laid out, and its counts
            // arrive asynchronously, so it is laid out again on each polling round.
            layout(types);
            return "Articles (2)".equals(((TextView) types.getChildAt(0).findViewById(R.id.article_filter_txt)).getText().toString());
        });
        // Tapping the first three type rows and then applying leaves only videos in the saved
        // filter, stored with a trailing comma.
        for (int i = 0; i < 3; i++) {
            types.getChildAt(i).performClick();
        }
        filter.findViewById(R.id.apply_btn).performClick();
        assertEquals("video,", prefs.getString("FRS_FILTER", null));
        // The server rebuilds the narrowed list, which holds one card, the video.
        waitFor(() -> cards(main) != null && cards(main).getAdapter().getItemCount() == 1);
        RecyclerView videos = cards(main);
        layout(videos);
        assertEquals("video", ((TextView) videos.getChildAt(0).findViewById(R.id.resource_type)).getText().toString().toLowerCase());
    }

    @Test
    public void eachCardKindOpensItsPage() {
        // The first card is the article, so the started intent carries POSITION 0. openPage keeps
        // its other extras and sets each position in turn.
        Intent intent = openFirstCard();
        assertEquals(ResourceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("POSITION", -1));
        // Positions 0 to 3 are the article, e-book, webinar and video pages, and each has its own
        // title view. The action bar repeats that title.
        int[] titleIds = {R.id.articleName, R.id.eBookName, R.id.webinarName, R.id.videoName};
        String[] titles = {"What a data analyst does all day", "SQL for beginners", "Building your first dashboard", "Python lists in ten minutes"};
        for (int i = 0; i < 4; i++) {
            ResourceActivity page = openPage(intent, i);
            int id = titleIds[i];
            String title = titles[i];
            // title and id are copied into effectively final locals so the lambda can capture
            // them.
            waitFor(() -> title.equals(((TextView) page.findViewById(id)).getText().toString()));
            assertEquals(title, page.getSupportActionBar().getTitle().toString());
            if (i == 3) {
                // the video plays in the intro player of its type
                page.findViewById(R.id.videoOverlay).performClick();
                // getNextStartedActivity removes the intent from the queue, so it is read only
                // once here.
                Intent player = shadowOf(page).getNextStartedActivity();
                assertEquals("com.mobile.simplilearn.view.activity.CourseIntroYoutubeActivity", player.getComponent().getClassName());
                assertEquals("https://www.youtube.example/watch?v=lists10", player.getStringExtra("VIDEO_URL"));
                // the YouTube player gets the video's id and the intro listener plays it once loaded
                CourseIntroYoutubeActivity intro = Robolectric.buildActivity(CourseIntroYoutubeActivity.class, player).setup().get();
                YouTubePlayerView youtube = intro.findViewById(R.id.intro_youtube_view);
                waitFor(youtube::isPlayerPlaying);
                // The loaded id is the v parameter of VIDEO_URL, lists10.
                assertEquals("lists10", youtube.getLoadedVideoId());
            }
        }
    }

    @Test
    public void anEbookDownloadSavesTheLeadFirst() {
        // The download goes through DownloadManager only with storage write permission, so that
        // permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResourceActivity page = openPage(openFirstCard(), 1);
        waitFor(() -> "SQL for beginners".equals(((TextView) page.findViewById(R.id.eBookName)).getText().toString()));
        EditText email = page.findViewById(R.id.emailEditText);
        // An address that fails validation only shows the toast and sends no lead, which the later
        // lead count of 1 confirms.
        email.setText("not-an-email");
        page.findViewById(R.id.downloadEbook).performClick();
        assertEquals(page.getString(R.string.error_invalid_email), ShadowToast.getTextOfLatestToast());

        email.setText("lee@example.com");
        // Ticking the agree box sets agreeToContact in the lead.
        page.findViewById(R.id.agreeCheckBox).performClick();
        page.findViewById(R.id.downloadEbook).performClick();
        // The email field is disabled once the lead is saved, so the test waits for both
        // conditions together.
        waitFor(() -> frs.leads().size() == 1 && !email.isEnabled());
        JsonObject lead = frs.leads().get(0);
        assertEquals(9002, lead.get("ebookId").getAsInt());
        // The name comes from USER_DISPLAY_NAME written in startBackend, not from the form.
        assertEquals("Lee Learner", lead.get("name").getAsString());
        assertEquals("lee@example.com", lead.get("email").getAsString());
        assertTrue(lead.get("agreeToContact").getAsBoolean());
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor. Exactly one download is queued, and it points at
        // the e-book's file URL.
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals("https://courses.example/frs/ebooks/sql-for-beginners.pdf",
                    queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
            assertEquals(1, queued.getCount());
        }
    }

    @Test
    public void aWebinarRegistrationIsStoredOnce() {
        Intent intent = openFirstCard();
        // Position 2 is the webinar page.
        ResourceActivity page = openPage(intent, 2);
        waitFor(() -> "96 registrants".equals(((TextView) page.findViewById(R.id.webinarViews)).getText().toString()));
        assertEquals("Mar 28, 2024 at 10:00 AM", ((TextView) page.findViewById(R.id.webinarDate)).getText().toString());
        page.findViewById(R.id.registerButton).performClick();
        // After a successful registration the register button stops being clickable.
        waitFor(() -> frs.registrations().size() == 1 && !page.findViewById(R.id.registerButton).isClickable());
        assertEquals("You are registered for Building your first dashboard", ShadowToast.getTextOfLatestToast());
        // The registration carries USER_EMAIL from preferences, not an address typed on the page.
        assertEquals("learner@example.com", frs.registrations().get(0).get("email").getAsString());

        // the same address can't register twice
        ResourceActivity again = openPage(intent, 2);
        // A second page built from the same intent loads the registrant count again. The server
        // refuses the repeated address, the page shows its message, and the registration count
        // stays at one.
        waitFor(() -> "96 registrants".equals(((TextView) again.findViewById(R.id.webinarViews)).getText().toString()));
        again.findViewById(R.id.registerButton).performClick();
        waitFor(() -> "You have already registered for this webinar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, frs.registrations().size());
    }

    @Test
    public void showingAPageCountsAViewAndAnEbookDownloadCountsADownload() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The page opens at position 0, the article. The e-book title check still passes because
        // the pager has already built the neighbouring page.
        ResourceActivity page = openPage(openFirstCard(), 0);
        waitFor(() -> "SQL for beginners".equals(((TextView) page.findViewById(R.id.eBookName)).getText().toString()));
        ViewPager pager = page.findViewById(R.id.pager);
        // Showing the e-book page adds one view to resource 9002, which brings it to 831.
        pager.setCurrentItem(1);
        waitFor(() -> frs.resource(9002).get("views").getAsInt() == 831);
        // showing the first page again counts it once more (its first showing counts only when its details came first)
        waitFor(() -> "What a data analyst does all day".equals(((TextView) page.findViewById(R.id.articleName)).getText().toString()));
        // The article's count is read here rather than fixed, because whether its first showing
        // counted depends on timing. Returning to it must add exactly one.
        int shown = frs.resource(9001).get("views").getAsInt();
        pager.setCurrentItem(0);
        waitFor(() -> frs.resource(9001).get("views").getAsInt() == shown + 1);

        pager.setCurrentItem(1);
        // The download tap adds one to 9002's downloads, bringing them to 215. The permission
        // granted above lets the tap go ahead.
        page.findViewById(R.id.downloadEbook).performClick();
        waitFor(() -> frs.resource(9002).get("downloads").getAsInt() == 215);
    }

    /** The home stream's first segment page, with its cards, once shown. */
    private RecyclerView cards(MainActivity main) {
        // Stays null while no matching segment page has a view, and callers poll until it is not
        // null.
        RecyclerView list = null;
        // the segment pages live in the stream fragment's own manager
        Fragment stream = main.getSupportFragmentManager().findFragmentByTag("stream_frag");
        // The stream fragment is added asynchronously after the activity starts, so it may not
        // exist yet.
        if (stream == null) {
            return null;
        }
        for (Fragment f : stream.getChildFragmentManager().getFragments()) {
            // Only the page with SEGMENT_ID 11 is wanted, and pages without a view are skipped. If
            // several pages match, the last one wins.
            if (f instanceof SegmentStreamFragment && f.getView() != null && f.getArguments().getInt("SEGMENT_ID") == 11) {
                list = f.getView().findViewById(R.id.resource_list);
            }
        }
        return list;
    }

    /** Opens the home stream and taps its first card. */
    private Intent openFirstCard() {
        // Builds a new home on each call rather than reusing an earlier activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> cards(main) != null && cards(main).getAdapter().getItemCount() == 4);
        RecyclerView list = cards(main);
        // Laid out so that child 0 exists and can be clicked.
        layout(list);
        list.getChildAt(0).performClick();
        // Returns the intent the card tap started, once the main looper has delivered it.
        return waitForStart(main);
    }

    private ResourceActivity openPage(Intent intent, int position) {
        // new Intent(intent) copies the extras, so the caller's intent keeps its own POSITION
        // across repeated calls.
        return Robolectric.buildActivity(ResourceActivity.class, new Intent(intent).putExtra("POSITION", position)).setup().get();
    }
}
