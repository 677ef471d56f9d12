/*
 * Shows a list of class batches that mixes three row types, chosen per entry by its runtime class.
 * SubtitledItem entries become section headers, DownloadState entries become a view-more footer,
 * and anything else is bound as a CourseDetail batch card. Batch cards pick their look and buttons
 * from the owned and locked flags and show the class weekdays from a comma-separated badge. Button
 * presses go to LiveClassListener, while tapping an unowned, locked card that has an enabled
 * lesson goes to BatchAdapter.BatchClickListener. The adapter keeps no state beyond the list and
 * the two listeners it was given.
 */
package com.mobile.simplilearn.adapter;

import android.app.AlertDialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.DownloadState;
import com.mobile.simplilearn.model.NamedItem;
import com.mobile.simplilearn.model.SubtitledItem;

import java.util.ArrayList;

/**
 * Adapter used to display class batches, with header and footer rows.
 */

public class LiveClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<NamedItem> entries;
    private final LiveClassListener listener;
    private final BatchAdapter.BatchClickListener mentoringListener;
    /**
     * View type ids are 0 for a header, 1 for a batch card and 2 for a footer; onCreateViewHolder
     * treats any id other than 0 and 2 as a batch card.
     */
    private final int mentoringViewType = 1;
    private final int headerViewType = 0;
    private final int footerViewType = 2;

    public LiveClassAdapter(ArrayList<NamedItem> entries, LiveClassListener listener, BatchAdapter.BatchClickListener mentoringListener) {
        this.entries = entries;
        this.listener = listener;
        this.mentoringListener = mentoringListener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        NamedItem entry = entries.get(position);

        // Null entries, and any class other than SubtitledItem or DownloadState, fall back to the
        // batch-card type, so onBindViewHolder will cast them to CourseDetail.
        if (entry != null) {
            if (entry instanceof SubtitledItem) {
                return headerViewType;
            } else if (entry instanceof DownloadState) {
                return footerViewType;
            }
        }
        return mentoringViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on getItemViewType having picked the holder from the same entry's
        // class, so batch-card entries must be CourseDetail instances.
        if (holder instanceof LiveClassViewHolder) {
            ((LiveClassViewHolder) holder).bind((CourseDetail) entries.get(position), position, listener, mentoringListener);
        } else if (holder instanceof ClassHeaderViewHolder) {
            ((ClassHeaderViewHolder) holder).bind((SubtitledItem) entries.get(position));
        } else if (holder instanceof ViewMoreViewHolder) {
            ((ViewMoreViewHolder) holder).bind((DownloadState) entries.get(position), position, listener);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == headerViewType) {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_live_classes_header_item, parent, false);
            return new ClassHeaderViewHolder(headerView);
        } else if (viewType == footerViewType) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lvc_footer_item, parent, false);
            return new ViewMoreViewHolder(footerView);
        } else {
            View batchView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_project_mentoring_item, parent, false);
            return new LiveClassViewHolder(batchView);
        }
    }

    /**
     * Interface used to inform when the class buttons are clicked.
     */
    public interface LiveClassListener {
        void onRegisterClick(int position, CourseDetail item);

        void onAttendClick(int position, CourseDetail item);

        void onViewMoreClick(int position, DownloadState item);
    }

    /**
     * Batch card holder. bind picks one of four visual states from the owned and locked flags and
     * then shows the class weekdays.
     */
    private static class LiveClassViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout wrapper, batchDatesSection, classTimingSection;
        private TextView batchDates, classTiming, monText,
                tueText, wedText, thursText, friText, satText, sunText, addToCalendarText;
        private Button startButton, attendButton, downloadButton;
        private View divider;
        private ImageView batchDatesImage, classTimingImage;

        /**
         * Views are looked up once here and reused each time the recycled holder is bound again.
         */
        private LiveClassViewHolder(View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.batch_wrapper_section);
            batchDates = itemView.findViewById(R.id.batch_dates);
            classTiming = itemView.findViewById(R.id.class_timing);
            addToCalendarText = itemView.findViewById(R.id.add_to_calendar_txt);
            batchDatesSection = itemView.findViewById(R.id.batch_dates_section);
            classTimingSection = itemView.findViewById(R.id.class_timing_section);
            startButton = itemView.findViewById(R.id.start_learning_btn);
            attendButton = itemView.findViewById(R.id.lvc_attend_btn);
            downloadButton = itemView.findViewById(R.id.rec_download);
            divider = itemView.findViewById(R.id.btn_divider);
            monText = itemView.findViewById(R.id.mon);
            tueText = itemView.findViewById(R.id.tue);
            wedText = itemView.findViewById(R.id.wed);
            thursText = itemView.findViewById(R.id.thurs);
            friText = itemView.findViewById(R.id.fri);
            satText = itemView.findViewById(R.id.sat);
            sunText = itemView.findViewById(R.id.sun);
            batchDatesImage = itemView.findViewById(R.id.batch_dates_img);
            classTimingImage = itemView.findViewById(R.id.class_timing_img);
        }

        /**
         * Owned and locked shows attended or not attended. Owned and unlocked shows expired.
         * Unowned and locked shows unregister, with optional attend and calendar actions. Neither
         * shows register or registration closed. Each path sets the visibility of every button,
         * the divider and the calendar text, plus the start button's colour and enabled state, so
         * a recycled card keeps nothing from its earlier row.
         */
        private void bind(CourseDetail item, final int position, LiveClassListener listener, BatchAdapter.BatchClickListener mentoringListener) {
             /*
                rating == 1 means that the batch is open for registration
            */
            Context context = itemView.getContext();
            batchDates.setText(item.getDescription());
            // The timing string is filled from the item's category and slug through the
            // class_time_timezone format.
            classTiming.setText(context.getString(R.string.class_time_timezone, item.getCategory(), item.getSlug()));
            // Button backgrounds are reset to off-white on every bind, before any branch runs.
            startButton.setBackgroundColor(context.getResources().getColor(R.color.sl_off_white));
            attendButton.setBackgroundColor(context.getResources().getColor(R.color.sl_off_white));
            downloadButton.setBackgroundColor(context.getResources().getColor(R.color.sl_off_white));
            wrapper.setOnClickListener(null);

            // Owned cards never offer register, attend or calendar actions; the start button is a
            // disabled status label.
            if (item.isOwned()) {
                startButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                startButton.setEnabled(false);
                addToCalendarText.setVisibility(View.GONE);
                attendButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

                if (item.isLocked()) {
                    batchDatesSection.setBackgroundColor(context.getResources().getColor(R.color.card_bg_dark));
                    classTimingSection.setBackgroundColor(context.getResources().getColor(R.color.card_bg_dark));
                    batchDates.setTextColor(context.getResources().getColor(R.color.sl_off_white));
                    classTiming.setTextColor(context.getResources().getColor(R.color.sl_off_white));
                    batchDatesImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_off_white));
                    classTimingImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_off_white));
                    boolean hasVisible = false;

                    // Attended means at least one lesson is visible, so an empty lesson list
                    // counts as not attended.
                    for (ContentItem d : item.getLessons()) {
                        if (d.isVisible()) {
                            hasVisible = true;
                        }
                    }

                    // This is called before the start button is set below, so the start button
                    // stays visible here even when the item is expanded and bindRecordings hides
                    // it.
                    bindRecordings(context, item);

                    if (hasVisible) {
                        startButton.setText(context.getResources().getString(R.string.pm_attended));
                        startButton.setVisibility(View.VISIBLE);
                    } else {
                        startButton.setText(context.getResources().getString(R.string.pm_not_attended));
                        startButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Owned but unlocked cards use the light style and a disabled expired label,
                    // and recordings are not offered.
                    batchDatesSection.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                    classTimingSection.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                    batchDates.setTextColor(context.getResources().getColor(R.color.sl_dark_grey));
                    classTiming.setTextColor(context.getResources().getColor(R.color.sl_dark_grey));
                    batchDatesImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_dark_grey));
                    classTimingImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_dark_grey));
                    startButton.setText(context.getResources().getString(R.string.lvc_expired_txt));
                    startButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                }
            } else if (item.isLocked()) {
                // Unowned and locked cards use the dark style and an enabled start button labelled
                // unregister, shown in blue.
                batchDatesSection.setBackgroundColor(context.getResources().getColor(R.color.card_bg_dark));
                classTimingSection.setBackgroundColor(context.getResources().getColor(R.color.card_bg_dark));
                batchDates.setTextColor(context.getResources().getColor(R.color.sl_off_white));
                classTiming.setTextColor(context.getResources().getColor(R.color.sl_off_white));
                batchDatesImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_off_white));
                classTimingImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_off_white));
                boolean hasFuture = false;

                // hasFuture is true when any lesson is enabled, and it alone decides whether the
                // calendar hint and the card tap action appear.
                for (ContentItem s : item.getLessons()) {
                    if (s.isEnabled()) {
                        hasFuture = true;
                    }
                }

                startButton.setText(context.getResources().getString(R.string.lvc_unregister_txt));
                startButton.setEnabled(true);

                if (hasFuture) {
                    // The card tap always passes the first lesson, which may not be the enabled
                    // one found above. This needs a non-empty lesson list, which hasFuture
                    // guarantees.
                    addToCalendarText.setVisibility(View.VISIBLE);
                    // Only this path sets the wrapper listener; every bind clears it first.
                    wrapper.setOnClickListener(v -> mentoringListener.onBatchSelected(position, item.getLessons().get(0), item, "project_mentoring"));
                } else {
                    addToCalendarText.setVisibility(View.GONE);
                }

                startButton.setTextColor(context.getResources().getColor(R.color.blue_text_color));

                // The attend action is offered only when progress is exactly 1 and the subject
                // string is non-empty; getSubject must not return null here.
                int session = item.getProgress();
                String courseId = item.getSubject();

                if (session == 1 && !courseId.isEmpty()) {
                    attendButton.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);

                    attendButton.setOnClickListener(v -> listener.onAttendClick(position, item));
                } else {
                    attendButton.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }

                // Free batches hide the unregister button, though bindRecordings below may hide it
                // anyway.
                if (item.isFree()) {
                    startButton.setVisibility(View.GONE);
                } else {
                    startButton.setVisibility(View.VISIBLE);
                }

                // Runs last in this branch, so an expanded item hides the attend and start buttons
                // set just above and shows the download button instead.
                bindRecordings(context, item);
            } else {
                // Neither owned nor locked: the light style is used with every extra action
                // hidden. Rating then decides between an enabled register button and a disabled
                // registration-closed label.
                batchDatesSection.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                classTimingSection.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                batchDates.setTextColor(context.getResources().getColor(R.color.sl_dark_grey));
                classTiming.setTextColor(context.getResources().getColor(R.color.sl_dark_grey));
                batchDatesImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_dark_grey));
                classTimingImage.setColorFilter(ContextCompat.getColor(context, R.color.sl_dark_grey));
                startButton.setText(context.getResources().getString(R.string.lvc_expired_txt));
                startButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                attendButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                addToCalendarText.setVisibility(View.GONE);

                if (item.getRating() == 1) {
                    startButton.setEnabled(true);
                    startButton.setText(context.getResources().getString(R.string.lvc_register_txt));
                    startButton.setTextColor(context.getResources().getColor(R.color.blue_text_color));
                } else {
                    startButton.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                    startButton.setEnabled(false);
                    startButton.setText(context.getResources().getString(R.string.lvc_reg_closed_txt));
                }
            }

            // Weekday labels are rebuilt from the badge for every state.
            bindDays(context, item, item.getBadge());

            // The listener is set for every state, but a disabled start button dispatches no
            // clicks, so owned and registration-closed cards never reach onRegisterClick.
            startButton.setOnClickListener(v -> {
                listener.onRegisterClick(position, item);
            });

        }

        /**
         * When the item is expanded, shows the download action and the divider and hides attend
         * and start. Otherwise it only hides the download button, leaving the other views as the
         * caller set them.
         */
        private void bindRecordings(Context context, CourseDetail item) {
            if (item.isExpanded()) {
                downloadButton.setText(context.getResources().getString(R.string.pm_download));
                downloadButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                showLoginDialog(context);
                attendButton.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        }

        /**
         * Hides all seven day labels, then shows those named in the comma-separated badge; for
         * example "MON,WED,FRI" shows Monday, Wednesday and Friday. Tokens are compared exactly,
         * so " WED" or "wed" matches nothing and that day stays hidden. The badge must not be
         * null.
         */
        private void bindDays(Context context, CourseDetail item, String badge) {
            monText.setVisibility(View.GONE);
            tueText.setVisibility(View.GONE);
            wedText.setVisibility(View.GONE);
            thursText.setVisibility(View.GONE);
            friText.setVisibility(View.GONE);
            satText.setVisibility(View.GONE);
            sunText.setVisibility(View.GONE);

            String[] days = badge.split(",");

            for (String day : days) {
                if (day.contentEquals("MON")) {
                    styleDayView(context, item, monText);
                } else if (day.contentEquals("TUE")) {
                    styleDayView(context, item, tueText);
                } else if (day.contentEquals("WED")) {
                    styleDayView(context, item, wedText);
                } else if (day.contentEquals("THU")) {
                    styleDayView(context, item, thursText);
                } else if (day.contentEquals("FRI")) {
                    styleDayView(context, item, friText);
                } else if (day.contentEquals("SAT")) {
                    styleDayView(context, item, satText);
                } else if (day.contentEquals("SUN")) {
                    styleDayView(context, item, sunText);
                }
            }

        }

        /**
         * Shows one day label, off-white on locked cards and dark grey otherwise, to match the
         * card background.
         */
        private void styleDayView(Context context, CourseDetail item, TextView text) {
            text.setVisibility(View.VISIBLE);
            text.setTextColor(item.isLocked() ? context.getResources().getColor(R.color.sl_off_white) : context.getResources().getColor(R.color.sl_dark_grey));
        }

        /**
         * Only attaches a click handler to the download button. Each tap builds and shows an alert
         * with a fixed message, an empty title and an OK button that just dismisses it.
         */
        private void showLoginDialog(Context context) {
            downloadButton.setOnClickListener(vw -> {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle("");
                alert.setMessage("Please login on desktop to be able to download the recordings");
                alert.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {

                });
                alert.show();
            });
        }
    }

    /**
     * View holder used to provide the header segregation between classes.
     */
    private static class ClassHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        private ClassHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.class_header);
        }

        /**
         * Shows the entry's subtitle as the section label.
         */
        private void bind(SubtitledItem entry) {
            headerText.setText(entry.getSubtitle());
        }
    }

    /**
     * View holder for the view more / show less footer.
     */
    private static class ViewMoreViewHolder extends RecyclerView.ViewHolder {

        TextView viewMoreText;

        private ViewMoreViewHolder(View itemView) {
            super(itemView);
            viewMoreText = itemView.findViewById(R.id.view_more_lvc);
        }

        /**
         * A footer whose item is not expanded is hidden entirely. When it is shown, isDownloaded
         * picks the label: true gives view more and false gives show less. Either way, a tap
         * reports the footer's bound position and item.
         */
        private void bind(DownloadState download, int position, LiveClassListener listener) {
            if (download.isExpanded()) {
                viewMoreText.setVisibility(View.VISIBLE);
                viewMoreText.setText(itemView.getContext().getString(download.isDownloaded() ? R.string.view_more : R.string.show_less));
                viewMoreText.setOnClickListener(view -> {
                    listener.onViewMoreClick(position, download);
                });
            } else {
                viewMoreText.setVisibility(View.GONE);
            }
        }
    }

}
