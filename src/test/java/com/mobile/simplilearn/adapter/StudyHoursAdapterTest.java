/*
 * Creates a StudyHoursAdapter with position 2 selected and binds one holder to the selected
 * position and one to position 0. Hours are shown one above their position, so position 2 reads 3
 * and position 0 reports hour 1. The selected row takes the selected colour and a box twice as
 * wide as another row's. A click on an unselected row reports its position and hour to the
 * listener.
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

/** The study-plan hour picker: hours from 1, the chosen one large, a tap gives position and hour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudyHoursAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void enlargesTheSelectedHourAndReportsTheTappedHour() {
        // picked[0] receives the position and picked[1] the hour; an array is used because the
        // lambda cannot assign to locals.
        int[] picked = new int[2];
        // The last argument, 2, is the selected position: binding position 2 is what yields the
        // selected colour and the doubled width below.
        StudyHoursAdapter adapter = new StudyHoursAdapter(5, (position, hour) -> {
            picked[0] = position;
            picked[1] = hour;
        }, 2);

        StudyHoursAdapter.HourViewHolder selected = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(selected, 2);
        StudyHoursAdapter.HourViewHolder other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(other, 0);

        assertEquals("3", selected.hourView.getText().toString());
        assertEquals(parent.getContext().getColor(R.color.study_plan_spinner_selected_color), selected.hourView.getCurrentTextColor());
        // The selected width is compared with another row's width rather than with a fixed size,
        // so the check holds whatever base width the layout uses.
        assertEquals(2 * other.mainBox.getLayoutParams().width, selected.mainBox.getLayoutParams().width);
        other.itemView.performClick();
        assertEquals(0, picked[0]);
        assertEquals(1, picked[1]);
    }
}
