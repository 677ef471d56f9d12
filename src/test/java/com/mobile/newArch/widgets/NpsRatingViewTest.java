/*
 * Drives an NPS rating view inside a real activity by setting its seek bar's progress directly.
 * After each step it reads back the band label and the shown value, and at the end it checks the
 * ratings the listener collected, in order.
 */
package com.mobile.newArch.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The NPS rating: the seek bar runs in tenths, the listener gets whole ratings, the hint names the band. */
@RunWith(RobolectricTestRunner.class)
public class NpsRatingViewTest {

    @Test
    public void draggingReportsTheRoundedRatingAndLabelsItsBand() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the view is built, so its layout inflates with the app's styles.
        activity.setTheme(R.style.AppTheme);
        NpsRatingView rating = new NpsRatingView(activity, null);
        activity.setContentView(rating);
        List<Integer> reported = new ArrayList<>();
        // Each rating the view reports is appended here, so the final list also checks how many
        // reports arrived and their order.
        rating.setProgressListener(reported::add);
        MultiColorSeekBarView seekBar = rating.findViewById(R.id.Hb);
        TextView label = rating.findViewById(R.id.txt_rating_msg);
        TextView value = rating.findViewById(R.id.txt_rating);

        // Progress is in tenths: 42 is 4.2 and shows 4, 73 shows 7, and 96 is 9.6, which rounds up
        // to 10.
        seekBar.setProgress(42);
        assertEquals(activity.getString(R.string.unlikely), label.getText().toString());
        assertEquals("4", value.getText().toString());
        seekBar.setProgress(73);
        assertEquals(activity.getString(R.string.not_sure), label.getText().toString());
        assertEquals("7", value.getText().toString());
        seekBar.setProgress(96);
        assertEquals(activity.getString(R.string.likely), label.getText().toString());
        assertEquals("10", value.getText().toString());
        // There is exactly one report per setProgress call, each the rounded whole rating.
        assertEquals(List.of(4, 7, 10), reported);
    }
}
