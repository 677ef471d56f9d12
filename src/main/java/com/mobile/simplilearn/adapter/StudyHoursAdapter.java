/*
 * Draws a row of numbered hour cells, labelled 1 up to the count given to the constructor, and
 * enlarges the cell at selectedHour. Each bind sets width, text size and color for both the
 * selected and unselected cases, so recycled cells are always reset. setSelectedHour stores a new
 * index and rebinds every cell. A tap on a cell reports its zero-based position and its one-based
 * hour to the OnHourSelectedListener.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;

public class StudyHoursAdapter extends RecyclerView.Adapter<StudyHoursAdapter.HourViewHolder> {

    static class HourViewHolder extends RecyclerView.ViewHolder {

        TextView hourView;
        LinearLayout mainBox;

        private HourViewHolder(View view) {
            super(view);
            this.hourView = view.findViewById(R.id.no_of_hours);
            this.mainBox = view.findViewById(R.id.main_box);
        }

        /**
         * item is always position + 1, as passed from onBindViewHolder.
         */
        private void bind(final int position, final int item, final OnHourSelectedListener listener, final int selectedHour) {

            Context context = itemView.getContext();
            hourView.setText(String.valueOf((position + 1)));

            // selectedHour is compared with the zero-based position. A selectedHour of 2 therefore
            // highlights the cell labelled "3".
            if (selectedHour == position) {
                mainBox.getLayoutParams().width = toPixels(context, 96);//Width [96dp]
                // setTextSize(float) takes scaled pixels (sp).
                hourView.setTextSize(48);
                hourView.setTextColor(context.getResources().getColor(R.color.study_plan_spinner_selected_color));
            } else {
                mainBox.getLayoutParams().width = toPixels(context, 48);//Width [48dp]
                hourView.setTextSize(24);
                hourView.setTextColor(context.getResources().getColor(R.color.study_plan_date_color));
            }
            // Changing the LayoutParams width alone does not re-measure the view; requestLayout
            // applies the new width.
            mainBox.requestLayout();

            itemView.setOnClickListener(view -> listener.onHourSelected(position, item));
        }

        private int toPixels(Context context, int dipValue) {
            // Scales dp by the physical horizontal dpi over DENSITY_DEFAULT (160). For example, at
            // xdpi 320, 96 dp becomes 192 px, rounded to the nearest pixel.
            int result = Math.round(dipValue * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
            return result;
        }
    }

    public interface OnHourSelectedListener {
        void onHourSelected(int position, int item);
    }

    private int selectedHour;
    private final OnHourSelectedListener listener;
    /**
     * Fixed at construction, because no setter changes the number of cells.
     */
    private int itemCount;

    public StudyHoursAdapter(int count, OnHourSelectedListener listener, int selectedHour) {
        this.listener = listener;
        itemCount = count;
        this.selectedHour = selectedHour;
    }

    public void setSelectedHour(final int hour) {
        this.selectedHour = hour;
        // Rebinds every cell, so the old and new selections are both redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    @NonNull
    public StudyHoursAdapter.HourViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_study_plan_hours_item, parent, false);
        return new HourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HourViewHolder holder, final int position) {
        holder.bind(position, (position + 1), listener, selectedHour);
    }
}
