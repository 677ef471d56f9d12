/*
 * Shows one forum thread's header and comment list, and lets the user post, edit, delete and vote
 * on comments. onCreateView reads the thread id from the arguments, builds the list with a header
 * view and calls loadComments. Every server call goes through ApiClient with this fragment as
 * callback and a request code, and onResult routes codes 2 to 5 to the matching UI step. Edit and
 * delete keep the tapped row index in editPosition and selectedPosition, so those fields must be
 * set before updateComment or deleteComment runs. The comments list is shared with
 * CommentsAdapter2, so each change to it is followed by notifyDataSetChanged.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.customwidgets.CustomTextView;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CommentsAdapter2;
import com.mobile.simplilearn.dialogs.DeleteConfirmDialog;
import com.mobile.customwidgets.LoadingDialog;
import com.mobile.simplilearn.model.Asset;
import com.mobile.simplilearn.model.Report;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.response.ThreadDetailResponse;
import com.mobile.simplilearn.view.activity.CommunityDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Acts both as the network callback and as the adapter's row action listener, so row button taps
 * and server replies both land in this class.
 */
public class CommunityCommentsFragment extends Fragment implements ApiClient.ResultCallback,
        CommentsAdapter2.CommentActionListener{

    /**
     * Assigned only when the fragment is attached; the user id, access key and base URL used by
     * every request are read from it.
     */
    private SharedPreferences prefs;
    private int threadId;
    private EditText commentInput;
    private Button submitButton;
    /**
     * Holds the list last taken from the thread response; its items are copied into comments,
     * which is the list the adapter shows.
     */
    private ArrayList<Report> fetchedComments;
    /**
     * Backing list shared with the adapter; positions passed to the row callbacks index into it.
     */
    private ArrayList<Report> comments;
    private ListView listView;
    private CommentsAdapter2 adapter;
    private TextView topicText;
    /**
     * Response object that ApiClient fills for request code 2; showThread and decrementReplyCount
     * read it back.
     */
    private ThreadDetailResponse threadDetail;
    private CustomTextView createdByText;
    private CustomTextView createdAtText;
    private CustomTextView replyCountText;
    private LinearLayout commentForm;
    /**
     * Row index read by deleteComment and removeSelectedComment; showDeleteConfirm sets it, and
     * toggleVote also overwrites it.
     */
    private int selectedPosition;
    /**
     * Row index recorded by startEdit for the next updateComment.
     */
    private int editPosition;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        Bundle bundle = getArguments();
        if(bundle != null){
            threadId = bundle.getInt("THREAD_ID");
        }

        View rootView  = inflater.inflate(R.layout.fragment_community_detail, container, false);
        comments = new ArrayList<>();
        fetchedComments = new ArrayList<>();
        listView = (ListView) rootView.findViewById(R.id.forumCommentsListView);
        commentForm = (LinearLayout) rootView.findViewById(R.id.commentForumLayout);

        submitButton = (Button) rootView.findViewById(R.id.commentButton);
        commentInput = (EditText) rootView.findViewById(R.id.commentEditText);
        threadDetail = new ThreadDetailResponse();

        // A missing or empty USER_ID leaves currentUserId at 0; a non-numeric value makes parseInt
        // throw.
        String str = prefs.getString("USER_ID", null);
        int currentUserId = 0;
        if(str != null && !str.isEmpty()){
            currentUserId = Integer.parseInt(str);
        }

        submitButton.setOnClickListener(view -> submitComment());

        // The header is inflated separately and added to the list, so it scrolls with the comments
        // and takes list position 0.
        View header  = inflater.inflate(R.layout.custom_forum_comment_header, container, false);
        topicText = (TextView) header.findViewById(R.id.forumTopic);
        createdByText = (CustomTextView) header.findViewById(R.id.createdBy);
        createdAtText = (CustomTextView) header.findViewById(R.id.createdAt);
        replyCountText = (CustomTextView) header.findViewById(R.id.replyCount);

        adapter = new CommentsAdapter2(comments, currentUserId, this);
        listView.setAdapter(adapter);
        listView.addHeaderView(header);
        // Comments are fetched once per view creation; showThread appends the results without
        // clearing the list first.
        loadComments();
        return rootView;
    }

    @Override
    public void onEditClick(int position, Report comment) {
        startEdit(position, comment);
    }

    @Override
    public void onLikeClick(int position, Report comment) {
        toggleVote(position);
    }

    @Override
    public void onDeleteClick(int position, Report comment) {
        showDeleteConfirm(position);
    }

    /**
     * Ignores errors and non-200 statuses. Request code 6 from toggleVote has no case, so a vote
     * reply only dismisses the progress dialog. Exceptions thrown by the handlers are swallowed.
     */
    @Override
    public void onResult(int statusCode, Boolean error, int requestCode) {
        try {
            // Runs first so the dialog closes whatever the outcome.
            dismissProgress();
            if (!error) {
                if (statusCode == 200) {
                    switch (requestCode) {
                        case 2:
                            showThread();
                            break;
                        case 3:
                            refreshParentActivity();
                            break;
                        case 4:
                            refreshParentOnUpdate();
                            break;
                        case 5:
                            updateReplyCount();
                            break;
                    }
                }
            }
        }catch (Exception e){ }
    }

    /**
     * Toggles rather than always showing: a visible dialog is dismissed, otherwise a new
     * cancelable dialog is created and shown.
     */
    private void showProgress(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }else{
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    /**
     * Posts userId, serverAccessKey and threadId to forum-get-comments; the reply fills
     * threadDetail and comes back with request code 2. Without a network a toast is placed below
     * the action bar, and any exception is swallowed.
     */
    private void loadComments(){
        try{
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("threadId", Integer.toString(threadId));

            if (getActivity() != null) {
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestPost(prefs.getString("API_URL_LOOPER", null), "forum-get-comments", threadDetail, this, params, 2);
            }
        } else {
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
        }catch (Exception e){ }
    }

    /**
     * Chooses update or create by the button's current text; startEdit is the only code here that
     * changes that text.
     */
    private void submitComment(){
        if(submitButton.getText().toString().equalsIgnoreCase("UPDATE")){
            updateComment();
        }else{
            postComment();
        }
    }

    /**
     * Sends the trimmed input as a new comment with request code 3; on success onResult tells
     * CommunityDetailActivity through onCommentSaved.
     */
    private void postComment(){
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("threadId", Integer.toString(threadId));
            params.put("comment", commentInput.getText().toString().trim());

            RawResponse post = new RawResponse();
            if (getActivity() != null) {
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestPost(prefs.getString("API_URL_LOOPER", null), "forum-create-comment", post, this, params, 3);
            }
        } else{
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Edits with request code 4, taking the text from the input box and the row from editPosition,
     * so startEdit must have run first.
     */
    private void updateComment(){
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            // This reads from the displayed comment list using the position saved by startEdit.
            // The commentId sent is that comment's getCount() value.
            Report comment = comments.get(editPosition);
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("threadId", Integer.toString(threadId));
            params.put("comment", commentInput.getText().toString().trim());
            params.put("commentId", Integer.toString(comment.getCount()));

            if (getActivity() != null) {
                RawResponse post = new RawResponse();
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestPost(prefs.getString("API_URL_LOOPER", null),
                        "forum-edit-comment", post, this, params, 4);
            }
        } else{
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Sends a delete with request code 5 for the row in selectedPosition. The row is removed
     * locally right after the request is issued, without waiting for the reply. A 200 reply then
     * lowers the shown reply count.
     */
    private void deleteComment(){
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Report comment = comments.get(selectedPosition);
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("threadId", Integer.toString(threadId));
            params.put("commentId", Integer.toString(comment.getCount()));

            if (getActivity() != null) {
                RawResponse post = new RawResponse();
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestPost(prefs.getString("API_URL_LOOPER", null), "forum-delete-comment", post, this, params, 5);
                // Must come after comments.get above, because removing the row shifts later rows
                // down by one.
                removeSelectedComment();
            }
        } else{
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Flips the vote locally before sending it. A getCapacity() of 0 becomes 1 and getQuantity()
     * goes up by one; any other capacity becomes 0 and the quantity goes down by one. For example,
     * capacity 0 and quantity 4 become 1 and 5. The server call uses request code 6 and shows no
     * progress dialog.
     */
    private void toggleVote(int position){
        new KeyboardHider(getActivity()).hideKeyboard(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            selectedPosition = position;
            Report comment = comments.get(position);
            int voteCount = comment.getQuantity();

            if(comment.getCapacity() == 0){
                comment.setCapacity(1);
                comment.setQuantity(voteCount+1);
            }else{
                comment.setCapacity(0);
                comment.setQuantity(voteCount-1);
            }
            adapter.notifyDataSetChanged();

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("threadId", Integer.toString(threadId));
            params.put("commentId", Integer.toString(comment.getCount()));

            if (getActivity() != null) {
                RawResponse post = new RawResponse();
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestPost(prefs.getString("API_URL_LOOPER", null), "forum-vote-up-or-down", post, this, params, 6);
            }
        } else{
            if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Uses selectedPosition, so it must run before anything else changes that field.
     */
    private void removeSelectedComment(){
        comments.remove(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the comment's getCode() text into the input and relabels the button, so the next
     * submit goes to updateComment.
     */
    private void startEdit(int position, Report comment){
        editPosition = position;
        commentInput.setText(comment.getCode());
        submitButton.setText(getString(R.string.update));
    }

    private void refreshParentActivity(){
        if(getActivity() != null) {
            ((CommunityDetailActivity) getActivity()).onCommentSaved();
        }
    }

    private void refreshParentOnUpdate(){
        if(getActivity() != null) {
            ((CommunityDetailActivity) getActivity()).onCommentSaved();
        }
    }

    /**
     * Fills the header from the thread Asset when one is present, taking the reply count from
     * getDepth(). It then appends the fetched comments and makes the form visible.
     */
    private void showThread(){
        commentForm.setVisibility(View.VISIBLE);
        Asset asset = threadDetail.getThread();
        if(asset != null) {
            topicText.setText(Html.fromHtml(asset.getName()));
            createdAtText.setText(asset.getSubject());
            createdByText.setText(asset.getSourceCode());
            replyCountText.setText(getString(R.string.number_reply, asset.getDepth()));
        }
        // The displayed comments list is the one that updateComment indexes into.
        fetchedComments = threadDetail.getComments();
        comments.addAll(fetchedComments);
        adapter.notifyDataSetChanged();
        // With the header at position 0, index comments.size() is the last comment row. For 5
        // comments, rows 1 to 5 are comments and selection 5 scrolls to the last one. Lists of 0
        // or 1 comment are not scrolled.
        if(comments.size() > 1){
            listView.setSelection(comments.size());
        }
    }

    /**
     * Stores the row first because the dialog's listener calls deleteComment later, which reads
     * selectedPosition; cancelling skips the delete.
     */
    private void showDeleteConfirm(int position){
        selectedPosition = position;
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(getActivity(), this, getResources().getString(R.string.delete_comment_txt));
        deleteConfirmDialog.setListener((cancelled, code, status) -> {
            if (!cancelled) {
                deleteComment();
            }
        });
        deleteConfirmDialog.show();
    }

    /**
     * Lowers the thread's depth by one, never below 0, writes it back to the Asset and uses the
     * singular word only for 1. Depth 3 gives 2 Replies, 2 gives 1 Reply, and 0 stays 0 Replies. A
     * null thread throws inside the try and is swallowed, leaving the text unchanged.
     */
    private void decrementReplyCount(){
        try {
            Asset asset =  threadDetail.getThread();
            int depth = asset.getDepth();
            if(depth > 0){
                depth = depth -1;
            }
            asset.setDepth(depth);
            String txt = "Replies";
            if(depth == 1){
                txt = "Reply";
            }
            replyCountText.setText(getString(R.string.number_string, depth, txt));
        }catch (Exception e){ }
    }

    private void updateReplyCount(){
        decrementReplyCount();
    }

    /**
     * Dismisses only a dialog that exists and is currently showing.
     */
    private void dismissProgress(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
