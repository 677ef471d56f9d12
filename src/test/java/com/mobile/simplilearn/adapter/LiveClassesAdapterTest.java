/*
 * Tests LiveClassesAdapter rows for registered and open live classes, plus its view-more footer.
 * One shared listener records attend and view-more events. Each call to bind builds a new adapter
 * over the given items, so rows bound from the same list come from separate adapters. Assertions
 * read dates, button text, weekday markers and counts from the bound views, and clicks show what
 * the listener receives.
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

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.DownloadState;
import com.mobile.simplilearn.model.NamedItem;

import java.util.ArrayList;
import java.util.Arrays;

/** Live classes: a registered class offers to unregister and to attend, on its days only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveClassesAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Slot 0 names the last event and slot 1 holds its argument; register clicks are not recorded.
     */
    private final Object[] event = new Object[2];
    private final LiveClassesAdapter.LiveClassListener listener = new LiveClassesAdapter.LiveClassListener() {
        @Override
        public void onRegisterClick(int position, CourseDetail classDetail) {
        }

        @Override
        public void onViewMoreClick(int position, DownloadState footerModel) {
            event[0] = "more";
            event[1] = footerModel;
        }

        @Override
        public void onAttendClick(int position, CourseDetail classDetail) {
            event[0] = "attend";
            event[1] = classDetail;
        }
    };

    /**
     * Builds a new adapter per call, with null as the third constructor argument in every test
     * here. The view type is looked up for the position before the holder is created.
     */
    private View bind(ArrayList<NamedItem> items, int position) {
        LiveClassesAdapter adapter = new LiveClassesAdapter(items, listener, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void registeredClassOffersUnregisterAndAttendOnItsDays() {
        CourseDetail liveClass = new CourseDetail();
        // The batch dates text is expected to join description and title with a spaced dash.
        liveClass.setDescription("Mar 4");
        liveClass.setTitle("Apr 8");
        // A locked class with progress 1 is expected to read as registered, so its button offers
        // lvc_unregister_txt.
        liveClass.setLocked(true);
        liveClass.setProgress(1);
        liveClass.setSubject("https://meet.example/class");
        // The comma-separated badge should show exactly the mon and wed markers, while tue stays
        // GONE.
        liveClass.setBadge("MON,WED");
        // Two lessons give a batch count of "2".
        liveClass.setLessons(new ArrayList<>(Arrays.asList(new ContentItem(), new ContentItem())));

        View row = bind(new ArrayList<>(Arrays.asList(liveClass)), 0);

        assertEquals("Mar 4 - Apr 8", ((TextView) row.findViewById(R.id.batch_dates)).getText().toString());
        assertEquals(row.getContext().getString(R.string.lvc_unregister_txt), ((TextView) row.findViewById(R.id.start_learning_btn)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.wed).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tue).getVisibility());
        assertEquals("2", ((TextView) row.findViewById(R.id.batch_count)).getText().toString());
        // The attend button must report the CourseDetail instance itself.
        row.findViewById(R.id.lvc_attend_btn).performClick();
        assertEquals("attend", event[0]);
        assertSame(liveClass, event[1]);
    }

    @Test
    public void openClassOffersToRegisterUnlessRegistrationIsClosed() {
        CourseDetail open = new CourseDetail();
        // Rating 1 is the only field that differs between the two classes. The one with it offers
        // lvc_register_txt; the one without shows lvc_reg_closed_txt on a disabled button.
        open.setRating(1);
        open.setBadge("");
        open.setLessons(new ArrayList<>());
        CourseDetail closed = new CourseDetail();
        closed.setBadge("");
        closed.setLessons(new ArrayList<>());
        ArrayList<NamedItem> items = new ArrayList<>(Arrays.asList(open, closed));

        TextView register = bind(items, 0).findViewById(R.id.start_learning_btn);
        TextView full = bind(items, 1).findViewById(R.id.start_learning_btn);

        assertEquals(parent.getContext().getString(R.string.lvc_register_txt), register.getText().toString());
        assertEquals(parent.getContext().getString(R.string.lvc_reg_closed_txt), full.getText().toString());
        assertEquals(false, full.isEnabled());
    }

    @Test
    public void expandedFooterTogglesViewMore() {
        DownloadState footer = new DownloadState();
        // The footer starts expanded and downloaded. After one click it is expected to read
        // view_more and to pass the same footer object to onViewMoreClick.
        footer.setExpanded(true);
        footer.setDownloaded(true);

        TextView more = bind(new ArrayList<>(Arrays.asList(footer)), 0).findViewById(R.id.view_more_lvc);
        more.performClick();

        assertEquals(parent.getContext().getString(R.string.view_more), more.getText().toString());
        assertSame(footer, event[1]);
    }
}
