/*
 * Tests the Master's/PG programme page against a local back end, signed in as user 102. The page
 * is built from a programme intent, and its web view must have loaded the given URL. The
 * request-callback form is then submitted twice through requestCallback. The first submit must
 * store one lead and add the thank-you fragment. The second must close the form, store nothing
 * more and show the server's reason in a snackbar. Finally the saved instance state must keep
 * category id 5.
 */
package com.mobile.newArch.module.pre_sales.master_pg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.newArch.module.common.model.ProgramType;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.CourseSalesEndpoints;

/** The Master's/PG programme page: its web page and the request-callback form, whose lead the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class MasterAndPGProgramActivityTest {
    /**
     * Passed in the intent and compared with the web view's last loaded URL.
     */
    private static final String PAGE = "https://example.com/cloud-architect-masters-program";
    private BackendServer backend;
    private CourseSalesEndpoints sales;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        sales = CourseSalesEndpoints.of(backend);
        String key = backend.data().newAccessKey(backend.data().findById("102"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * At most 250 rounds, each advancing the looper clock 20 ms and sleeping 20 ms, about 5 s.
     * There is no final drain after the loop, and a timeout is left for the caller's assertion to
     * catch.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Opens the form, drains the looper so the dialog shows, fills in the name and phone, and
     * submits. It returns without waiting for the reply.
     */
    private static void requestCallback(MasterAndPGProgramActivity page, String phone) {
        page.findViewById(R.id.bt_master_pg_callback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog at this point is the form opened by the click above.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_request_callback_name)).setText("New Learner");
        ((EditText) form.findViewById(R.id.et_request_callback_phone)).setText(phone);
        form.findViewById(R.id.bt_request_callback_submit).performClick();
    }

    @Test
    public void aCallbackRequestIsStoredOnceAndThanked() throws Exception {
        // 21 must come back as the lead's courseId, and 5 as CATEGORY_ID in the saved state.
        Intent intent = MasterAndPGProgramActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), PAGE, 21,
                "Cloud Architect Masters Program", ProgramType.MASTER, 5, "Cloud Computing", 4.7f);
        MasterAndPGProgramActivity page = Robolectric.buildActivity(MasterAndPGProgramActivity.class, intent).setup().get();
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.web_view_master_pg)).getLastLoadedUrl());

        int before = sales.leads().size();
        requestCallback(page, "555 0199 12");
        // The thank-you fragment is added only after the server's reply, hence the wait.
        await(() -> page.getSupportFragmentManager().findFragmentByTag("THANK_YOU_DIALOG_TAG") != null);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("THANK_YOU_DIALOG_TAG"));
        assertEquals(before + 1, sales.leads().size());
        JsonObject lead = sales.leads().get(before).getAsJsonObject();
        assertEquals("102", lead.get("userId").getAsString());
        assertEquals(21, lead.get("courseId").getAsInt());
        // ProgramType.MASTER is expected to reach the server as "master_program".
        assertEquals("master_program", lead.get("programType").getAsString());

        // A second request for the same programme is refused with the back end's reason, and nothing more is stored.
        requestCallback(page, "555 0199 12");
        // Taken right after the submit, so this is the second form, not the first.
        Dialog second = ShadowDialog.getLatestDialog();
        // The form closing marks that the refusal reply has been handled.
        await(() -> !second.isShowing());
        assertFalse(second.isShowing());
        assertEquals(before + 1, sales.leads().size());
        // the snackbar manager is shared by the tests of a run: one left on by an earlier test is hidden first
        await(() -> page.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView reason = page.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("A request is already open for this course", reason.getText().toString());

        // a page rebuilt from its saved state keeps the programme's category
        Bundle saved = new Bundle();
        // Runs onSaveInstanceState on the live activity through the instrumentation, filling the
        // bundle the same way a system save would.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(page, saved);
        assertEquals(5, saved.getInt("CATEGORY_ID"));
    }
}
