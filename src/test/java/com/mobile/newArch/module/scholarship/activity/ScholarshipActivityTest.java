/*
 * Launches the scholarship host with a d built from a name, an email and a phone number. It checks
 * that the current fragment is an a showing that name and email, and that back from it finishes
 * the host.
 */
package com.mobile.newArch.module.scholarship.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.microsoft.clarity.b90.a;
import com.microsoft.clarity.yq.d;
import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scholarship host: opens the first step with the learner's details; back from it leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScholarshipActivityTest {
    @Test
    public void theFirstStepShowsTheLearnersDetailsAndBackLeaves() {
        ScholarshipActivity host = Robolectric.buildActivity(ScholarshipActivity.class, ScholarshipActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), new d("New Learner", "newcomer@example.com", "5550123"))).setup().get();
        // Idling lets the fragment transaction commit and its views bind before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getCurrentFragment() instanceof a);
        assertEquals("New Learner", ((TextView) host.findViewById(R.id.tv_scholarship_name)).getText().toString());
        assertEquals("newcomer@example.com", ((TextView) host.findViewById(R.id.tv_scholarship_email)).getText().toString());

        // Back on the first step is not kept by the fragment and ends the host.
        host.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.isFinishing());
    }
}
