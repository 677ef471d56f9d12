/*
 * Runs CommunityDetailActivity for thread 7001 against a local BackendServer, signed in as user
 * 101 with an access key the server itself issued. Each test opens the page, waits for the comment
 * layout to become visible and acts on views as a user would. It then spins the main looper until
 * the server's stored comments or vote counts reflect the action. The third test likes another
 * learner's comment between starting an edit and saving it, and checks that the edit still lands
 * on the first comment.
 */
package com.mobile.simplilearn.course.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.view.activity.CommunityDetailActivity;

import backend.BackendServer;
import backend.ForumAndTestEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * A forum thread's page against the back-end stand-in: the thread and its comments load, a posted
 * comment is stored and shown after the reload, and votes, edits and deletes reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ForumCommentsTest {
    private BackendServer backend;

    @Before
    public void signIn() {
        // The server starts on a fixed port before each test, and stopBackend closes it after each
        // one, so the next signIn can start it again.
        backend = BackendServer.start(8089);
        SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // The key comes from the server's own data for user 101, so the app's requests carry a key
        // the server accepts.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        // commit writes synchronously, so the sign-in values are stored before openThread launches
        // the activity that reads them.
        prefs.edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void threadLoadsAndAPostedCommentIsStoredAndShown() {
        CommunityDetailActivity page = openThread();
        assertEquals("How do I read a CSV file?", ((TextView) page.findViewById(R.id.forumTopic)).getText().toString());
        assertEquals("2 Replies", ((TextView) page.findViewById(R.id.replyCount)).getText().toString());
        ((EditText) page.findViewById(R.id.commentEditText)).setText("  Pandas reads them too.  ");
        // The text was set with surrounding spaces, and the stored comment checked below has none.
        page.findViewById(R.id.commentButton).performClick();
        // Four adapter rows are awaited: the header plus three comments, where the list held the
        // header and two comments before the post.
        waitFor(() -> ((ListView) page.findViewById(R.id.forumCommentsListView)).getAdapter().getCount() == 4);
        // storedComments reads the server's copy in order, so this checks that the comment was
        // actually posted and not only shown.
        assertEquals(Arrays.asList("The csv module of the standard library reads them row by row.", "Thanks, that worked.",
                "Pandas reads them too."), ForumAndTestEndpoints.of(backend).storedComments(7001));
        assertEquals("3 Replies", ((TextView) page.findViewById(R.id.replyCount)).getText().toString());
    }

    @Test
    public void ownCommentIsEditedVotedAndDeleted() {
        CommunityDetailActivity page = openThread();
        ListView list = page.findViewById(R.id.forumCommentsListView);
        // the learner's own comment is the first one (list position 1, after the header)
        View own = list.getAdapter().getView(1, null, list);
        // The learner's own comment starts with one vote; the like must raise the server's count
        // for comment 9001 to 2.
        assertEquals("1", ((TextView) own.findViewById(R.id.like_count)).getText().toString());
        own.findViewById(R.id.like_box).performClick();
        waitFor(() -> "2 voted".equals(votes()));
        // Pressing edit switches the comment button to UPDATE, so the next press sends an update
        // instead of a new comment.
        own.findViewById(R.id.edit_comment).performClick();
        assertEquals("UPDATE", ((TextView) page.findViewById(R.id.commentButton)).getText().toString());
        ((EditText) page.findViewById(R.id.commentEditText)).setText("Use the csv module.");
        page.findViewById(R.id.commentButton).performClick();
        // The edited text stays first in the stored list, which shows the comment was replaced in
        // place rather than added.
        waitFor(() -> ForumAndTestEndpoints.of(backend).storedComments(7001).get(0).equals("Use the csv module."));

        // The row is fetched again once the layout is visible after the reload, because the
        // earlier view was built from the data before the update.
        View reloaded = waitForList(page).getAdapter().getView(1, null, list);
        reloaded.findViewById(R.id.delete_comment).performClick();
        // The delete asks for confirmation in a dialog; the latest dialog is that one, and its ok
        // button sends the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.okButton).performClick();
        waitFor(() -> ForumAndTestEndpoints.of(backend).storedComments(7001).equals(Arrays.asList("Thanks, that worked.")));
    }

    @Test
    public void anEditIsSavedToItsOwnCommentAfterAnotherIsLiked() {
        CommunityDetailActivity page = openThread();
        ListView list = page.findViewById(R.id.forumCommentsListView);
        // Position 1 is the learner's own comment; pressing edit puts the page into update mode
        // for it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.edit_comment).performClick();
        ((EditText) page.findViewById(R.id.commentEditText)).setText("Use the csv module.");
        // the other learner's comment is liked before the edit is saved
        list.getAdapter().getView(2, null, list).findViewById(R.id.like_box).performClick();
        // Waiting until the server counts one vote on comment 9002 makes sure the like has
        // finished before the update is sent, so the edit is saved after that response.
        waitFor(() -> ForumAndTestEndpoints.of(backend).votes(7001, 9002) == 1);
        page.findViewById(R.id.commentButton).performClick();
        waitFor(() -> ForumAndTestEndpoints.of(backend).storedComments(7001).get(0).equals("Use the csv module."));
    }

    private String votes() {
        // Counts the votes on comment 9001, the learner's own, in the form that waitFor compares.
        return ForumAndTestEndpoints.of(backend).votes(7001, 9001) + " voted";
    }

    private CommunityDetailActivity openThread() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("THREAD_ID", 7001);
        // setup takes the activity through create, start, resume and visible, so its load request
        // is sent before the wait.
        CommunityDetailActivity page = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        waitForList(page);
        return page;
    }

    private ListView waitForList(CommunityDetailActivity page) {
        // The layout is checked for null first because findViewById returns null while that view
        // is not yet in the page.
        waitFor(() -> page.findViewById(R.id.commentForumLayout) != null
                && page.findViewById(R.id.commentForumLayout).getVisibility() == View.VISIBLE);
        return page.findViewById(R.id.forumCommentsListView);
    }

    /** Runs the main looper, clock included, until the condition holds (at most 1,000 rounds). */
    private void waitFor(BooleanSupplier condition) {
        // Each round advances the paused main looper's clock by 100 ms, so posted and delayed work
        // runs, and then sleeps 10 ms so network threads can deliver. The cap allows about 10 s of
        // real time and 100 s of looper time.
        for (int round = 0; round < 1000 && !condition.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // The condition is checked once more after the loop, so one that never held fails with the
        // message "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
