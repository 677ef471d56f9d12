/*
 * Builds TopicsAdapter rows through getView for threads made by the thread helper, passing the
 * signed-in user id as the adapter's second argument. When the thread's owner id, kept in the
 * version field, equals that user id, the delete button is visible; otherwise write-comment and
 * delete are gone. The reply count, kept in the depth field, produces singular or plural text. The
 * author is shown trimmed and capitalised, and a row click reaches onItemClick with the row's
 * position.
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

import com.mobile.simplilearn.model.Asset;

import java.util.ArrayList;
import java.util.Arrays;

/** A forum thread row: its author, its replies, and the owner's own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicsAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * The one-slot array starts at -1 and records the last position passed to onItemClick, so an
     * untouched value shows that no click arrived; JUnit builds a new instance for each test,
     * which resets it.
     */
    private final int[] opened = {-1};
    /**
     * Only onItemClick records anything; the write and delete callbacks stay empty because the
     * tests check those buttons' visibility, not their clicks.
     */
    private final TopicsAdapter.TopicActionListener listener = new TopicsAdapter.TopicActionListener() {
        @Override
        public void onWriteCommentClick(Asset asset, int position) {
        }

        @Override
        public void onDeleteThreadClick(Asset asset, int position, View root) {
        }

        @Override
        public void onItemClick(int position) {
            opened[0] = position;
        }
    };

    /**
     * The name and the author carry surrounding spaces and the author is lower case, so the
     * expected author text shows that the adapter trims and capitalises it.
     */
    private static Asset thread(int ownerId, int replies) {
        Asset thread = new Asset();
        thread.setName(" Which course first? ");
        thread.setSourceCode(" sam");
        thread.setVersion(ownerId);
        thread.setDepth(replies);
        return thread;
    }

    @Test
    public void ownerSeesEditButtonsAndOneReplyIsSingular() {
        // Owner id 7 matches user id 7, which makes this an owner's row, and a single reply must
        // read in the singular.
        TopicsAdapter adapter = new TopicsAdapter(new ArrayList<>(Arrays.asList(thread(7, 1))), 7, listener);

        View row = adapter.getView(0, null, parent);

        assertEquals("Sam", ((TextView) row.findViewById(R.id.createdBy)).getText().toString());
        assertEquals("1 Reply", ((TextView) row.findViewById(R.id.replyCount)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_thread).getVisibility());
    }

    @Test
    public void othersSeeNoEditButtonsAndTheRowOpensTheThread() {
        // The second thread's owner, 8, differs from user 7, so position 1 is a non-owner's row,
        // and its three replies read in the plural.
        TopicsAdapter adapter = new TopicsAdapter(new ArrayList<>(Arrays.asList(thread(7, 0), thread(8, 3))), 7, listener);

        View row = adapter.getView(1, null, parent);

        assertEquals("3 Replies", ((TextView) row.findViewById(R.id.replyCount)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.write_comment).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.delete_thread).getVisibility());
        // performClick on the row root must reach onItemClick with position 1, the index that was
        // passed to getView.
        row.performClick();
        assertEquals(1, opened[0]);
    }
}
