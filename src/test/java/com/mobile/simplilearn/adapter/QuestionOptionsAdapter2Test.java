/*
 * Checks QuestionOptionsAdapter2, which receives its options through setData after construction.
 * In one test the option with duration 1 is expected checked, with its label trimmed and its index
 * reported to the second callback while the row is bound. The other test calls setEditable(false)
 * before getView. It expects the option with progress 1 on a light green background, with its
 * check box disabled.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.Track;

import java.util.ArrayList;
import java.util.Arrays;

/** A mock-test question's options: the chosen one checked, the right one marked when read-only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionOptionsAdapter2Test {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void checksTheChosenOptionAndReportsIt() {
        Track chosen = new Track();
        chosen.setLabel("  Paris ");
        chosen.setDuration(1);
        int[] checked = {-1};
        // The adapter starts with an empty list. The first callback does nothing and the second
        // records the checked index.
        QuestionOptionsAdapter2 adapter = new QuestionOptionsAdapter2(new ArrayList<>(), pos -> { }, pos -> checked[0] = pos);
        // The chosen option sits at index 1, behind a default Track, so the reported index must be
        // 1.
        adapter.setData(new ArrayList<>(Arrays.asList(new Track(), chosen)), new CatalogEntry());

        CheckBox box = adapter.getView(1, null, parent).findViewById(R.id.answer_options_text);

        assertTrue(box.isChecked());
        // The label is shown trimmed of its leading and trailing spaces.
        assertEquals("Paris", box.getText().toString());
        // No tap is made, so the index must reach the callback while getView binds the row.
        assertEquals(1, checked[0]);
    }

    @Test
    public void readOnlyMarksTheRightOptionAndTakesNoTaps() {
        Track right = new Track();
        right.setLabel("Rome");
        right.setProgress(1);
        QuestionOptionsAdapter2 adapter = new QuestionOptionsAdapter2(new ArrayList<>(), pos -> { }, pos -> { });
        adapter.setData(new ArrayList<>(Arrays.asList(right)), new CatalogEntry());
        // setEditable(false) comes after setData and before getView, so the row is built
        // read-only.
        adapter.setEditable(false);

        View row = adapter.getView(0, null, parent);

        // The background must be a ColorDrawable of exactly this colour; any other drawable type
        // fails the cast.
        assertEquals(Color.parseColor("#d7ecd4"), ((ColorDrawable) row.findViewById(R.id.checkBoxParent).getBackground()).getColor());
        assertFalse(row.findViewById(R.id.answer_options_text).isEnabled());
    }
}
