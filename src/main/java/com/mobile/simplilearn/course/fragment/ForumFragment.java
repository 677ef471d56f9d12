/*
 * Runs a course forum screen inside CourseDetailsActivity. It lists the question threads for the
 * current chapter, opens one to show its comments, and lets the user create, edit, delete and vote
 * on threads and comments. Each user action builds a map with userId and serverAccessKey from
 * shared preferences, sets requestType to a code from 1 to 9 and posts it through ApiClient to the
 * API_URL_LOOPER address with this fragment as the callback; onResult then switches on that code
 * to update the views. Thread data lives in threadStore and comment data in commentStore, and many
 * steps index them by positions that the tap handlers must store in fields before the matching
 * send runs. Most methods switch between list, detail and editing states by setting the visibility
 * of the views by hand.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.customwidgets.CustomBoldTextView;
import com.mobile.customwidgets.CustomButton;
import com.mobile.customwidgets.CustomTextView;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CommentsAdapter;
import com.mobile.simplilearn.adapter.TopicsAdapter;
import com.mobile.simplilearn.dialogs.DeleteConfirmDialog;
import com.mobile.simplilearn.model.Asset;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Report;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.response.ThreadDetailResponse;
import com.mobile.simplilearn.response.ThreadListResponse;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Serves as the callback for its own network requests and as the listener for both list adapters,
 * so row taps in TopicsAdapter and CommentsAdapter arrive here as position-based calls.
 */
