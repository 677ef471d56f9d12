/*
 * Checks that InstructionsAdapter, a getView list adapter built from a Context and a list of
 * strings, numbers each row as its position plus one followed by a dot and shows the string itself
 * as the title.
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

import java.util.ArrayList;
import java.util.Arrays;

/** A test's instructions, numbered from 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstructionsAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void numbersInstructionsFromOne() {
        // The themed parent's context is passed so the row inflates with AppTheme.
        InstructionsAdapter adapter = new InstructionsAdapter(parent.getContext(),
                new ArrayList<>(Arrays.asList("Read each question", "Submit at the end")));

        // Position 1 with no recycled view forces a fresh row. The expected number is 1 + 1, shown
        // as "2." with a trailing dot.
        View row = adapter.getView(1, null, parent);

        assertEquals("2.", ((TextView) row.findViewById(R.id.instruction_no)).getText().toString());
        assertEquals("Submit at the end", ((TextView) row.findViewById(R.id.instruction_title)).getText().toString());
    }
}
