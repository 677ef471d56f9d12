/*
 * Checks one NotesAdapter row built through getView. The HTML title must show as plain text. The
 * start time is read as seconds and shown as a dd/MM/yyyy day in the default locale. The play
 * button reports the row's position. The listener records only onPlayMoment calls; edit and delete
 * are no-ops.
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

import com.mobile.simplilearn.model.GridConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** A note: its title, its text, the day it was taken, and a tap that plays its moment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotesAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Stays -1 until onPlayMoment runs, so a reported 0 proves a real call.
     */
    private final int[] played = {-1};
    private final NotesAdapter.NoteActionListener listener = new NotesAdapter.NoteActionListener() {
        @Override
        public void onEdit(int position) {
        }

        @Override
        public void onDelete(int position, View view) {
        }

        @Override
        public void onPlayMoment(int position) {
            played[0] = position;
        }
    };

    @Test
    public void showsTheDayFromSecondsAndPlaysTheMoment() {
        GridConfig note = new GridConfig();
        note.setTitle("<b>Regression</b>");
        note.setSubtitle("Least squares");
        // Start time is in seconds: 1500000000 s times 1000 gives the 1500000000000 ms used for
        // the expected day below.
        note.setStartTime(1500000000L);
        NotesAdapter adapter = new NotesAdapter(new ArrayList<>(Arrays.asList(note)), listener);

        View row = adapter.getView(0, null, parent);

        // The bold tags are stripped, leaving only the inner text.
        assertEquals("Regression", ((TextView) row.findViewById(R.id.notesTitle)).getText().toString());
        // The expected day is formatted here with the same pattern and default locale rather than
        // written out.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(1500000000000L)),
                ((TextView) row.findViewById(R.id.notesDate)).getText().toString());
        row.findViewById(R.id.playMoment).performClick();
        // The play button on the first row reports position 0.
        assertEquals(0, played[0]);
    }
}