public class ForumFragment extends Fragment
        implements ApiClient.ResultCallback, TopicsAdapter.TopicActionListener, CommentsAdapter.CommentActionListener {

    private LinearLayout commentLayout;
    private CustomButton newQuestionButton;
    private EditText commentEditText, questionBox;

    private Button cancelButton, cancelQuestionButton, commentButton;

    private View threadView, commentView;

    /**
     * The SimplilearnPrefs file supplies USER_ID, SERVER_ACCESS_KEY and API_URL_LOOPER to every
     * request built below.
     */
    private SharedPreferences prefs;
    /**
     * Used only through hideKeyboard, which is called before sends and cancels.
     */
    private KeyboardHider loadingIndicator;
    private Analytics analytics;
    private TopicsAdapter threadAdapter;
    private CommentsAdapter commentAdapter;
    /**
     * Replaced by a new object on each loadThreads call; positions from the thread list index into
     * its getThreads() list, so after a reload a stored position refers to the new list.
     */
    private ThreadListResponse threadStore;
    /**
     * Created only once per fragment instance and reused when the view is recreated; it is passed
     * as the result store of each forum-get-comments request and read in onResult case 2.
     */
    private ThreadDetailResponse commentStore;
    private ArrayList<Asset> threads;
    private ArrayList<Report> comments;
    /**
     * editingThread is the row chosen in onWriteCommentClick; selectedThread is the row chosen in
     * onDeleteThreadClick.
     */
    private Asset editingThread, selectedThread;

    /**
     * requestType holds the code of the latest request; both positions start at -1 until a thread
     * is opened or a comment is tapped, and every comment request reads the thread at
     * selectedThreadPosition.
     */
    private int requestType, userId, selectedThreadPosition = -1, selectedCommentPosition = -1;
    /**
     * True between onWriteCommentClick and cancelQuestion; it decides whether the question button
     * edits a thread or creates one.
     */
    private boolean isEditingThread = false;
    /**
     * Kept apart from deleteThreadPosition so that editing one row and deleting another do not
     * overwrite each other's index.
     */
    private int editThreadPosition;
    private int deleteThreadPosition;

    private ListView threadList, commentList;
    private TextView loadingText, topicText;
    private CustomBoldTextView noDataText;
    private CustomTextView createdByText, createdAtText, replyCountText;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // prefs is read a few lines below, so this setup has to run before that read.
        if (getActivity() != null) {
            analytics = new Analytics(getActivity());
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }
        // Kept across view recreation so the comments and their adapter survive; only the first
        // onCreateView creates the store.
        if (commentStore == null) {
            commentStore = new ThreadDetailResponse();
        }
        // USER_ID is stored as text; Integer.parseInt throws NumberFormatException if it is not a
        // decimal integer, and userId keeps its previous value (0 on first creation) when the key
        // is absent.
        String userIDValue = prefs.getString("USER_ID", null);
        if (userIDValue != null) {
            userId = Integer.parseInt(userIDValue);
        }

        View rootView = inflater.inflate(R.layout.fragment_forum, container, false);
        loadingIndicator = new KeyboardHider(getActivity());

        noDataText = rootView.findViewById(R.id.noDataText);

        // ====== setup ListView ======
        threadList = rootView.findViewById(R.id.forumListView);
        loadingText = rootView.findViewById(R.id.forum_loading_txt);

        // Starts empty and is replaced by threadStore's list in showThreads.
        threads = new ArrayList<>();
        // Takes the list commentStore returns at this point; commentAdapter is built on it just
        // below.
        comments = commentStore.getComments();
        commentList = rootView.findViewById(R.id.forumCommentsListView);
        // ====== Initializing Hidden views ======
        commentLayout = rootView.findViewById(R.id.commentForumLayout);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        cancelQuestionButton = rootView.findViewById(R.id.cancel_question);
        cancelButton.setOnClickListener(v -> cancelComment());
        commentButton = rootView.findViewById(R.id.commentButton);
        commentButton.setOnClickListener(v -> submitComment());
        newQuestionButton = rootView.findViewById(R.id.new_question_btn);
        // One button does two jobs: handleQuestionButton opens the question box on the first press
        // and sends it on the next.
        newQuestionButton.setOnClickListener(v -> handleQuestionButton());
        cancelQuestionButton.setOnClickListener(v -> cancelQuestion());

        commentEditText = rootView.findViewById(R.id.commentEditText);
        questionBox = rootView.findViewById(R.id.post_question_box);

        // Reused when the view is recreated, so it keeps the list and userId it was given at first
        // creation.
        if (commentAdapter == null) {
            commentAdapter = new CommentsAdapter(comments, userId, this);
        }
        commentList.setAdapter(commentAdapter);
        // ====== setup Comments Header ======
        View header = inflater.inflate(R.layout.custom_forum_comment_header, commentList, false);
        topicText = header.findViewById(R.id.forumTopic);
        createdByText = header.findViewById(R.id.createdBy);
        createdAtText = header.findViewById(R.id.createdAt);
        replyCountText = header.findViewById(R.id.replyCount);

        // Puts the header above the comments so that it scrolls with them.
        commentList.addHeaderView(header);
        return rootView;
    } // End of onCreateView

    public void loadThreads() {
        try {
            // Hides all content before the network check. On success the views stay hidden until
            // onResult case 1 reveals them; with no network the else branch brings back the list
            // and the question button.
            showLoading();
            // Check network
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                // Data to be processed
                CourseDetailsActivity mainActivity = (CourseDetailsActivity) getActivity();
                Module module = mainActivity.getCurrentChapter();

                // Send request to api
                threadStore = new ThreadListResponse();
                requestType = 1; // load threads
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", prefs.getString("USER_ID", null));
                params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                // The value of module.getDuration() is sent as elearningId.
                params.put("elearningId", Integer.toString(module.getDuration()));

                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-get-threads",
                        threadStore, this, params, requestType);
            } else {
                loadingText.setText(getString(R.string.answer_questions_or_ask_your_own));
                threadList.setVisibility(View.VISIBLE);
                newQuestionButton.setVisibility(View.VISIBLE);
                // Show no internet toast
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the question box text as a new thread for the current chapter with code 7; onResult
     * reloads the list on success.
     */
    private void postThread() {
        String question = questionBox.getText().toString().trim();
        // Checked after trimming, so a box holding only spaces shows the empty-question toast and
        // sends nothing.
        if (question.isEmpty()) {
            Toast.makeText(getActivity(),
                    R.string.forum_empty_ques_txt,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        String title = question.trim();
        loadingIndicator.hideKeyboard(getActivity());


        if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
            Module module = ((CourseDetailsActivity) getActivity()).getCurrentChapter();

            ((CourseDetailsActivity) getActivity()).showLoadingDialog();
            noDataText.setVisibility(View.GONE);

            Toast.makeText(getActivity(),
                    "Adding thread",
                    Toast.LENGTH_SHORT)
                    .show();
            // Send request to api
            requestType = 7; // create thread
            HashMap<String, String> data = new HashMap<>();
            data.put("userId", prefs.getString("USER_ID", null));
            data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            // elearningId and topicId come from module.getDuration() and module.getTotalLessons();
            // videoTime is sent as the literal 0.
            data.put("elearningId", Integer.toString(module.getDuration()));
            data.put("topicId", Integer.toString(module.getTotalLessons()));
            data.put("videoTime", Integer.toString(0));
            data.put("title", title);

            RawResponse store2 = new RawResponse();
            new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-create-thread",
                    store2, this, data, requestType);
            // Send analytics
            analytics.sendEvent("Learning",
                    "Question on Forum",
                    ((CourseDetailsActivity) getActivity()).courseName + " | " + ((CourseDetailsActivity) getActivity()).pageIndex,
                    false,
                    0L);
            // Closes the box right after sending, without waiting for the reply. The text stays in
            // questionBox until onResult case 7 clears it on success, so after a failed post it is
            // still there to retry.
            cancelQuestion();
        } else {
            // Show no internet toast
            NetworkUtils.showNoInternetToast(getActivity(),
                    getActivity().getLayoutInflater(),
                    Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
        }
    }

    /**
     * Leaves the thread detail view. It clears commentStore's comment list in place and empties
     * the input, then shows the thread list and the question button again.
     */
    private void cancelComment() {
        loadingIndicator.hideKeyboard(getActivity());
        commentLayout.setVisibility(View.GONE);
        threadList.setVisibility(View.VISIBLE);
        newQuestionButton.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.GONE);
        commentStore.getComments().clear();

        commentEditText.setText("");
    }

    /**
     * Returns from the question box to the thread list and ends edit mode; postThread and
     * updateThread also call it right after sending their requests.
     */
    private void cancelQuestion() {
        try {
            loadingIndicator.hideKeyboard(getActivity());
            if (threadAdapter != null) {
                // The empty-state text comes back only when an adapter exists and holds no rows;
                // before the first successful load it stays hidden.
                if (threadAdapter.getCount() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
            newQuestionButton.setText(R.string.post_question);
            // Resetting the flag here means the next press of the question button creates a thread
            // rather than editing one.
            isEditingThread = false;
            // The box is hidden but not cleared; onResult cases 7 and 8 read or clear its text
            // later.
            questionBox.setVisibility(View.GONE);
            cancelQuestionButton.setVisibility(View.GONE);
            threadList.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * With the box hidden, a press only shows it. With the box shown, a press sends: updateThread
     * when onWriteCommentClick set edit mode, postThread otherwise.
     */
    private void handleQuestionButton() {
        noDataText.setVisibility(View.GONE);
        // isShown also needs every ancestor to be visible, so a hidden parent sends the press down
        // the show-box branch.
        if (!questionBox.isShown()) {
            newQuestionButton.setText(getString(R.string.post_question));
            showQuestionBox();
        } else {
            if (isEditingThread) {
                updateThread();
            } else {
                postThread();
            }
        }
    }

    /**
     * Hides every content view and resets the question button label, leaving only loadingText;
     * loadThreads calls it before each request so that the result decides what reappears.
     */
    private void showLoading() {
        loadingText.setText(getString(R.string.please_wait_for_the_discussion_to_load));
        questionBox.setVisibility(View.GONE);
        commentList.setVisibility(View.GONE);
        threadList.setVisibility(View.GONE);
        newQuestionButton.setVisibility(View.GONE);
        newQuestionButton.setText(R.string.post_question);
        commentLayout.setVisibility(View.GONE);
        cancelQuestionButton.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
    }

    private void showThreads() {
        try {
            // Empties the old list object before threads is pointed at the new store's list, so
            // the previous list ends up empty rather than merged with the new one.
            threads.clear();
            loadingText.setText(getString(R.string.answer_questions_or_ask_your_own));
            threads = threadStore.getThreads();
            // The adapter is built only once and only while the fragment is attached; later loads
            // hand it the new list through setTopics.
            if (threadAdapter == null) {
                if (getActivity() != null) {
                    threadAdapter = new TopicsAdapter(threads, userId, this);
                    threadList.setAdapter(threadAdapter);
                }
            } else {
                threadAdapter.setTopics(threads);
            }
            // Visibility is left alone while the question box or the comment field is on screen,
            // so a load that finishes during editing does not bring the list up over it. For
            // example, zero threads shows noDataText and three threads show the list.
            if (!questionBox.isShown() && !commentEditText.isShown()) {
                if (threads.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    threadList.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    threadList.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    // Shows the message returned with a failed thread request
    private void showError() {
        try {
            // threadStore is the store of the latest loadThreads, so the message is that
            // request's; the question button is shown again so the user can still post.
            String message = threadStore.getMessage();
            loadingText.setText(message);
            newQuestionButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Called from onResult case 2. It re-reads commentStore's list, sets the adapter again and
     * swaps the question button for the comment bar.
     */
    private void showComments() {
        try {
            comments = commentStore.getComments();
            if (commentAdapter == null) {
                commentAdapter = new CommentsAdapter(comments, userId, this);

            }
            // Setting the adapter again makes the ListView rebuild its rows from it.
            commentList.setAdapter(commentAdapter);
            commentList.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            newQuestionButton.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the thread list for the question box and its cancel button; both the new-question path
     * and the edit-thread path use it.
     */
    private void showQuestionBox() {
        threadList.setVisibility(View.GONE);
        questionBox.setVisibility(View.VISIBLE);
        cancelQuestionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
        try {
            if (getActivity() != null) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // ====== Analytics ======
                    ((CourseDetailsActivity) getActivity()).pageIndex++;
                    newQuestionButton.setVisibility(View.GONE);
                    threadList.setVisibility(View.GONE);
                    ((CourseDetailsActivity) getActivity()).showLoadingDialog(true);
                    // Stored so that comment create, edit, delete and vote requests, and the
                    // reply-count updates, all act on this thread.
                    selectedThreadPosition = position;
                    requestType = 2; // load comments
                    // The position indexes threadStore's current list, which is the list
                    // showThreads last gave the adapter.
                    Asset thread = threadStore.getThreads().get(position);

                    // The thread name is parsed as HTML, so markup in it shows as formatting
                    // rather than as tags.
                    topicText.setText(Html.fromHtml(thread.getName()));
                    createdAtText.setText(thread.getSubject());
                    createdByText.setText(thread.getSourceCode());

                    // Reply count
                    int cnt = thread.getDepth();
                    replyCountText.setText(getString(R.string.number_reply, cnt));

                    HashMap<String, String> data = new HashMap<>();
                    data.put("userId", prefs.getString("USER_ID", null));
                    data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                    // The value of getPriority() is sent as threadId, turned into a string by
                    // concatenating it with "".
                    data.put("threadId", thread.getPriority() + "");

                    // commentStore is passed as the result store, and onResult case 2 reads its
                    // comment list.
                    new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-get-comments",
                            commentStore, this, data, requestType);

                } else {
                    // Show no internet toast
                    NetworkUtils.showNoInternetToast(getActivity(),
                            getActivity().getLayoutInflater(),
                            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResult(int resultCode, Boolean status, int request) {
        try {
            if (getActivity() != null) {
                ((CourseDetailsActivity) getActivity()).dismissDialogIfShowing();
            }
            switch (request) {
                case 1: { // threads loaded
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        newQuestionButton.setVisibility(View.VISIBLE);
                        showThreads();
                    } else {
                        showError();
                    }
                    break;
                }
                case 2: {
                    // Comments of the selected thread have been loaded
                    commentList.setVisibility(View.VISIBLE);
                    // Runs without checking resultCode. The count is taken from the loaded list:
                    // for example, 1 comment shows "1 Reply", while 0 or 2 comments show
                    // "Replies".
                    int cnt = commentStore.getComments().size();
                    String rep = cnt == 1 ? "Reply" : "Replies";
                    replyCountText.setText(getString(R.string.number_string, cnt, rep));
                    // Clearing the field and restoring the comment label ends any edit begun in
                    // onEditClick, because submitComment chooses update or post from that label.
                    commentEditText.setText("");
                    showComments();
                    commentButton.setText(R.string.comment);
                    break;
                }
                case 3: { // comment posted

                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        // Comment added successfully
                        Asset thread = threadStore.getThreads().get(selectedThreadPosition);
                        // The count is raised locally, for example depth 0 becomes 1 and shows "1
                        // Reply"; onItemClick then refetches the comments with code 2 and
                        // overwrites requestType.
                        int cnt = thread.getDepth() + 1;
                        thread.setDepth(cnt);
                        threadAdapter.notifyDataSetChanged();
                        String rep = cnt == 1 ? "Reply" : "Replies";
                        replyCountText.setText(getString(R.string.number_string, cnt, rep));
                        onItemClick(selectedThreadPosition);
                        commentEditText.setText("");
                    } else {
                        Toast.makeText(getActivity(),
                                "Error adding comment", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case 4: { // comment edited

                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        // Updated Comment
                        onItemClick(selectedThreadPosition);
                    } else {
                        Toast.makeText(getActivity(),
                                "Error editing comment", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case 5: { // comment deleted
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        // Only the count changes here; taking the row out of the list is the job
                        // of removeComment.
                        decrementReplyCount();
                    } else {
                        Toast.makeText(getActivity(),
                                "Error deleting comment", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                // onLikeClick already changed the vote and the count locally before sending, so
                // that change stays whatever the reply is.
                case 6: {
                    // Vote result is not handled
                    break;
                }
                case 7: { // thread posted
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        Toast.makeText(getActivity(),
                                "Thread Added Successfully", Toast.LENGTH_SHORT)
                                .show();
                        // loadThreads starts with showLoading and a fresh threadStore, so the list
                        // is rebuilt from the server with the new thread in it; the box is cleared
                        // only on this success path.
                        loadThreads();
                        questionBox.setText("");
                    } else {
                        Toast.makeText(getActivity(),
                                "Error adding Thread", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case 8: { // thread edited
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        Toast.makeText(getActivity(),
                                "Thread Updated Successfully", Toast.LENGTH_SHORT)
                                .show();
                        // Order matters: updateThreadText reads the title from questionBox, which
                        // cancelQuestion hid but left filled, so the box may be cleared only after
                        // that read.
                        updateThreadText();
                        questionBox.setText("");
                    } else {
                        Toast.makeText(getActivity(),
                                "Error updating Thread", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case 9: { // thread deleted

                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        Toast.makeText(getActivity(),
                                "Thread Deleted", Toast.LENGTH_SHORT)
                                .show();
                        // The adapter count reflects any rows removeThread has taken out; at zero
                        // the empty-state text appears.
                        if (threadAdapter.getCount() < 1) {
                            noDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(),
                                "Error deleting Thread", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDeleteClick(int position, View view) {
        commentView = view;
        selectedCommentPosition = position;
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(getActivity(),
                this, getResources().getString(R.string.delete_comment_txt));
        deleteConfirmDialog.setListener((isCanceled, data, isThread) -> {
            if (isCanceled) {
                return;
            }
            // The branch follows the isThread value the dialog passes back, not which delete icon
            // was tapped.
            if (isThread) {
                deleteThread();
            } else {
                deleteComment();
            }
        });
        deleteConfirmDialog.show();
    }

    @Override
    public void onDeleteThreadClick(Asset thread, int position, View view) {
        selectedThread = thread;
        deleteThreadPosition = position;
        threadView = view;
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(getActivity(), this, getResources().getString(R.string.delete_thread_txt), true);
        deleteConfirmDialog.setListener((isCanceled, data, isThread) -> {
            if (isCanceled) {
                return;
            }
            if (isThread) {
                deleteThread();
            } else {
                deleteComment();
            }
        });
        deleteConfirmDialog.show();
    }

    @Override // Edit icon of a thread in the list
    public void onWriteCommentClick(Asset thread, int position) {
        isEditingThread = true;
        editingThread = thread;
        editThreadPosition = position;
        showQuestionBox();
        questionBox.setText(thread.getName());
        newQuestionButton.setText(getString(R.string.update_question));
    } // End of onWriteCommentClick

    @Override // Edit icon of a comment in the list
    public void onEditClick(int position) {
        selectedCommentPosition = position;
        Report comment = commentStore.getComments().get(position);
        commentEditText.setText(comment.getCode());
        commentButton.setText(R.string.update);
    } // End of onEditClick

    /**
     * Plays the slide-out animation once on the given row view; AnimationEndListener receives this
     * fragment and a flag that says whether the row is a thread.
     */
    private void animateOut(final View view, final boolean thread) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right_to_left);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new AnimationEndListener(this, thread));
        view.startAnimation(animation);
    }

    /**
     * Rejects blank text with a toast, then chooses between posting and updating from the comment
     * button's label, which onEditClick sets to update and onResult case 2 sets back to comment.
     */
    private void submitComment() {
        if (!commentEditText.getText().toString().trim().equals("")) {
            loadingIndicator.hideKeyboard(getActivity());
            // The comparison is with the literal displayed text, so the comment and update string
            // resources must display exactly these words; otherwise neither branch runs and
            // nothing is sent.
            if (commentButton.getText().toString().equals("COMMENT")) {
                //Code for posting comment
                postComment();
            } else if (commentButton.getText().toString().equals("UPDATE")) {
                // Update comment
                updateComment();
            }
        } else {
            Toast.makeText(getActivity(),
                    "Enter comment",
                    Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public void onLikeClick(int position) {
        if (getActivity() != null) {
            loadingIndicator.hideKeyboard(getActivity());
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                requestType = 6; // vote
                selectedCommentPosition = position;
                Report comment = commentStore.getComments().get(position);
                int count = comment.getQuantity(); // current vote count

                // getCapacity acts as a 0/1 flag and getQuantity as the count: flag 0 with count 5
                // becomes 1 and 6, and a second tap returns them to 0 and 5.
                if (comment.getCapacity() == 0) {
                    comment.setCapacity(1);
                    comment.setQuantity(count + 1);
                } else {
                    comment.setCapacity(0);
                    comment.setQuantity(count - 1);
                }

                // The adapter is refreshed before the request, so the change shows at once.
                commentAdapter.notifyDataSetChanged();

                Asset thread = threadStore.getThreads().get(selectedThreadPosition);
                HashMap<String, String> data = new HashMap<>();
                data.put("userId", prefs.getString("USER_ID", null));
                data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                data.put("threadId", thread.getPriority() + "");
                // getCount() is sent as commentId here and in the edit and delete requests.
                data.put("commentId", comment.getCount() + "");

                RawResponse rawResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-vote-up-or-down",
                        rawResponse, this, data, requestType);
            } else {
                if (getActivity() != null) {
                    // Show no internet toast
                    NetworkUtils.showNoInternetToast(getActivity(),
                            getActivity().getLayoutInflater(),
                            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                }
            }
        }
    } // end of onLikeClick

    /**
     * Sends the edited text for the comment at selectedCommentPosition, in the thread at
     * selectedThreadPosition, with code 4. A like or delete tap after onEditClick changes that
     * position, and with it the comment that gets updated.
     */
    private void updateComment() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ((CourseDetailsActivity) getActivity()).showLoadingDialog();
                requestType = 4; // edit comment
                Asset thread = threadStore.getThreads().get(selectedThreadPosition);
                Report comment = commentStore.getComments().get(selectedCommentPosition);
                HashMap<String, String> data = new HashMap<>();
                data.put("userId", prefs.getString("USER_ID", null));
                data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                data.put("threadId", thread.getPriority() + "");
                // The text is sent trimmed; submitComment has already rejected blank input.
                data.put("comment", commentEditText.getText().toString().trim());
                data.put("commentId", comment.getCount() + "");


                RawResponse rawResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-edit-comment",
                        rawResponse, this, data, requestType);
            } else {
                // Show no internet toast
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    } // End updateComment

    /**
     * Sends the delete with code 5 and starts the row's slide-out at once, without waiting for
     * onResult; case 5 lowers the reply count on success.
     */
    private void deleteComment() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                requestType = 5; // delete comment
                Asset thread = threadStore.getThreads().get(selectedThreadPosition);
                Report comment = commentStore.getComments().get(selectedCommentPosition);
                HashMap<String, String> data = new HashMap<>();
                data.put("userId", prefs.getString("USER_ID", null));
                data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                data.put("threadId", thread.getPriority() + "");
                data.put("commentId", comment.getCount() + "");


                RawResponse rawResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-delete-comment",
                        rawResponse, this, data, requestType);

                // commentView was stored by onDeleteClick; the false flag tells
                // AnimationEndListener this is a comment row.
                animateOut(commentView, false);
            } else {
                // Show no internet toast
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Lowers the open thread's getDepth count by one but not below zero: 1 becomes 0 and shows "0
     * Replies", and 0 stays 0. The thread list row is refreshed as well.
     */
    private void decrementReplyCount() {
        try {
            Asset thread = threadStore.getThreads().get(selectedThreadPosition);
            int cnt = thread.getDepth();
            if (cnt > 0) {
                cnt--;
            }
            thread.setDepth(cnt);
            threadAdapter.notifyDataSetChanged();
            String rep = cnt == 1 ? "Reply" : "Replies";
            replyCountText.setText(getString(R.string.number_string, cnt, rep));
        } catch (Exception ex) {
        }
    } // End of decrementReplyCount

    /**
     * Posts the field text as a new comment on the thread at selectedThreadPosition with code 3;
     * onResult case 3 raises the count and reloads the comments.
     */
    private void postComment() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ((CourseDetailsActivity) getActivity()).showLoadingDialog();
                requestType = 3; // create comment
                Asset thread = threadStore.getThreads().get(selectedThreadPosition);
                HashMap<String, String> data = new HashMap<>();
                data.put("userId", prefs.getString("USER_ID", null));
                data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                data.put("threadId", thread.getPriority() + "");
                data.put("comment", commentEditText.getText().toString().trim());

                RawResponse rawResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-create-comment",
                        rawResponse, this, data, requestType);
            } else {
                // Show no internet toast
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    } // End postComment

    /**
     * Starts the row's slide-out before sending, then posts code 9 with the id from
     * selectedThread; the result only shows a toast and runs the empty-state check.
     */
    private void deleteThread() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                animateOut(threadView, true);
                Toast.makeText(getActivity(), "Deleting thread", Toast.LENGTH_SHORT).show();
                requestType = 9; // delete thread
                HashMap<String, String> data = new HashMap<>();
                data.put("userId", prefs.getString("USER_ID", null));
                data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                data.put("threadId", selectedThread.getPriority() + "");

                RawResponse rawResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-delete-thread",
                        rawResponse, this, data, requestType);
            } else {
                if (getActivity() != null) {
                    // Show no internet toast
                    NetworkUtils.showNoInternetToast(getActivity(),
                            getActivity().getLayoutInflater(),
                            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                }
            }
        }
    } // End of deleteThread

    /**
     * Sends the edited title for editingThread with code 8 and closes the box at once. An empty
     * box returns with no message; on success, onResult case 8 copies the text into the list.
     */
    private void updateThread() {
        String questionText = questionBox.getText().toString();
        if (questionText.isEmpty()) {
            return;
        }
        loadingIndicator.hideKeyboard(getActivity());
        String title = questionText.trim();
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ((CourseDetailsActivity) getActivity()).showLoadingDialog();
                Toast.makeText(getActivity(), "Updating thread", Toast.LENGTH_SHORT).show();
                // Send request to api
                requestType = 8; // edit thread
                HashMap<String, String> data = new HashMap<>();
                data.put("userId", prefs.getString("USER_ID", null));
                data.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                data.put("threadId", editingThread.getPriority() + "");
                data.put("title", title);

                RawResponse rawResponse = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "forum-edit-thread",
                        rawResponse, this, data, requestType);
                cancelQuestion();
            } else {
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    } // End of updateThread

    /**
     * Writes the box text into the row at editThreadPosition and refreshes the adapter, so the
     * list shows the new title without a reload from the server.
     */
    private void updateThreadText() {
        String title = questionBox.getText().toString();
        threadStore.getThreads().get(editThreadPosition).setName(title);
        threadAdapter.notifyDataSetChanged();
    } // End of updateThreadText

    /**
     * Drops the comment at selectedCommentPosition from commentStore's list and refreshes
     * commentAdapter; it depends on that position still matching the row chosen in onDeleteClick.
     */
    final void removeComment() {
        commentStore.getComments().remove(selectedCommentPosition);
        commentAdapter.notifyDataSetChanged();
    } // End of removeComment

    /**
     * Drops the thread at deleteThreadPosition from threads and passes the list back through
     * setTopics; onResult case 9 uses the adapter count to decide whether to show the empty-state
     * text.
     */
    final void removeThread() {
        threads.remove(deleteThreadPosition);
        threadAdapter.setTopics(threads);
    } // End of removeThread

}
