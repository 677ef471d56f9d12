/*
 * Drives the account screens under Robolectric against a local HTTP back end that is started on
 * port 8089 before each test and stopped after it. Each test seeds the shared preferences with a
 * session, or with a logged-out visitor. It then builds the activity under test, clicks through
 * its views and checks the result twice: once on screen, and once on the back end. The back-end
 * check goes through its data object, LegacySupportEndpoints, or forms posted directly by post and
 * postFrontend. Both helpers read userId and serverAccessKey from the preferences at call time, so
 * they must run after signIn or after any later change to those keys.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.PushNotificationHandler;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.webengage.sdk.android.actions.render.CallToAction;
import com.webengage.sdk.android.actions.render.PushNotificationData;

import backend.BackendServer;
import backend.LegacySupportEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * The legacy account screens against the back-end stand-in: study plan, refer and earn, support
 * (contact form and ticket thread), settings (country, log out) and notifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyAccountScreensTest {
    /**
     * The server the app talks to during one test; assigned in startBackend and released in
     * stopBackend.
     */
    private BackendServer backend;
    /**
     * The app's own preference store, read both by the screens and by the helpers here, so a value
     * written to it reaches the next screen built.
     */
    private SharedPreferences prefs;
    private Context context;

    @Before
    public void startBackend() {
        // another build on this machine may hold the app's port for a while
        for (int attempt = 0; backend == null; attempt++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException busy) {
                // The loop gives up on the 601st failure and rethrows it. That allows 600 waits of
                // 500 ms, about five minutes, so a busy port fails the test instead of hanging it.
                if (attempt == 600) throw busy;
                try {
                    // An interruption is swallowed and the loop simply tries the port again.
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
            }
        }
        context = RuntimeEnvironment.getApplication();
        // Runs before any test calls DatabaseHelper.getInstance.
        DatabaseHelper.resetInstance();
        prefs = AppPreferences.getPreferences(context);
    }

    @After
    public void stopBackend() {
        // Stopping releases port 8089 so the next test's startBackend can bind it again.
        backend.stop();
    }

    /** Stores the session of learner@example.com as the sign-in does. */
    private void signIn() {
        // The key is issued by the back end for account 101, so requests carrying it pass its
        // session check; theSupportReplyNeedsAValidSession swaps it out to see the opposite.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        // These are the same preference keys the screens read for a session. commit writes
        // synchronously, so they are stored before any activity is built.
        prefs.edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key)
                .putString("USER_EMAIL", "learner@example.com").putString("USER_DISPLAY_NAME", "Alex Learner")
                .putString("COUNTRY_ID", "34").putString("COUNTRY_NAME", "United States").commit();
        // LoginState holds its own logged-in flag besides the preference, so both are set to
        // agree.
        LoginState.getInstance(context).setLoggedIn(true);
    }

    /**
     * Posts a form to the /looper/ path and returns the parsed JSON reply. Any failure, including
     * an error status that makes getInputStream throw, becomes an AssertionError, so the test
     * fails at that line.
     */
    private JsonObject post(String endpoint, String... pairs) {
        HashMap<String, String> p = new HashMap<>();
        // The varargs are read as key, value pairs and an odd trailing key is dropped, e.g. ("a",
        // "1", "b") sends only a=1: at i=2 the check 3 < 3 fails.
        for (int i = 0; i + 1 < pairs.length; i += 2) p.put(pairs[i], pairs[i + 1]);
        // The session keys are put after the caller's pairs, so they overwrite any userId or
        // serverAccessKey passed in.
        p.put("userId", prefs.getString("USER_ID", ""));
        p.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
        try {
            StringBuilder form = new StringBuilder();
            for (java.util.Map.Entry<String, String> e : p.entrySet()) {
                // Values are URL-encoded but keys are not, and a trailing & is left at the end of
                // the body.
                form.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8089/looper/" + endpoint).openConnection();
            // With output enabled, writing the body turns the request into a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
            return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void studyPlanLoadsTheStoredHoursAndSavesTheNewOnes() {
        signIn();
        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        // the stand-in holds 4 hours and 60 hours of course left: the estimate shows
        waitFor(() -> plan.findViewById(R.id.estimated_date_header).getVisibility() == View.VISIBLE);
        RecyclerView hours = plan.findViewById(R.id.hours_list);
        hours.stopScroll();
        // Scrolling to the start makes position 0 the item that gets bound.
        hours.scrollToPosition(0);
        // The list is measured and laid out by hand, 2000 by 200 pixels, because without a layout
        // pass no view holder exists and findViewHolderForAdapterPosition returns null.
        hours.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        hours.layout(0, 0, 2000, 200);
        // the first hour, other than the stored 4
        View other = hours.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 holds one hour, the value the back end must hold after the save.
        int chosen = 1;
        other.performClick();
        plan.findViewById(R.id.set_study_plan_btn).performClick();
        waitFor(() -> "Study plan set".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save shows the toast and finishes the screen.
        assertTrue(plan.isFinishing());
        // The plan is read back through the looper endpoint rather than from the screen, so this
        // proves the save reached the back end.
        assertEquals(chosen, post("fetch-study-plan-data").getAsJsonObject("data").get("studyPlanHours").getAsInt());
    }

    @Test
    public void referAndEarnShowsTheLinkAndSharesIt() {
        signIn();
        // Drawer row 5 is the one that shows refer_url.
        MainActivity main = openDrawerItem(5);
        // The view may not be inflated yet, hence the null check before reading its text.
        waitFor(() -> main.findViewById(R.id.refer_url) != null
                && ((TextView) main.findViewById(R.id.refer_url)).getText().length() > 0);
        assertEquals("https://courses.example/refer/R101", ((TextView) main.findViewById(R.id.refer_url)).getText().toString());
        assertEquals("Earn $50 for every friend who enrols", ((TextView) main.findViewById(R.id.award_txt)).getText().toString());
        RecyclerView targets = main.findViewById(R.id.share_app_list);
        // A raw 1000 is read as a MeasureSpec of mode UNSPECIFIED and size 1000; the layout call
        // then creates the view holder clicked below.
        targets.measure(1000, 1000);
        targets.layout(0, 0, 1000, 1000);
        // no messaging app is installed: "More Apps" is the only target
        assertEquals(1, targets.getAdapter().getItemCount());
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts a chooser, and the actual share intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the link followed by a newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://courses.example/refer/R101\n"));
    }

    @Test
    public void contactUsSendsTheQueryOfALoggedOutVisitor() {
        // Both the preference flag and LoginState are set to logged out, mirroring signIn, and
        // country id 6 is stored for the screen.
        prefs.edit().putBoolean("LOGGED_IN", false).putString("COUNTRY_ID", "6").commit();
        LoginState.getInstance(context).setLoggedIn(false);
        MainActivity main = openDrawerItem(2);
        // The number showing means the screen has finished loading, so the form is ready to fill.
        waitFor(() -> main.findViewById(R.id.call_number) != null
                && "18002120123".contentEquals(((TextView) main.findViewById(R.id.call_number)).getText()));
        ((EditText) main.findViewById(R.id.userName)).setText("Vic Visitor");
        ((EditText) main.findViewById(R.id.userEmail)).setText("vic@example.com");
        ((EditText) main.findViewById(R.id.phone_number)).setText("5550100");
        ((EditText) main.findViewById(R.id.query_txt)).setText("Do you offer weekend classes?");
        main.findViewById(R.id.submit_query).performClick();
        waitFor(() -> "Query submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one query received means one click sent one request, carrying the typed email
        // and text.
        JsonArray queries = LegacySupportEndpoints.of(backend).dropQueries();
        assertEquals(1, queries.size());
        assertEquals("vic@example.com", queries.get(0).getAsJsonObject().get("email").getAsString());
        assertEquals("Do you offer weekend classes?", queries.get(0).getAsJsonObject().get("query").getAsString());
    }

    @Test
    public void supportShowsTheOngoingTicketAndSendsAReply() {
        signIn();
        // Row 3 starts a separate activity instead of changing MainActivity, so its intent is
        // captured and used to build the support screen.
        MainActivity main = openDrawerItem(3);
        Intent started = waitForStart(main);
        assertEquals(SalesForceSupportActivity.class.getName(), started.getComponent().getClassName());
        SalesForceSupportActivity support = Robolectric.buildActivity(SalesForceSupportActivity.class, started).setup().get();
        RecyclerView thread = support.findViewById(R.id.support_list);
        // The ongoing ticket starts with two messages, so a third one can only be the reply.
        waitFor(() -> thread.getAdapter().getItemCount() == 2);
        ((EditText) support.findViewById(R.id.query_txt)).setText("It is chapter 3 of the data course.");
        support.findViewById(R.id.add_query).performClick();
        // the thread is read again from the stand-in once the reply is saved
        waitFor(() -> thread.getAdapter().getItemCount() == 3 && ((EditText) support.findViewById(R.id.query_txt)).getText().length() == 0);
        // the screen shows the reply as it sends it: the stand-in's copy is read once it is saved
        waitFor(() -> postFrontend("getOngoingTicket").getAsJsonObject("data").getAsJsonArray("conversation_details").size() == 3);
        JsonObject ticket = postFrontend("getOngoingTicket");
        JsonArray conversation = ticket.getAsJsonObject("data").getAsJsonArray("conversation_details");
        // Index 2 is the third and newest message.
        assertEquals("It is chapter 3 of the data course.", conversation.get(2).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void anImagePickedForTheTicketIsPreviewedAndAttached() {
        signIn();
        SalesForceSupportActivity support = Robolectric.buildActivity(SalesForceSupportActivity.class).setup().get();
        RecyclerView thread = support.findViewById(R.id.support_list);
        waitFor(() -> thread.getAdapter().getItemCount() == 2);

        support.findViewById(R.id.attach_file).performClick();
        // The attach click shows a chooser dialog. Picking the album starts an activity for
        // result, and that request is captured so it can be answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.idChooseAlbum).performClick();
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        // the gallery hands back a picture
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/77");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 600 by 300 bitmap is encoded as a real JPEG, so the bytes handed back are a decodable
        // image.
        android.graphics.Bitmap.createBitmap(600, 300, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The stream is registered before the result arrives, so it exists when the screen opens
        // the returned URI.
        shadowOf(support.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The returned picture opens a preview dialog whose send button reuses the add_query id.
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.add_query).performClick();
        waitFor(() -> {
            JsonArray conversation = postFrontend("getOngoingTicket").getAsJsonObject("data").getAsJsonArray("conversation_details");
            // isAttachment 1 on the third entry marks it as the picture, not a text reply.
            return conversation.size() == 3 && conversation.get(2).getAsJsonObject().get("isAttachment").getAsInt() == 1;
        });
        JsonObject attachment = postFrontend("getOngoingTicket").getAsJsonObject("data").getAsJsonArray("conversation_details").get(2).getAsJsonObject();
        assertEquals("image/jpeg", attachment.get("contentType").getAsString());
    }

    @Test
    public void rateAppOpensTheStorePageRemembersItAndReportsTheRating() {
        signIn();
        Activity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The dialog is built directly over a settings screen, which serves as its host and as the
        // activity whose started intents are read.
        Dialog rate = new com.mobile.simplilearn.dialogs.RateAppDialog(host);
        rate.show();
        rate.findViewById(R.id.yes_btn).performClick();
        // Answering yes reveals the second panel, which holds the rate now button.
        assertEquals(View.VISIBLE, rate.findViewById(R.id.sec_rate_dialog).getVisibility());
        rate.findViewById(R.id.rate_now_btn).performClick();
        assertTrue(prefs.getBoolean("APP_RATED", false));
        // The store page is opened with a plain ACTION_VIEW intent, and the dialog closes itself.
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
        assertFalse(rate.isShowing());
        // the analytics stand-in logs each hit it is given
        boolean reported = false;
        for (org.robolectric.shadows.ShadowLog.LogItem hit : org.robolectric.shadows.ShadowLog.getLogsForTag("Analytics")) {
            // |= keeps the result true once any one line matches. A matching line names the
            // category and the action and contains the answer yes followed by user 101.
            reported |= hit.msg.contains("User Feedback") && hit.msg.contains("Ratings ") && hit.msg.contains("| yes | 101");
        }
        assertTrue(reported);
    }

    @Test
    public void theSupportReplyNeedsAValidSession() {
        signIn();
        // The key is replaced with one the back end never issued, and the reply is expected to
        // come back with status -2.
        prefs.edit().putString("SERVER_ACCESS_KEY", "stale").commit();
        assertEquals(-2, postFrontend("updateOngoingTicket", "description", "hello").get("status").getAsInt());
    }

    @Test
    public void settingsStoresTheChosenCountry() {
        signIn();
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        // Two countries go into the local country table, which the dialog's spinner lists.
        saveCountry(db, 34, "United States");
        saveCountry(db, 6, "India");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.settings_list);
        // Settings row 5 opens the country dialog.
        clickRow(list, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.country_spinner);
        int india = -1;
        // The position is found by name rather than assumed, since the order comes from the
        // adapter.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) if ("India".equals(spinner.getAdapter().getItem(i))) india = i;
        spinner.setSelection(india);
        // Idling the main looper lets the spinner's selection callback run before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.save_country_btn).performClick();
        // A second idle runs the work the save posted, before the preferences and the list are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("India", prefs.getString("COUNTRY_NAME", null));
        assertEquals("6", prefs.getString("COUNTRY_ID", null));
        // the list is rebuilt with the new country
        assertEquals("India", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.settings_item_title)).getText().toString());
    }

    @Test
    public void logOutEndsTheSessionClearsThePreferencesAndOffersSignIn() {
        signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_btn).performClick();
        // Log out asks for confirmation first; the positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A null from checkSession means the back end no longer accepts the old key. The default
        // "x" is used once the key is gone from the preferences, and that is rejected too.
        waitFor(() -> backend.data().checkSession("101", prefs.getString("SERVER_ACCESS_KEY", "x")) == null
                && "Sign in / Register".contentEquals(((Button) settings.findViewById(R.id.logout_btn)).getText()));
        assertFalse(prefs.getBoolean("LOGGED_IN", true));
        assertNull(prefs.getString("USER_ID", null));
        assertNull(prefs.getString("USER_EMAIL", null));
        // After log out, the same button starts the sign-in screen.
        settings.findViewById(R.id.logout_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsListShowsTheStoredOnesAndMarksThemRead() {
        signIn();
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        // The row is stored unread (Read 0), so the test can see the screen change it.
        db.getWritableDatabase().execSQL("INSERT INTO Notification(Notification_Title, Notification_Description, Added_Date, Read) VALUES (?, ?, ?, 0)",
                new Object[]{"New course edition", "Version 2 of your course is out", "2024-05-03"});
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Settings row 3 starts the notifications screen, which is then built from that intent.
        clickRow(settings.findViewById(R.id.settings_list), 3);
        Intent open = shadowOf(settings).getNextStartedActivity();
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.notifications_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.no_notification).getVisibility());
        android.database.Cursor read = db.getReadableDatabase().rawQuery("SELECT Read FROM Notification", null);
        assertTrue(read.moveToFirst());
        // Read is 1 after the screen was only opened, so showing the list marks the row read.
        assertEquals(1, read.getInt(0));
        read.close();
    }

    @Test
    public void aPushOfTypeReferOpensReferAndEarnThroughTheSplash() {
        signIn();
        Bundle custom = new Bundle();
        custom.putString("type", "refer");
        PushNotificationData push = new PushNotificationData();
        push.getCustomData().putAll(custom);
        // A primary call to action is attached before the click is handed to the handler.
        push.setPrimeCallToAction(new CallToAction(null, true));
        // true means the handler took the click itself, routing it through
        // CustomNotificationActivity.
        assertTrue(new PushNotificationHandler().onPushNotificationClicked(context, push));
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomNotificationActivity.class.getName(), routed.getComponent().getClassName());
        CustomNotificationActivity router = Robolectric.buildActivity(CustomNotificationActivity.class, routed).setup().get();
        // The router stores MENU_INDEX 5, the row referAndEarnShowsTheLinkAndSharesIt opens, and
        // restarts the app through the splash rather than going to MainActivity directly.
        assertEquals(5, prefs.getInt("MENU_INDEX", -1));
        assertEquals(SplashActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        assertTrue(router.isFinishing());
    }

    private static void saveCountry(DatabaseHelper db, int id, String name) {
        // INSERT OR REPLACE lets the helper run again for an id that already exists; every row is
        // saved with status 1.
        db.getWritableDatabase().execSQL("INSERT OR REPLACE INTO country(country_id, name, status) VALUES (?, ?, 1)", new Object[]{id, name});
    }

    /**
     * Works like post but against /frontend/, with the method in the query string. The session
     * keys come first and the extra pairs are appended without encoding, so their values must not
     * contain & or =.
     */
    private JsonObject postFrontend(String method, String... pairs) {
        StringBuilder form = new StringBuilder("userId=" + prefs.getString("USER_ID", "") + "&serverAccessKey=" + prefs.getString("SERVER_ACCESS_KEY", ""));
        for (int i = 0; i + 1 < pairs.length; i += 2) form.append('&').append(pairs[i]).append('=').append(pairs[i + 1]);
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8089/frontend/?method=" + method).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
            return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void clickRow(ListView list, int position) {
        // The row's view is built and passed to performItemClick, so the list's item listener runs
        // without any layout pass; the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs whatever the click posted, such as the dialog or the started activity
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openDrawerItem(int index) {
        // MENU_INDEX 0 makes every test start MainActivity from the same drawer entry.
        prefs.edit().putInt("MENU_INDEX", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // The click goes to the freshly built row view itself, not through the ListView's item
        // listener as in clickRow.
        drawer.getAdapter().getView(index, null, drawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
