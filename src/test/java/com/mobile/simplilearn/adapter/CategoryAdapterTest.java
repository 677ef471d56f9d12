/*
 * Robolectric test that binds one CategoryAdapter row and then drives, by hand, the nested course
 * adapter that the row installs in coursesView, creating and binding its first course card. The
 * outer listener records the position of the tapped category, and the second lambda is left empty
 * because the test never triggers it. The checks cover the category title, the card's price,
 * learner count and rating, and a click on the whole row.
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

import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.simplilearn.model.ItemGroup;
import com.mobile.simplilearn.model.Material;

import java.util.ArrayList;
import java.util.Arrays;

/** A catalogue category: its title, a row of its popular courses, and a tap that opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void listsTheCategoryCoursesAndOpensTheCategory() {
        // The card is expected to put the setMimeType value before the setWidth number, so "$" and
        // 199 read "$199". The setFileSize value 1200 should read "1200 learners", and the caption
        // "4.5" should become the rating.
        Material course = new Material();
        course.setUrl("Cloud basics");
        course.setMimeType("$");
        course.setWidth(199);
        course.setFileSize(1200);
        course.setCaption("4.5");
        ItemGroup category = new ItemGroup();
        category.setTitle("Cloud");
        category.setItems(new ArrayList<>(Arrays.asList(course)));
        // The slot starts at -1, so a recorded 0 shows the click reached the listener and is not
        // the default value.
        int[] opened = {-1};
        CategoryAdapter adapter = new CategoryAdapter(new ArrayList<>(Arrays.asList(category)), pos -> opened[0] = pos, c -> { });

        CategoryAdapter.CategoryViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // The card is created and bound directly through the inner adapter instead of waiting for
        // the inner list to lay out.
        RecyclerView.Adapter courses = holder.coursesView.getAdapter();
        RecyclerView.ViewHolder courseRow = courses.onCreateViewHolder(holder.coursesView, 0);
        courses.onBindViewHolder(courseRow, 0);

        assertEquals("Cloud", holder.titleView.getText().toString());
        assertEquals(1, courses.getItemCount());
        assertEquals("$199", ((TextView) courseRow.itemView.findViewById(R.id.course_price)).getText().toString());
        assertEquals("1200 learners", ((TextView) courseRow.itemView.findViewById(R.id.course_learners)).getText().toString());
        // A delta of 0 is enough because 4.5 is exactly representable as a float.
        assertEquals(4.5f, ((RatingBar) courseRow.itemView.findViewById(R.id.course_rating)).getRating(), 0f);
        holder.itemView.performClick();
        assertEquals(0, opened[0]);
    }
}
