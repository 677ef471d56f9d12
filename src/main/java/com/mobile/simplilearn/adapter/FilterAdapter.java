/*
 * Backs a RecyclerView of filter chips built from MediaItem2 items: getTitle gives the label,
 * getPosition supplies a drawable resource id for the icon, and isDownloaded marks the chip as
 * selected. onBindViewHolder passes the item and its position to the holder, which styles the chip
 * and forwards taps to FilterSelectListener. Selection state lives only in the items, so a changed
 * selection shows only after the list is replaced through setFilters or the adapter is notified.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.MediaItem2;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private ArrayList<MediaItem2> filters;
    private final FilterSelectListener listener;

    public FilterAdapter(ArrayList<MediaItem2> filterList, FilterSelectListener listener) {
        this.filters = filterList;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row via notifyDataSetChanged.
     */
    public void setFilters(ArrayList<MediaItem2> filterList) {
        filters = filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    @NonNull
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_frs_filter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int selectedPosition) {
        holder.bind(selectedPosition, filters.get(selectedPosition), listener);
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView labelText;
        ImageView iconView;
        LinearLayout container;

        private FilterViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.article_filter_txt);
            iconView = view.findViewById(R.id.article_filter_img);
            container = view.findViewById(R.id.article_filter_image_box);
        }

        /**
         * Font, tint and background are all set in both branches so a recycled holder keeps
         * nothing of the previous item's style.
         */
        private void bind(int position, MediaItem2 item, FilterSelectListener listener) {
            Context context = itemView.getContext();
            labelText.setText(item.getTitle());
            // getPosition is used here as a drawable resource id.
            iconView.setImageResource(item.getPosition());
            int primary = ContextCompat.getColor(context, R.color.study_plan_spinner_selected_color);
            int whiteColor = ContextCompat.getColor(context, R.color.white_color);
            if(item.isDownloaded()) {
                // Selected style: the bold font is loaded from assets at the path held in
                // roboto_bold, the icon is tinted white and the selected background is used.
                labelText.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.roboto_bold)));
                // SRC_IN keeps the icon's shape from its alpha and paints it entirely in the given
                // colour.
                iconView.setColorFilter(whiteColor, android.graphics.PorterDuff.Mode.SRC_IN);
                container.setBackgroundResource(R.drawable.frs_filter_selected_bg);
            }
            else {
                // Unselected style: regular font, icon tinted with the primary colour and the
                // plain background.
                labelText.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.roboto_regular)));
                iconView.setColorFilter(primary, android.graphics.PorterDuff.Mode.SRC_IN);
                container.setBackgroundResource(R.drawable.frs_filter_not_selected_bg);
            }
            // A new listener on each bind keeps the reported position and item in step with
            // recycling.
            itemView.setOnClickListener(view -> listener.onFilterSelected(position, item));
        }
    }


    public interface FilterSelectListener {
        void onFilterSelected(int position, MediaItem2 item);
    }
}
