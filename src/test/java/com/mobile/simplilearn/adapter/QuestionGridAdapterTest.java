/*
 * Checks QuestionGridAdapter's getView cells. Each Attachment's position is shown as its number,
 * and the text colour follows the question's status. A tap reports the zero-based index. An empty
 * list still yields one blank cell.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.mobile.simplilearn.model.Attachment;

import java.util.ArrayList;
import java.util.Arrays;

/** The test summary grid: one numbered cell per question, styled by its status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionGridAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void numbersCellsFromOneColoursThemByStatusAndReportsTaps() {
        // The two attachments differ only in position, yet the first is expected in white_color
        // and the second in sl_black.
        Attachment answered = new Attachment();
        answered.setPosition(1);
        Attachment skipped = new Attachment();
        skipped.setPosition(2);
        // Stays -1 until a cell is tapped.
        int[] tapped = {-1};
        QuestionGridAdapter adapter = new QuestionGridAdapter(
                new ArrayList<>(Arrays.asList(answered, skipped)), pos -> tapped[0] = pos);

        TextView first = adapter.getView(0, null, parent).findViewById(R.id.question_no);
        View secondCell = adapter.getView(1, null, parent);
        TextView second = secondCell.findViewById(R.id.question_no);

        assertEquals("1", first.getText().toString());
        assertEquals(parent.getContext().getColor(R.color.white_color), first.getCurrentTextColor());
        assertEquals("2", second.getText().toString());
        assertEquals(parent.getContext().getColor(R.color.sl_black), second.getCurrentTextColor());
        // The second cell must report index 1, not its shown number 2.
        secondCell.performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void anEmptyTestStillShowsOneCell() {
        // An empty list gives a count of 1, and that cell's number text is empty.
        QuestionGridAdapter adapter = new QuestionGridAdapter(new ArrayList<>(), pos -> { });

        assertEquals(1, adapter.getCount());
        assertEquals("", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.question_no)).getText().toString());
    }
}
