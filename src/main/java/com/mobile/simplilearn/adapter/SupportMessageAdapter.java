/*
 * Shows a support conversation as a RecyclerView of SectionItem messages. A message uses the
 * left-side layout when getCount() is 1 and the right-side layout otherwise, and both are bound by
 * the same MessageViewHolder. When getOrder() is 0, the message shows HTML text from getName().
 * When getOrder() is positive, the text is hidden and an image from getColor() is shown, loaded as
 * a web URL or a local file. Every row also gets a formatted time from getDescription() and
 * reports taps, with its position and item, to the OnMessageClickListener.
 */
package com.mobile.simplilearn.adapter;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.SectionItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SupportMessageAdapter extends RecyclerView.Adapter<SupportMessageAdapter.MessageViewHolder> {

    public interface OnMessageClickListener {
        void onMessageClick(int position, SectionItem item);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView descriptionView, timeView;
        private ImageView attachmentView;

        private MessageViewHolder(View view) {
            super(view);
            this.descriptionView = view.findViewById(R.id.description);
            this.timeView = view.findViewById(R.id.time);
            this.attachmentView = view.findViewById(R.id.attach_img);
        }

        private void bind(final int position, final SectionItem item, final OnMessageClickListener listener) {

            // Text is set only for getOrder() equal to 0.
            if (item.getOrder() == 0) {
                String description = item.getName();

                if (description != null && !description.isEmpty()) {

                    // On API 24 and later the flags add line breaks after headings, list items,
                    // lists, divs, paragraphs and blockquotes. Older versions use the
                    // single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionView.setText(Html.fromHtml(description,
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                                        | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                                        | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
                    } else {
                        descriptionView.setText(Html.fromHtml(description));
                    }
                } else {
                    // Cleared on empty input, so a recycled holder does not show the previous
                    // message's text.
                    descriptionView.setText("");
                }
            }

            String oldTime = item.getDescription();
            String _d;
            try {
                // Reads day-month-year with 24-hour time and shows weekday, short month and day,
                // using the device locale for both. On null or unparseable input the time view is
                // cleared.
                SimpleDateFormat oldFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                SimpleDateFormat newFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
                Date createdDt = oldFormat.parse(oldTime);
                _d = newFormat.format(createdDt);
                timeView.setText(_d);
            } catch (Exception ignored) {
                timeView.setText("");
            }

            // Both visibilities are set in each branch, because the same holder may switch between
            // an image message and a text message.
            if (item.getOrder() > 0) {
                descriptionView.setVisibility(View.GONE);
                attachmentView.setVisibility(View.VISIBLE);

                Picasso picasso = Picasso.with(itemView.getContext());

                final String url = item.getColor();
                // Images are requested at 180x240 pixels with centerCrop.
                int width = 180, height = 240;

                RequestCreator creator = picasso.load(url);
                // Any path without "http" in it, including "https", is loaded as a local File
                // instead of a URL.
                if (!url.contains("http")) {
                    creator = picasso.load(new File(url));
                }

                creator.resize(width, height);
                creator.centerCrop();
                // onlyScaleDown keeps images smaller than 180x240 at their own size instead of
                // enlarging them.
                creator.onlyScaleDown();
                creator.into(attachmentView);

            } else {
                descriptionView.setVisibility(View.VISIBLE);
                attachmentView.setVisibility(View.GONE);
            }

            // The click captures the position and item from this bind.
            itemView.setOnClickListener(view -> listener.onMessageClick(position, item));
        }
    }

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder to pick the left or right
     * layout.
     */
    private final int leftType = 0;
    private final int rightType = 1;

    private ArrayList<SectionItem> messages;
    private final OnMessageClickListener listener;

    public SupportMessageAdapter(ArrayList<SectionItem> list, OnMessageClickListener listener) {
        this.messages = list;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {
        holder.bind(position, messages.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(final int position) {
        final SectionItem item = messages.get(position);
        // A null item or any getCount() other than 1 gives the right-side layout.
        return (item != null && item.getCount() == 1) ? leftType : rightType;
    }

    @Override
    @NonNull
    public MessageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Both layouts are bound by MessageViewHolder, so each must define the description, time
        // and attach_img ids.
        if (viewType == leftType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_sf_support_list_left_item, parent, false);
            return new MessageViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_sf_support_list_right_item, parent, false);
            return new MessageViewHolder(view);
        }
    }
}
