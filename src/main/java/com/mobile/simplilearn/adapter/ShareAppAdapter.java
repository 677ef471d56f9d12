/*
 * Shows ShareIntent entries as share-target rows, each with the entry's label and an icon whose
 * drawable resource id comes from its request code. Every row except the last shows a divider, and
 * the last shows a bottom border instead. Tapping a row reports its bound position and entry to
 * ShareAppClickListener.
 */
package com.mobile.simplilearn.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ShareIntent;

import java.util.ArrayList;

/**
 * Adapter used to display the list of apps to share with.
 */

public class ShareAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final ShareAppClickListener listener;
    private ArrayList<ShareIntent> items;

    public ShareAppAdapter(ArrayList<ShareIntent> items, ShareAppClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareIntent appItem = items.get(position);
        String itemName = appItem.getLabel();

        // The cast holds because onCreateViewHolder only ever creates ShareAppViewHolder.
        ShareAppViewHolder viewHolder = (ShareAppViewHolder) holder;

        viewHolder.titleText.setText(itemName);
        // getRequestCode must return a valid drawable resource id, since it is passed straight to
        // setImageResource.
        viewHolder.icon.setImageResource(appItem.getRequestCode());

        // Both views are set on each bind, so a recycled row gets the right one; with 4 items,
        // only position 3 shows the border.
        if (position == items.size() - 1) {
            viewHolder.lastBorder.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.lastBorder.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.bind(position, appItem, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_refer_share_list_item, parent, false);
        return new ShareAppViewHolder(itemView);
    }

    public interface ShareAppClickListener {
        void onShareAppClick(int position, ShareIntent item);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ShareAppViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView icon;
        View divider, lastBorder;

        ShareAppViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.app_title);
            icon = itemView.findViewById(R.id.app_img);
            divider = itemView.findViewById(R.id.list_divider);
            lastBorder = itemView.findViewById(R.id.last_border);

        }

        /**
         * The click handler captures the position and item passed in at bind time.
         */
        void bind(int position, ShareIntent item, ShareAppClickListener listener) {
            itemView.setOnClickListener(view -> {
                listener.onShareAppClick(position, item);
            });
        }
    }
}
