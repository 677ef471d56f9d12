/*
 * Robolectric tests that build a one-item BatchAdapter, bind its single tile into a themed parent
 * and check the tile's views and click reporting. Each test goes through bind, which creates a
 * holder and binds position 0, so the checks see the tile exactly as one bind leaves it. The
 * CourseDetail passed as the session sets the tile's state: a locked session gives a selectable
 * tile that reports the class type, and an owned one disables the tile.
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

import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;

import java.util.ArrayList;
import java.util.Arrays;

/** A batch's session tiles: selectable in a class the learner registered for, off once it is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatchAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        // The parent wraps the application in the app theme so the inflated tile gets that theme
        // instead of the bare application context; a new parent is made for each test.
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Puts the batch in a mutable list, creates the holder with view type 0 and binds position 0;
     * the listener may be null when the test makes no click.
     */
    private View bind(CourseDetail session, ContentItem batch, BatchAdapter.BatchClickListener listener) {
        BatchAdapter adapter = new BatchAdapter(new ArrayList<>(Arrays.asList(batch)), listener, session);
        BatchAdapter.BatchHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void registeredSessionTileIsSelectedAndReportsTheClassType() {
        CourseDetail session = new CourseDetail();
        session.setLocked(true);
        ContentItem batch = new ContentItem();
        batch.setEnabled(true);
        batch.setImageUrl("MAR");
        // A one-slot array lets the lambda record the class type it receives, since a lambda can
        // only capture effectively final locals.
        String[] type = new String[1];

        View tile = bind(session, batch, (position, item, s, t) -> type[0] = t);
        View box = tile.findViewById(R.id.batch_box);
        // The assertions come after the click, so they check the tile's state after a tap along
        // with the type the listener got.
        box.performClick();

        assertEquals("MAR", ((TextView) tile.findViewById(R.id.month_name)).getText().toString());
        assertTrue(box.isSelected());
        assertEquals("course_classes", type[0]);
    }

    @Test
    public void anOverSessionDisablesItsTiles() {
        CourseDetail session = new CourseDetail();
        session.setOwned(true);
        ContentItem batch = new ContentItem();
        batch.setEnabled(true);
        batch.setVisible(true);

        // No listener is passed because the tile is expected to be disabled and is never clicked.
        View tile = bind(session, batch, null);

        assertFalse(tile.findViewById(R.id.batch_box).isEnabled());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.class_attended_img).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.day_name).getVisibility());
    }
}
