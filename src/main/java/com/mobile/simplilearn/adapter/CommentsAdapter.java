/*
 * Backs a ListView of forum comments: getView inflates a row or reuses a recycled one, keeps its
 * widgets in a CommentViewHolder stored as the view tag, and binds the Report at that position.
 * Binding shows the edit layout only when the report's getTotal equals the owner id passed to the
 * constructor, styles the like box from getCapacity, and loads the avatar with Picasso. Taps on
 * edit, delete and the like box go to CommentActionListener with the row position, so the host
 * looks the item up in its own list. The adapter keeps the list it was given, so changes to that
 * list appear only after the host notifies the adapter.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.CustomTextView;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Report;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CommentsAdapter extends BaseAdapter {

    /**
     * Shared with the caller; getCount reads its size on every call, so items added or removed
     * elsewhere appear at the next refresh.
     */
    private ArrayList<Report> comments;
    /**
     * Compared with each report's getTotal to decide whether the edit and delete controls are
     * shown.
     */
    private int ownerId;
    private CommentActionListener listener;

    public CommentsAdapter(ArrayList<Report> reports, int ownerId, CommentActionListener listener) {
        this.comments = reports;
        this.ownerId = ownerId;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Report, so callers must index the list to reach the
        // item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            CommentViewHolder holder;
            // A null view means there is no recycled row, so a new one is inflated and its holder
            // attached as the tag; a recycled row gets its holder back from the tag.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_forum_comments_list_item, viewGroup, false);
                holder = new CommentViewHolder(view);
                view.setTag(holder);
            }
            else
                holder = (CommentViewHolder) view.getTag();
            // While the list is empty, binding is skipped and the row keeps whatever it showed
            // before.
            if(comments.size() > 0)
                holder.bind(comments.get(i), ownerId, view, listener, i);
        }
        catch (Exception ignored) {}
        return view;
    }

    /**
     * Looks up the row's widgets once per inflated view so that rebinding a recycled row needs no
     * findViewById calls.
     */
    static private class CommentViewHolder {

        ImageView userImage;
        CustomTextView createdByText;
        CustomTextView createdAtText;
        ImageView likeIcon;
        ImageView editButton;
        ImageView deleteButton;
        LinearLayout editLayout;
        LinearLayout likeBox;
        TextView commentText;
        TextView likeCountText;

        private CommentViewHolder(View view) {
            userImage = view.findViewById(R.id.userImage);
            createdByText = view.findViewById(R.id.createdBy);
            createdAtText = view.findViewById(R.id.createdAt);
            likeIcon = view.findViewById(R.id.isCommentLiked);
            editButton = view.findViewById(R.id.edit_comment);
            deleteButton = view.findViewById(R.id.delete_comment);
            editLayout = view.findViewById(R.id.commentEditLayout);
            likeBox = view.findViewById(R.id.like_box);
            commentText = view.findViewById(R.id.forumComment);
            likeCountText = view.findViewById(R.id.like_count);
        }

        /**
         * Each styled widget is set in both branches, because a recycled row would otherwise keep
         * the previous report's look.
         */
        private void bind(Report report, int loginId, View root, CommentActionListener listener, int position) {
            Context context = editLayout.getContext();
            // Example: with loginId 42, a report whose getTotal is 42 shows the edit layout; any
            // other value hides it with GONE, which also removes its space.
            editLayout.setVisibility(report.getTotal() == loginId? View.VISIBLE : View.GONE);
            // A positive getCapacity picks the liked style (white count, liked background and
            // icon); zero or a negative value picks the unliked one.
            if(report.getCapacity() > 0) {
                likeCountText.setTextColor(context.getResources().getColor(R.color.white_color));
                likeBox.setBackgroundResource(R.drawable.comment_like_background);
                likeIcon.setImageResource(R.drawable.ic_liked);
            }else{
                likeCountText.setTextColor(context.getResources().getColor(R.color.sl_black));
                likeBox.setBackgroundResource(R.drawable.comment_dislike_background);
                likeIcon.setImageResource(R.drawable.ic_unliked);
            }
            // getQuantity is shown as the like count.
            likeCountText.setText(String.valueOf(report.getQuantity()));
            String owner = report.getOwner();
            // Capitalises the first letter after trimming, e.g. "  xy " becomes "Xy". An all-space
            // name is left as it is.
            if(owner != null && !owner.trim().isEmpty()) {
                owner = owner.trim();
                owner = owner.substring(0, 1).toUpperCase() + owner.substring(1);
            }
            createdByText.setText(owner);
            // getDescription is inserted into the time_ago format string.
            createdAtText.setText(context.getString(R.string.time_ago, report.getDescription()));
            // HTML in getCode is rendered; a null or empty value clears the text so a recycled row
            // shows nothing stale.
            if(report.getCode() != null && !report.getCode().isEmpty())
                commentText.setText(Html.fromHtml(report.getCode()));
            else
                commentText.setText("");

            // A null or empty reference is replaced by a fixed fallback string before the load
            // starts.
            String userImageUrl = report.getReference() != null && !report.getReference().isEmpty() ? report.getReference() : "some_url";
            int userPlaceholder = R.drawable.user_icon;
            RequestCreator requestCreator = Picasso.with(context).load(userImageUrl);
            requestCreator.placeholder(userPlaceholder);
            requestCreator.error(userPlaceholder);
            // Tagging the request with this holder lets Picasso pause, resume or cancel it by that
            // tag.
            requestCreator.tag(this);
            // fit waits until the ImageView is measured and resizes the image to its bounds.
            requestCreator.fit();
            requestCreator.into(userImage);

            // Listeners are set again on every bind so that the captured position matches the
            // row's current item after recycling.
            editButton.setOnClickListener(view -> listener.onEditClick(position));
            // The delete callback also gets the row view, along with the position.
            deleteButton.setOnClickListener(view -> listener.onDeleteClick(position, root));
            likeBox.setOnClickListener(view -> listener.onLikeClick(position));
        }
    }


    /**
     * Implemented by the host to act on row taps; each method gets the position of the tapped row.
     */
    public interface CommentActionListener {
        void onEditClick(int position);
        void onDeleteClick(int position, View root);
        void onLikeClick(int position);
    }
}
