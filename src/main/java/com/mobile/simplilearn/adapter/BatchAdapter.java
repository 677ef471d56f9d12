/*
 * Shows a list of batch entries as date tiles in a RecyclerView. onCreateViewHolder inflates one
 * tile layout per holder, and onBindViewHolder passes the item at each position, the shared
 * CourseDetail session and the listener to BatchHolder.bind. The session is the same for every
 * row. When it reports isOwned, every tile is disabled; otherwise each item's own isEnabled flag
 * decides. A tap is wired to the listener only while the session also reports isLocked, and the
 * listener receives the position, the item, the session and the fixed type string
 * "course_classes".
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class BatchAdapter extends RecyclerView.Adapter<BatchAdapter.BatchHolder> {
    /**
     * Held by reference as passed in; the item count and each bind read this list directly, so
     * caller changes appear after a notify call.
     */
    private ArrayList<ContentItem> batches;
    private BatchClickListener batchClickListener;
    private CourseDetail userSession;

    /**
     * Package-private, so only adapters and screens in this package can create it.
     */
    BatchAdapter(ArrayList<ContentItem> batchList, BatchClickListener listener, CourseDetail session)
    {
        batches = batchList;
        batchClickListener = listener;
        userSession = session;
    }

    @Override
    public void onBindViewHolder(@NonNull BatchHolder holder, int position)
    {
        // The adapter position is passed as batchNumber and later handed unchanged to the
        // listener.
        holder.bind(batches.get(position),
                userSession, position, batchClickListener);
    }

    @Override
    public int getItemCount() {
        return batches.size();
    }

    @NonNull
    @Override
    public BatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.custom_lvc_batch_item, parent, false);
        return new BatchHolder(view);
    }

    static class BatchHolder extends RecyclerView.ViewHolder
    {
        private TextView monthText, dateText, dayText;
        private LinearLayout attendedBox;
        private ImageView attendedImage;

        private BatchHolder(View itemView) {
            super(itemView);

            monthText = itemView.findViewById(R.id.month_name);
            dateText = itemView.findViewById(R.id.date_name);
            dayText = itemView.findViewById(R.id.day_name);
            attendedBox = itemView.findViewById(R.id.batch_box);
            attendedImage = itemView.findViewById(R.id.class_attended_img);
        }

        private void bind(final ContentItem batch, CourseDetail session, final int batchNumber,
                          final BatchClickListener batchClickListener)
        {
            // The item's getImageUrl, getDescription and getLink values are shown as the month,
            // date and day texts with no formatting here.
            monthText.setText(batch.getImageUrl());
            dateText.setText(batch.getDescription());
            dayText.setText(batch.getLink());

            // Both branches set both visibilities, so a recycled holder never keeps the day text
            // and the attended icon showing together.
            if (batch.isVisible()) {
                dayText.setVisibility(View.GONE);
                attendedImage.setVisibility(View.VISIBLE);
            } else {
                dayText.setVisibility(View.VISIBLE);
                attendedImage.setVisibility(View.GONE);
            }

            // An owned session overrides the item's own enabled flag, disabling the box and all
            // three texts.
            if (session.isOwned()) {
                attendedBox.setEnabled(false);
                monthText.setEnabled(false);
                dateText.setEnabled(false);
                dayText.setEnabled(false);

            } else if (batch.isEnabled()) {
                monthText.setEnabled(true);
                dateText.setEnabled(true);
                dayText.setEnabled(true);
                attendedBox.setEnabled(true);

                // Only a locked session marks the box selected and attaches the click that reports
                // "course_classes" to the listener.
                if (session.isLocked()) {
                    attendedBox.setSelected(true);
                    attendedBox.setOnClickListener(v -> batchClickListener
                            .onBatchSelected(batchNumber, batch, session, "course_classes"));

                } else {
                    attendedBox.setSelected(false);
                }

            } else {
                // A disabled item in a non-owned session gets the same disabled state as an owned
                // one.
                monthText.setEnabled(false);
                attendedBox.setEnabled(false);
                dateText.setEnabled(false);
                dayText.setEnabled(false);
            }
        }
    }

    /**
     * Receives the tapped row's position, its item, the shared session and a type string.
     */
    public interface BatchClickListener {
        void onBatchSelected(int position, ContentItem contentItem, CourseDetail session,
                             String type);
    }
}
