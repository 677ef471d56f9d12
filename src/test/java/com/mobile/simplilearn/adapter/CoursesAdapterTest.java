/*
 * Robolectric test that binds one CoursesAdapter row for a Material and checks its price text and
 * that a tap on the row reports that same Material.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

import com.mobile.simplilearn.model.Material;

import java.util.ArrayList;
import java.util.Arrays;

/** A searched course: the offer price replaces the list price when there is one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoursesAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void showsTheOfferPriceAndOpensTheCourse() {
        Material course = new Material();
        course.setUrl("Cloud basics");
        // The setWidth value 500 is the list price and the setHeight value 400 is the offer; with
        // both set, the row should show "$" followed by the offer, "$400".
        course.setMimeType("$");
        course.setWidth(500);
        course.setHeight(400);
        Material[] opened = new Material[1];
        // A one-slot array records the tapped item because the lambda cannot assign a local
        // variable.
        CoursesAdapter adapter = new CoursesAdapter(new ArrayList<>(Arrays.asList(course)), (pos, c) -> opened[0] = c);

        CoursesAdapter.CourseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // The tap is on itemView, the holder's root, which is the view the adapter must hook up to
        // report the course.
        holder.itemView.performClick();

        assertEquals("$400", ((TextView) holder.itemView.findViewById(R.id.txt_price)).getText().toString());
        assertSame(course, opened[0]);
    }
}
