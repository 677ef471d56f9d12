/*
 * Expandable list adapter for feature groups: group titles key into a map of child strings, and
 * expanding a group collapses the one expanded before it. When the icon flag is set, children of
 * the first group can show an icon chosen from the matching Preference. When the review flag is
 * set, children of the last group show a star rating, key and label from the matching Progress.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Preference;
import com.mobile.simplilearn.model.Progress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableFeatureAdapter extends BaseExpandableListAdapter {

    /**
     * Group order follows this list, and each title is also the key into childItems.
     */
    private List<String> groupTitles;
    private HashMap<String, List<String>> childItems;
    private ArrayList<Preference> features;
    private ArrayList<Progress> reviews;
    private ExpandableListView listView;
    /**
     * Starts at 0, so the first expansion of any other group also asks the list to collapse group
     * 0.
     */
    private int lastExpandedGroup;

    /* used to display/hide certain elements based on some condition */
    private boolean showReviews, showIcons;

    public ExpandableFeatureAdapter(List<String> titles, HashMap<String, List<String>> items,
                                    ArrayList<Progress> items2, ArrayList<Preference> features,
                                    ExpandableListView listView, boolean reviews, boolean icons) {
        this.groupTitles = titles;
        this.childItems = items;
        this.reviews = items2;
        this.listView = listView;
        this.showReviews = reviews;
        this.showIcons = icons;
        this.features = features;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int gPos) {
        // A title with no entry in the map yields zero children rather than an error.
        List<String> group = childItems.get(groupTitles.get(gPos));

        if (group != null) {
            return group.size();
        }

        return 0;
    }

    @Override
    public Object getGroup(int gPos) {
        return groupTitles.get(gPos);
    }

    @Override
    public Object getChild(int gPos, int cPos) {
        List<String> group = childItems.get(groupTitles.get(gPos));

        if (group != null) {
            return group.get(cPos);
        }

        // Uses the same lookup as getChildrenCount, returning null when the group has no child
        // list.
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int gPos, int cPos) {
        return cPos;
    }

    /**
     * Ids are plain positions, so they are reported as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int gPos, boolean isExpanded, View convertView, ViewGroup parent) {
        // Bind data to the views belonging to the group
        String title = (String) getGroup(gPos);

        GroupHeaderHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.pdp_feature_list_header, parent, false);

            holder = new GroupHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHeaderHolder) convertView.getTag();
        }

        holder.bind(title, isExpanded);

        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Expanding group 2 while group 0 is open collapses 0 first and then records 2 as open;
        // expanding the group already recorded skips the collapse.
        if (groupPosition != lastExpandedGroup) {
            listView.collapseGroup(lastExpandedGroup);
        }
        super.onGroupExpanded(groupPosition);
        lastExpandedGroup = groupPosition;
    }

    @Override
    public View getChildView(int gPos, int cPos, boolean isLastChild, View convertView, ViewGroup parent) {
        // Any exception during binding is caught, and the convertView held at that point is
        // returned.
        try {
            Context context = parent.getContext();

            // Bind data to the views belonging to the children
            String child = (String) getChild(gPos, cPos);

            // Reuse existing view
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.pdp_feature_list_item, parent, false);
            }

            // Child views get no holder, so these lookups and the rating-bar tint below run on
            // every bind.
            TextView listItemText = convertView.findViewById(R.id.pdp_list_item_text);
            TextView progressKey = convertView.findViewById(R.id.pdp_learner_feedback);
            TextView progressLabel = convertView.findViewById(R.id.pdp_learner_designation);

            RatingBar ratingBar = convertView.findViewById(R.id.rating_bar);
            LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
            drawable.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.star_color), PorterDuff.Mode.SRC_ATOP);
            drawable.getDrawable(1).setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
            drawable.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_ATOP);

            listItemText.setGravity(Gravity.CENTER_VERTICAL);
            // Icons apply only to group 0, and features is indexed by child position, so it has to
            // line up with that group's children; a priority above zero shows the icon.
            if (showIcons && gPos == 0) {
                listItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        features.get(cPos).getPriority() > 0 ? R.drawable.ic_action_android : 0, 0);
            } else {
                // Cleared explicitly because a recycled view may still carry an icon from a group
                // 0 row.
                listItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Keeps the rating bar from taking focus away from the list row.
            ratingBar.setFocusable(false);

            // Review rows are the last group's children, matched to reviews by child position;
            // with a single group and both flags set, group 0 gets both the icon and the review
            // fields.
            if (showReviews && gPos == groupTitles.size() - 1) {
                Progress progress = reviews.get(cPos);

                ratingBar.setVisibility(View.VISIBLE);
                progressKey.setVisibility(View.VISIBLE);
                progressLabel.setVisibility(View.VISIBLE);

                ratingBar.setRating(progress.getPercent());
                progressKey.setText(progress.getKey());
                progressLabel.setText(progress.getLabel());
            } else {
                // GONE removes the space these views would take and also resets recycled views
                // that last showed a review.
                ratingBar.setVisibility(View.GONE);
                progressKey.setVisibility(View.GONE);
                progressLabel.setVisibility(View.GONE);
            }

            listItemText.setText(child);
        } catch (Exception ignored) {
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int gPos, int cPos) {
        return true;
    }

    private static class GroupHeaderHolder {
        TextView titleView;
        ImageView arrowView;

        private GroupHeaderHolder(View view) {
            titleView = view.findViewById(R.id.pdp_feature_header);
            arrowView = view.findViewById(R.id.header_drop_img);
        }

        private void bind(String title, boolean isExpanded) {
            titleView.setText(title);
            // Rotates the arrow to 180 degrees when the group is open and back to 0 when it is
            // closed, on every bind.
            arrowView.animate().rotation(isExpanded ? 180 : 0).start();
        }
    }

}
