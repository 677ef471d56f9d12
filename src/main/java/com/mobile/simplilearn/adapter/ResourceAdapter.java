/*
 * Shows a RecyclerView of Article resources. Items whose isRead() is true are drawn as bare loader
 * rows, and all others as resource cards. Each card shows a title, an author, a view count, an
 * uppercase type label and a 120x120 thumbnail loaded with Picasso. A tap on a card reports its
 * position to the OnResourceClickListener given to the constructor. The adapter reads the caller's
 * list directly, so counts and view types follow what that list holds whenever RecyclerView asks.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Article;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for items whose isRead() is true; these rows get no binding.
     */
    private final int loaderType = 0;

    private final int resourceType = 1;

    private OnResourceClickListener listener;

    private ArrayList<Article> items;

    /**
     * View Holder for resources
     */
    static class ResourceViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView,
                viewCountView,
                authorView,
                typeView;

        ImageView thumbnailView;

        private ResourceViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.resource_title);
            this.viewCountView = view.findViewById(R.id.resource_view);
            this.authorView = view.findViewById(R.id.resource_author);
            this.typeView = view.findViewById(R.id.resource_type);
            this.thumbnailView = view.findViewById(R.id.resource_img);
        }

        /**
         * Each text and image setting is also reset in its fallback branch, because the holder may
         * have shown another article before.
         */
        private void bind(final Article item, final OnResourceClickListener listener, final int position) {

            Context context = itemView.getContext();

            // Title text comes from getAuthor(); when it is null or empty the title view is
            // cleared.
            String title = item.getAuthor();
            if (title != null && !title.isEmpty()) {
                // Every non-ASCII character is removed before the HTML is parsed, so "Café"
                // becomes "Caf". The result then fills the string_nextline resource.
                title = title.replaceAll("[^\\p{ASCII}]", "");
                titleView.setText(context.getString(R.string.string_nextline, Html.fromHtml(title)));
            } else {
                titleView.setText("");
            }

            // getDescription() feeds the by_author string and getDuration() feeds the number_views
            // string.
            authorView.setText(context.getString(R.string.by_author, item.getDescription()));
            viewCountView.setText(context.getString(R.string.number_views, item.getDuration()));
            // The type label is getUrl() in upper case, so "pdf" is shown as "PDF".
            String type = item.getUrl().toUpperCase();
            typeView.setText(type);

            final String url = item.getImage();
            // A fixed 120x120 pixel resize with centerCrop gives every thumbnail the same square
            // shape without stretching it.
            int width = 120, height = 120;
            if (url != null && !url.isEmpty()) {
                // Padding is reset to zero because the no-image branch below sets 20 pixels on
                // this same view, and the holder may be recycled.
                thumbnailView.setPadding(0, 0, 0, 0);

                RequestCreator creator = Picasso.with(context).load(url);
                creator.tag(this);
                creator.resize(width, height);
                creator.centerCrop();
                creator.placeholder(R.drawable.default_frs_bg);
                // default_frs_bg shows until the load finishes. The callback is given this holder.
                creator.into(thumbnailView, new PaddingErrorCallback(this));
            } else {
                thumbnailView.setImageResource(R.drawable.default_frs_bg);
                thumbnailView.setPadding(20, 20, 20, 20);
            }

            // The click captures the position from this bind, and rebinding replaces the listener.
            itemView.setOnClickListener(view -> listener.onResourceClick(position));
        }
    }

    /**
     * View Holder for Loaders
     */
    private static class LoaderViewHolder extends RecyclerView.ViewHolder {

        private LoaderViewHolder(View view) {
            super(view);
        }
    }

    public interface OnResourceClickListener {
        void onResourceClick(int position);
    }

    public ResourceAdapter(ArrayList<Article> list, OnResourceClickListener listener) {
        this.items = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        Article item = items.get(position);
        // A null item gets resourceType.
        return (item != null && item.isRead()) ? loaderType : resourceType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Loader holders fall through and stay as inflated.
        if (holder instanceof ResourceViewHolder) {
            ((ResourceViewHolder) holder).bind(items.get(position), listener, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        if (viewType == loaderType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_recycler_view_loader_item, parent, false);
            return new LoaderViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_resource_list_item, parent, false);
            return new ResourceViewHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any animation on the detached view, so a recycled view does not carry a running
        // animation into its next bind.
        holder.itemView.clearAnimation();
    }
}
