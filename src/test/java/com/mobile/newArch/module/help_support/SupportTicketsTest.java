/*
 * Drives the support-ticket screens as learner 101: the ticket list, a ticket's thread with a
 * reply and image, and creating a ticket through its menus, country-code dialog and image picker.
 * It also covers a refused ticket and the signed-out and rejected-session cases. signIn starts the
 * server with retries, signs in over HTTP and keeps the access key. ticket() reuses that key to
 * read a ticket's JSON straight from the server, so tests compare what the screens sent with what
 * was stored. await pumps the main looper and fails on timeout, while choose and png act as a user
 * picking a menu item or an image.
 */
package com.mobile.newArch.module.help_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.newArch.module.help_support.create_ticket.CreateTicketActivity;
import com.mobile.newArch.module.help_support.list_ticket.ListTicketActivity;
import com.mobile.newArch.module.help_support.ticket_details.TicketDetailsActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Support tickets against the back-end stand-in: the list, a ticket's thread and reply, a new ticket. */
@RunWith(RobolectricTestRunner.class)
public class SupportTicketsTest {
    private BackendServer backend;
    private String key;

    @Before
    public void signIn() throws Exception {
        // The app's base URLs name port 8089; another run on this machine may hold it for a while.
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException busy) {
                // After 240 retries 500 ms apart, about two minutes, the start error is rethrown.
                if (i == 240) throw busy;
                Thread.sleep(500);
            }
        }
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new URL("http://localhost:8089/looper/sign-in").openConnection();
        post.setDoOutput(true);
        // The reply's data object holds the access key. It is kept in the key field for ticket()
        // and also written to preferences.
        post.getOutputStream().write("email=learner@example.com&password=learner123".getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        key = answer.getAsJsonObject("data").get("serverAccessKey").getAsString();
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Runs up to 200 rounds of looper idle plus a 25 ms sleep, then asserts, so a condition still
     * false after about 5 seconds fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends a GET with the user id, access key and ticket id as query parameters and returns the
     * whole reply; the ticket itself is in its data object.
     */
    private JsonObject ticket(String id) throws Exception {
        URL url = new URL("http://localhost:8089/looper/support-ticket-details?userId=101&serverAccessKey=" + key + "&ticketId=" + id);
        return JsonParser.parseString(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void theListShowsTheUsersTicketsNewestFirstAndOpensOne() throws Exception {
        Activity list = Robolectric.buildActivity(ListTicketActivity.class).setup().get();
        RecyclerView tickets = list.findViewById(R.id.rv_lt_tickets);
        // The learner has exactly two tickets. The first laid-out row must be #5001, and clicking
        // it passes that id as the TICKET_ID string extra.
        await(() -> tickets.getAdapter().getItemCount() == 2);
        // Laying the list out creates its row views, so getChildAt can return them.
        tickets.measure(0, 0);
        tickets.layout(0, 0, 1000, 2000);
        View first = tickets.getChildAt(0);
        assertTrue(texts(first).contains("#5001"));
        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra("TICKET_ID"));
    }

    @Test
    public void aReplyWithAnImageJoinsTheThreadAndStays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailsActivity.class).putExtra("TICKET_ID", "5001");
        Activity details = Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();
        RecyclerView thread = details.findViewById(R.id.rv_td_thread);
        await(() -> thread.getAdapter().getItemCount() == 2);
        details.findViewById(R.id.bt_td_choose_images).performClick();
        // The choose-images button starts an activity for a result. The test answers with
        // RESULT_OK and the URI of a file written by png, as a gallery pick would.
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(png("screenshot.png")));
        ((EditText) details.findViewById(R.id.et_td_reply)).setText("I use a tablet.");
        details.findViewById(R.id.bt_td_send).performClick();
        // The thread grows from 2 to 3 entries once the reply is posted, and the reply box must
        // then be empty.
        await(() -> thread.getAdapter().getItemCount() == 3);
        assertEquals("", ((EditText) details.findViewById(R.id.et_td_reply)).getText().toString());

        // Index 2 is the new reply, after the thread's two earlier entries. The server must keep
        // the attachment's file name and set the ticket's status to Awaiting support.
        JsonObject reply = ticket("5001").getAsJsonObject("data").getAsJsonArray("thread").get(2).getAsJsonObject();
        assertEquals("I use a tablet.", reply.get("message").getAsString());
        assertEquals("screenshot.png", reply.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Awaiting support", ticket("5001").getAsJsonObject("data").get("status").getAsString());
    }

    /**
     * Writes a short fixed byte array to a file of this name in the app cache and returns its file
     * URI; later checks look only at the name.
     */
    private static Uri png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aNewTicketWithItsChoicesCountryCodeAndImageIsStored() throws Exception {
        FragmentActivity form = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_ct_query_type).performClick();
        // The query-type menu is awaited until it holds its 3 items.
        await(() -> ShadowPopupMenu.getLatestPopupMenu() != null && ShadowPopupMenu.getLatestPopupMenu().getMenu().size() == 3);
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Course access");
        form.findViewById(R.id.tv_ct_sub_query).performClick();
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Course expired");
        // Choosing "Course expired" brings up the secondary sub-query field, which must be visible
        // before it is clicked.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_ct_secondary).getVisibility());
        form.findViewById(R.id.tv_ct_secondary).performClick();
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Extend access");

        form.findViewById(R.id.tv_ct_country_code).performClick();
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog countries = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The country dialog lists 4 entries; clicking position 1 must set the code field to +91.
        assertEquals(4, countries.getListView().getAdapter().getCount());
        countries.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+91", ((TextView) form.findViewById(R.id.tv_ct_country_code)).getText().toString());
        ((EditText) form.findViewById(R.id.et_ct_phone)).setText("9876543210");
        ((EditText) form.findViewById(R.id.et_ct_description)).setText("My access ended early.");

        form.findViewById(R.id.bt_ct_gallery).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(png("receipt.png")));
        form.findViewById(R.id.bt_ct_submit).performClick();
        await(form::isFinishing);
        // The form finishes with RESULT_OK on success, and the new ticket is read back from the
        // server under id 5004.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonObject created = ticket("5004").getAsJsonObject("data");
        assertEquals("Extend access", created.get("secondarySubQuery").getAsString());
        assertEquals("+91", created.get("countryCode").getAsString());
        assertEquals("9876543210", created.get("phone").getAsString());
        assertEquals("receipt.png", created.getAsJsonArray("thread").get(0).getAsJsonObject()
                .getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Finds the item whose title equals the text and calls the popup's click listener with it
     * directly, then idles the looper so the resulting changes are applied. If no item matches, it
     * throws an AssertionError that names the missing title.
     */
    private static void choose(PopupMenu menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void aTicketWithoutDescriptionIsRefusedWithTheServersReason() throws Exception {
        FragmentActivity form = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_ct_query_type).performClick();
        await(() -> ShadowPopupMenu.getLatestPopupMenu() != null && ShadowPopupMenu.getLatestPopupMenu().getMenu().size() == 3);
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Payments");
        form.findViewById(R.id.tv_ct_sub_query).performClick();
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Refund");
        // Submitting without a description shows the server's refusal in the form's root layout,
        // and the form must stay open.
        form.findViewById(R.id.bt_ct_submit).performClick();
        View root = form.findViewById(R.id.cl_ct_root);
        await(() -> texts(root).contains("Please describe your query."));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aVisitorIsAskedToSignInAndAnEndedSessionClosesTheThread() throws Exception {
        // With the login flag cleared, building the list screen must add a fragment under the tag
        // checked below.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("LOGGED_IN", false).commit();
        FragmentActivity list = Robolectric.buildActivity(ListTicketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag(""));

        // Replaces the key with one the server did not issue; the details screen must then finish
        // after its load, which await checks.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("SERVER_ACCESS_KEY", "stale").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailsActivity.class).putExtra("TICKET_ID", "5001");
        Activity details = Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();
        await(details::isFinishing);
    }
}
