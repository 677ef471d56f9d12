/*
 * Backs a ListView of forum threads with one row per Asset: getName gives the HTML title,
 * getSourceCode the author, getSubject the time text and getDepth the reply count. getView reuses
 * rows through a holder stored in the view tag and skips binding while the list is empty. The
 * write and delete buttons appear only when the Asset's getVersion equals the owner id given to
 * the constructor. Taps on those buttons and on the row go to TopicActionListener with the
 * position, and the delete callback also gets the row view.
 */
package com.mobile.simplilearn.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Asset;

import java.util.ArrayList;

public class TopicsAdapter extends BaseAdapter {

    private ArrayList<Asset> topics;
    private int ownerId;
    private TopicActionListener listener;

    public TopicsAdapter(ArrayList<Asset> assets, int ownerId, TopicActionListener listener) {
        this.topics = assets;
        this.ownerId = ownerId;
        this.listener = listener;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setTopics(ArrayList<Asset> assets) {
        this.topics = assets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Asset, so callers index the list to reach the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            TopicViewHolder holder;
            // A null view means no recycled row, so one is inflated and its holder stored as the
            // tag; otherwise the holder comes from the tag.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_forum_list_item, viewGroup, false);
                holder = new TopicViewHolder(view);
                view.setTag(holder);
            }
            else
                holder = (TopicViewHolder) view.getTag();
            // While the list is empty, binding is skipped and the row keeps its previous content.
            if(topics.size() > 0)
                holder.bind(topics.get(i), ownerId, listener, view, i);
        }
        catch (Exception ignored) {}
        return view;
    }

    /**
     * Looks up the row's widgets once per inflated view so rebinding needs no findViewById calls.
     */
    static private class TopicViewHolder {

        TextView topicText;
        TextView createdByText;
        TextView createdAtText;
        TextView replyCountText;
        ImageView writeCommentButton;
        ImageView deleteThreadButton;

        private TopicViewHolder(View view) {
            topicText = view.findViewById(R.id.forumTopic);
            createdByText = view.findViewById(R.id.createdBy);
            createdAtText = view.findViewById(R.id.createdAt);
            replyCountText = view.findViewById(R.id.replyCount);
            writeCommentButton = view.findViewById(R.id.write_comment);
            deleteThreadButton = view.findViewById(R.id.delete_thread);
        }

        private void bind(Asset asset, int ownerId, TopicActionListener listener, View root, int position) {
            // Both buttons are set in each branch so a recycled row keeps no buttons from a
            // previous owner's thread.
            if(asset.getVersion() == ownerId) {
                writeCommentButton.setVisibility(View.VISIBLE);
                deleteThreadButton.setVisibility(View.VISIBLE);
            }
            else {
                writeCommentButton.setVisibility(View.GONE);
                deleteThreadButton.setVisibility(View.GONE);
            }
            String assetName = asset.getName();
            // The trimmed title is rendered as HTML. A null or empty title clears the text view.
            if(assetName != null && !assetName.isEmpty()) {
                assetName = assetName.trim();
                topicText.setText(Html.fromHtml(assetName));
            }
            else
                topicText.setText("");
            String createdBy = asset.getSourceCode();
            // Capitalises the first letter, e.g. " xy" becomes "Xy". An all-space value is shown
            // as it is.
            if(createdBy != null && !createdBy.trim().isEmpty()) {
                createdBy = createdBy.trim();
                createdBy = createdBy.substring(0, 1).toUpperCase() + createdBy.substring(1);
            }
            createdByText.setText(createdBy);
            // getSubject is inserted into the time_ago format string.
            createdAtText.setText(createdAtText.getContext().getString(R.string.time_ago, asset.getSubject()));
            String forumString = "Replies";
            // Only a count of exactly 1 takes the singular word; 0 and every other count take the
            // plural.
            if(asset.getDepth() == 1)
                forumString = "Reply";
            // number_string receives the count and the chosen word.
            replyCountText.setText(replyCountText.getContext().getString(R.string.number_string, asset.getDepth(), forumString));

            deleteThreadButton.setOnClickListener(view -> listener.onDeleteThreadClick(asset, position, root));
            writeCommentButton.setOnClickListener(view -> listener.onWriteCommentClick(asset, position));
            // The row tap reports only the position, while the button taps also pass the Asset.
            root.setOnClickListener(view -> listener.onItemClick(position));
        }
    }


    /**
     * Implemented by the host to act on thread rows; each method gets the row position.
     */
    public interface TopicActionListener {

        void onWriteCommentClick(Asset asset, int position);

        void onDeleteThreadClick(Asset asset, int position, View root);

        void onItemClick(int position);
    }
}
