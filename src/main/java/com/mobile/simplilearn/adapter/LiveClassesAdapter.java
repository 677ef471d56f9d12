/*
 * Backs a RecyclerView that mixes three row kinds taken from one list of NamedItem: SubtitledItem
 * entries become section headers, DownloadState entries become a view-more footer, and every other
 * item is cast to CourseDetail and shown as a live-class card. getItemViewType picks the type from
 * the item's runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the item again to suit the holder it gets. Each class card builds its own horizontal
 * BatchAdapter from the item's lessons and hands it the BatchClickListener given to this adapter.
 * Register, attend and view-more taps go to LiveClassListener with the adapter position.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.DownloadState;
import com.mobile.simplilearn.model.NamedItem;
import com.mobile.simplilearn.model.SubtitledItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items of all three kinds in display order; any entry that is neither a SubtitledItem nor a
     * DownloadState must be a CourseDetail, or the cast in onBindViewHolder throws.
     */
    private ArrayList<NamedItem> items;
    private final LiveClassListener listener;
    /**
     * Passed unchanged to each BatchAdapter created while binding a class card.
     */
    private BatchAdapter.BatchClickListener batchListener;

    /**
     * View type codes from getItemViewType; onCreateViewHolder tests only header and footer and
     * treats any other code as a class card.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_HEADER = 0;
    private final int TYPE_FOOTER = 2;

    public LiveClassesAdapter(ArrayList<NamedItem> data, LiveClassListener listener, BatchAdapter.BatchClickListener batchListener) {
        this.items = data;
        this.listener = listener;
        this.batchListener = batchListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        NamedItem currentItem = items.get(position);
        if (currentItem != null) {
            // SubtitledItem is checked before DownloadState, so an item matching both is shown as
            // a header.
            if (currentItem instanceof SubtitledItem)
                return TYPE_HEADER;
            else if(currentItem instanceof DownloadState)
                return TYPE_FOOTER;
            else
                return TYPE_ITEM;
        }
        // A null entry yields -1, which onCreateViewHolder maps to the class-card layout.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class chooses the branch, and the item at the same position is cast to the
        // class that getItemViewType matched.
        if (viewHolder instanceof LiveClassViewHolder) {
            CourseDetail classItem = (CourseDetail) items.get(position);
            LiveClassViewHolder liveClassViewHolder = (LiveClassViewHolder) viewHolder;
            liveClassViewHolder.bind(classItem, position, listener, batchListener);
        }
        else if (viewHolder instanceof HeaderViewHolder) {
            SubtitledItem headerModel = (SubtitledItem) items.get(position);
            ((HeaderViewHolder) viewHolder).bind(headerModel);
        }
        else if (viewHolder instanceof FooterViewHolder) {
            DownloadState footerModel = (DownloadState) items.get(position);
            ((FooterViewHolder) viewHolder).bind(footerModel, position, listener);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any type other than header or footer gets the class item layout
        if (viewType != TYPE_HEADER && viewType != TYPE_FOOTER)
            return new LiveClassViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.custom_live_classes_item, viewGroup, false));
        else if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lvc_footer_item, viewGroup, false));
        else {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.custom_live_classes_header_item, viewGroup, false));
        }
    }

    /**
     * Shows one section title taken from the item's getSubtitle.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        private HeaderViewHolder(@NonNull View view) {
            super(view);
            headerText = view.findViewById(R.id.class_header);
        }

        private void bind(SubtitledItem headerModel) {
            headerText.setText(headerModel.getSubtitle());
        }
    }


    /**
     * Shows or hides the view-more control for a section, based on the footer model's flags.
     */
    static private class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView viewMoreText;

        private FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            viewMoreText = itemView.findViewById(R.id.view_more_lvc);
        }

        /**
         * The text is visible only when isExpanded is true; isDownloaded then picks the label,
         * view_more when true and show_less when false. The listener is set only in the visible
         * case, and a GONE view receives no taps.
         */
        private void bind(DownloadState footerModel, int position, LiveClassListener listener){
            Context context = itemView.getContext();
            if(footerModel.isExpanded()) {
                viewMoreText.setVisibility(View.VISIBLE);
                if(footerModel.isDownloaded())
                    viewMoreText.setText(context.getString(R.string.view_more));
                else
                    viewMoreText.setText(context.getString(R.string.show_less));
                // Hands the footer model and its position to the host.
                viewMoreText.setOnClickListener(view -> listener.onViewMoreClick(position, footerModel));
            }
            else
                viewMoreText.setVisibility(View.GONE);
        }
    }


    /**
     * Card for one CourseDetail: batch dates, time and time zone, the weekday or weekend label,
     * the register button state, the active days and a nested list of batches.
     */
    static private class LiveClassViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView batchList;
        private TextView batchDatesText;
        private TextView weekendText;
        private TextView timingText;
        private TextView batchCountText;
        private TextView addToCalendarText;
        private Button startLearningButton;
        private Button attendButton;
        private View dividerView;
        private TextView mondayText;
        private TextView tuesdayText;
        private TextView wednesdayText;
        private TextView thursdayText;
        private TextView fridayText;
        private TextView saturdayText;
        private TextView sundayText;

        private LiveClassViewHolder(@NonNull View view){
            super(view);
            batchList = view.findViewById(R.id.batch_list);
            batchDatesText = view.findViewById(R.id.batch_dates);
            weekendText = view.findViewById(R.id.is_weekend_txt);
            timingText = view.findViewById(R.id.class_timing);
            batchCountText = view.findViewById(R.id.batch_count);
            addToCalendarText = view.findViewById(R.id.add_to_calendar_txt);
            startLearningButton = view.findViewById(R.id.start_learning_btn);
            attendButton = view.findViewById(R.id.lvc_attend_btn);
            dividerView = view.findViewById(R.id.btn_divider);
            mondayText = view.findViewById(R.id.mon);
            tuesdayText = view.findViewById(R.id.tue);
            wednesdayText = view.findViewById(R.id.wed);
            thursdayText = view.findViewById(R.id.thurs);
            fridayText = view.findViewById(R.id.fri);
            saturdayText = view.findViewById(R.id.sat);
            sundayText = view.findViewById(R.id.sun);
        }

        /**
         * The button state comes from flags checked in order: isOwned first (expired, disabled,
         * extras hidden), then isLocked (unregister, calendar text shown, attend shown only when
         * getProgress is 1 and getSubject is non-empty), otherwise getRating 1 opens registration
         * and any other value shows registration closed. Each branch sets enabled state, text and
         * the visibility of the attend button, divider and calendar text, so a recycled card
         * carries no stale state.
         */
        private void bind(CourseDetail classDetail, int position, LiveClassListener listener, BatchAdapter.BatchClickListener batchListener) {
            Context context = itemView.getContext();
            // getDescription and getTitle are joined through the string_hyphen_string format.
            batchDatesText.setText(context.getString(R.string.string_hyphen_string, classDetail.getDescription(), classDetail.getTitle()));
            // getCategory and getSlug fill the class_time_timezone format.
            timingText.setText(context.getString(R.string.class_time_timezone, classDetail.getCategory(), classDetail.getSlug()));
            // getCount equal to 1 selects weekend_txt; any other value, 0 included, selects
            // weekday_txt.
            weekendText.setText(context.getResources().getString(classDetail.getCount() == 1 ? R.string.weekend_txt : R.string.weekday_txt));
            if(classDetail.isOwned()) {
                startLearningButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                startLearningButton.setEnabled(false);
                startLearningButton.setText(context.getResources().getString(R.string.lvc_expired_txt));
                addToCalendarText.setVisibility(View.GONE);
                attendButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            else {
                if(classDetail.isLocked()) {
                    startLearningButton.setText(context.getResources().getString(R.string.lvc_unregister_txt));
                    startLearningButton.setEnabled(true);
                    addToCalendarText.setVisibility(View.VISIBLE);
                    startLearningButton.setTextColor(context.getResources().getColor(R.color.blue_text_color));
                    int progress = classDetail.getProgress();
                    String description = classDetail.getSubject();
                    // getSubject must be non-null here, since isEmpty is called on it directly.
                    if(progress == 1 && !description.isEmpty()) {
                        attendButton.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.VISIBLE);
                        // The attend listener is set only when the button is shown.
                        attendButton.setOnClickListener(view -> listener.onAttendClick(position, classDetail));
                    }
                    else {
                        attendButton.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                    }
                }
                else {
                    attendButton.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    addToCalendarText.setVisibility(View.GONE);
                    // Registration is offered only when getRating is exactly 1.
                    if(classDetail.getRating() == 1) {
                        startLearningButton.setEnabled(true);
                        startLearningButton.setText(context.getResources().getString(R.string.lvc_register_txt));
                        startLearningButton.setTextColor(context.getResources().getColor(R.color.blue_text_color));
                    }
                    else {
                        startLearningButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                        startLearningButton.setEnabled(false);
                        startLearningButton.setText(context.getResources().getString(R.string.lvc_reg_closed_txt));
                    }
                }
            }
            // getBadge must be a non-null, comma-separated list of day codes; see setActiveDays.
            setActiveDays(classDetail.getBadge());
            // A new BatchAdapter and layout manager are made on every bind, so the nested list
            // always shows the current item's lessons and not those of the card that was recycled.
            BatchAdapter batchAdapter = new BatchAdapter(classDetail.getLessons(), batchListener, classDetail);
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            batchList.setLayoutManager(manager);
            batchList.setAdapter(batchAdapter);
            // Fixed size lets the nested list skip a full relayout when its adapter content
            // changes; turning off nested scrolling keeps it out of the parent's nested-scroll
            // handling.
            batchList.setHasFixedSize(true);
            batchList.setNestedScrollingEnabled(false);
            // getRank is the batch index brought into view in the horizontal list.
            batchList.scrollToPosition(classDetail.getRank());
            // The count shown is the size of the same lessons list the BatchAdapter displays.
            batchCountText.setText(String.valueOf(classDetail.getLessons().size()));

            // Set in every branch, but a disabled button delivers no clicks, so only the
            // unregister and register states reach the host.
            startLearningButton.setOnClickListener(view -> listener.onRegisterClick(position, classDetail));
        }

        /**
         * Every day label is hidden first so a recycled card shows only this item's days. Matching
         * is exact and case-sensitive with no trimming: "MON,WED" shows Monday and Wednesday,
         * while "MON, WED" shows only Monday because the second token is " WED". Unknown tokens
         * are ignored, and an empty string hides every day.
         */
        private void setActiveDays(String days) {
            mondayText.setVisibility(View.GONE);
            tuesdayText.setVisibility(View.GONE);
            wednesdayText.setVisibility(View.GONE);
            thursdayText.setVisibility(View.GONE);
            fridayText.setVisibility(View.GONE);
            saturdayText.setVisibility(View.GONE);
            sundayText.setVisibility(View.GONE);
            List<String> activeDays = Arrays.asList(days.split(","));
            for (String day : activeDays) {
                if(day.contentEquals("MON"))
                    mondayText.setVisibility(View.VISIBLE);
                else if(day.contentEquals("TUE"))
                    tuesdayText.setVisibility(View.VISIBLE);
                else if(day.contentEquals("WED"))
                    wednesdayText.setVisibility(View.VISIBLE);
                else if(day.contentEquals("THU"))
                    thursdayText.setVisibility(View.VISIBLE);
                else if(day.contentEquals("FRI"))
                    fridayText.setVisibility(View.VISIBLE);
                else if(day.contentEquals("SAT"))
                    saturdayText.setVisibility(View.VISIBLE);
                else if(day.contentEquals("SUN"))
                    sundayText.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Host callbacks; each gets the adapter position and the item bound to the tapped row.
     */
    public interface LiveClassListener {
        void onRegisterClick(int position, CourseDetail classDetail);
        void onViewMoreClick(int position, DownloadState footerModel);
        void onAttendClick(int position, CourseDetail classDetail);
    }
}
