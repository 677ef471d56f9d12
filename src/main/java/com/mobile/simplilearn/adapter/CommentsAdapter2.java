/*
 * Backs a list of forum comments. getView inflates a row or reuses one, keeps its widgets in a
 * CommentViewHolder stored as the view tag, and binds the Report at that index. Edit controls
 * appear only on rows whose getTotal() equals the user id given to the constructor. The like box
 * is styled from getCapacity(). Delete, edit and like taps go to the CommentActionListener with
 * the row index and the Report. The adapter keeps a reference to the caller's list and does not
 * copy it, so later changes to that list show up when rows are rebound.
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

public class CommentsAdapter2 extends BaseAdapter {

    /**
     * Compared with each Report's getTotal() during bind to decide whether that row shows its edit
     * and delete controls.
     */
    private int currentUserId;
    /**
     * getView reads this list by index, and getCount reads its size each time it is called.
     */
    private ArrayList<Report> comments; //List to hold comments

    private CommentActionListener commentActionListener; //Variable to hold Comment Action listener


    /**
     * ViewHolder for Comments
     */
    private static class CommentViewHolder {

        ImageView
                avatarView,
                likedIconView, //Variable to hold isLiked icon
                editView, //Variable to hold edit icon
                deleteView; //Variable to hold delete icon
        TextView
                createdByView,
                commentView,
                likeCountView;

        CustomTextView createdAtView;
        LinearLayout editLayout, likeBox;

        /**
         * The view lookups run once per inflated row, and every later bind of a recycled row
         * reuses these references.
         */
        private CommentViewHolder(View view) {
            this.avatarView = view.findViewById(R.id.userImage);
            this.createdByView = view.findViewById(R.id.createdBy);
            this.createdAtView = view.findViewById(R.id.createdAt);
            this.likedIconView = view.findViewById(R.id.isCommentLiked);
            this.editView = view.findViewById(R.id.edit_comment);
            this.deleteView = view.findViewById(R.id.delete_comment);
            this.editLayout = view.findViewById(R.id.commentEditLayout);
            this.likeBox = view.findViewById(R.id.like_box);
            this.commentView = view.findViewById(R.id.forumComment);
            this.likeCountView = view.findViewById(R.id.like_count);
        }

        /**
         * Every widget touched here is set in both branches of each check, because a recycled row
         * may still hold another comment's state.
         */
        private void bind(final Report item, int currentUserId, final int position, final CommentActionListener listener) {

            Context context = avatarView.getContext();

            // For example, with currentUserId 42 only reports whose getTotal() is 42 show the edit
            // layout; every other row uses GONE so the layout takes no space.
            editLayout.setVisibility((item.getTotal() == currentUserId) ? View.VISIBLE : View.GONE);
            // A getCapacity() above zero is styled as liked, with white count text on the liked
            // background; zero or a negative value gets black text on the dislike background.
            if (item.getCapacity() > 0) {
                likeCountView.setTextColor(context.getResources().getColor(R.color.white_color));
                likeBox.setBackgroundResource(R.drawable.comment_like_background);
                likedIconView.setImageResource(R.drawable.ic_liked);
            } else {
                likeCountView.setTextColor(context.getResources().getColor(R.color.sl_black));
                likeBox.setBackgroundResource(R.drawable.comment_dislike_background);
                likedIconView.setImageResource(R.drawable.ic_unliked);
            }

            // The count text comes from getQuantity(), which is separate from the getCapacity()
            // check above.
            likeCountView.setText(String.valueOf(item.getQuantity()));

            // Trims the owner name and upper-cases its first letter, so "  xyz " becomes "Xyz". A
            // null or blank owner is passed to setText unchanged.
            String username = item.getOwner();
            if (username != null && !username.trim().isEmpty()) {
                username = username.trim();
                username = username.substring(0, 1).toUpperCase() + username.substring(1);
            }
            createdByView.setText(username);
            // getDescription() is inserted into the time_ago string resource as its format
            // argument.
            createdAtView.setText(context.getString(R.string.time_ago, item.getDescription()));

            // When getCode() is null or empty the comment text is cleared.
            if (item.getCode() != null && !item.getCode().isEmpty()) {
                commentView.setText(Html.fromHtml(item.getCode()));
            } else {
                commentView.setText("");
            }

            // An empty reference is turned into null because Picasso rejects an empty path string.
            // With a null reference the user_icon placeholder stays in place.
            String url = (item.getReference() != null && !item.getReference().isEmpty()) ?
                    item.getReference() : null;

            RequestCreator creator = Picasso.with(context).load(url);
            creator.placeholder(R.drawable.user_icon);
            creator.error(R.drawable.user_icon);
            // The request is tagged with this holder, so Picasso can pause or cancel requests as a
            // group by that tag.
            creator.tag(this);
            // fit() scales the image to avatarView's measured size, so the load waits until the
            // view has been laid out.
            creator.fit();
            creator.into(avatarView);

            // These lambdas capture the position and item from this bind. Rebinding the row
            // replaces them, so a tap always reports the row's current data.
            deleteView.setOnClickListener(view -> listener.onDeleteClick(position, item));

            editView.setOnClickListener(view -> listener.onEditClick(position, item));

            likeBox.setOnClickListener(view -> listener.onLikeClick(position, item));
        }
    }

    /**
     * Interface to handle click event from outside the adapter
     */
    public interface CommentActionListener {
        void onLikeClick(int position, Report item);

        void onDeleteClick(int position, Report item);

        void onEditClick(int position, Report item);
    }

    /**
     * Constructor for adapter
     */
    public CommentsAdapter2(ArrayList<Report> data, int userId, CommentActionListener listener) {
        this.comments = data;
        this.currentUserId = userId;
        this.commentActionListener = listener;
    }

    /**
     * To get total items in adapter
     */
    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * To get object for given position
     */
    @Override
    public Object getItem(final int position) {
        // Returns the index itself, boxed, and not the Report. Callers read the Report from the
        // list they supplied.
        return position;
    }

    /**
     * To get view for corresponding position
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        // Inflation and binding run inside one catch-all block. On any exception the view is
        // returned as far as it was built.
        try {
            CommentViewHolder viewHolder;

            // The first use of a row inflates the layout and attaches a new holder as its tag.
            // Reused rows get that holder back through getTag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_forum_comments_list_item, parent, false);
                viewHolder = new CommentViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CommentViewHolder) convertView.getTag();
            }

            // On an empty list the view is returned without binding.
            if (comments.size() > 0) {
                viewHolder.bind(comments.get(i), currentUserId, i, commentActionListener);
            }

        } catch (Exception ignored) {
        }

        return convertView;
    }


    @Override
    public long getItemId(final int i) {
        // The item id equals the position, so ids shift whenever items are inserted or removed.
        return i;
    }
}
