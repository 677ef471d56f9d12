/*
 * Shows a list of Question items as enrolled-course cards, mixed with section header rows.
 * getItemViewType marks an item as a header when getQuestionType() equals "header", ignoring case,
 * and onCreateViewHolder and onBindViewHolder pick HeaderViewHolder or CourseViewHolder from that
 * type. Course cards show a progress wheel from getGroupIndex() and an expired label from
 * isHidden(). Only the card at position 0 gets the start or resume button. A tap anywhere on a
 * card goes to CourseClickListener with the bound position.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.ProgressWheel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;

/**
 * Adapter view of enrolled course list
 */
public class EnrolledCoursesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CourseClickListener {
        void onCourseClicked(int position, Question course);
    }

    private ArrayList<Question> courses;
    private final CourseClickListener listener;

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder checks.
     */
    private final int viewTypeCourse = 0;
    private final int viewTypeHeader = 1;

    public EnrolledCoursesAdapter2(ArrayList<Question> courses, CourseClickListener listener) {
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        Question course = courses.get(position);
        // A null item, or one whose type is null or empty, counts as a course card; only "header"
        // in any letter case gives a header row.
        if (course != null && course.getQuestionType() != null && !course.getQuestionType().isEmpty() && course.getQuestionType().equalsIgnoreCase("header")) {
            return viewTypeHeader;
        }
        return viewTypeCourse;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
        if (holder instanceof CourseViewHolder) {
            ((CourseViewHolder) holder).bind(position, courses.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(courses.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CourseViewHolder view;
        if (viewType == viewTypeHeader) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View cview = layoutInflater.inflate(R.layout.custom_offline_course_header_item, parent, false);
            return new HeaderViewHolder(cview);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            view = new CourseViewHolder(layoutInflater.inflate(R.layout.custom_enrolled_courses_grid, parent, false));
        }
        return view;
    }

    private static class CourseViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView accessDaysView;
        private TextView progressTextView;
        private TextView accessDaysDayView;
        private TextView expiryView;
        private ImageView certLockedIcon;
        private Button startButton;
        private View dividerView;
        private View noProgressView;
        private ProgressWheel progressWheel;

        private CourseViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.enrolle_course_grid_title);
            accessDaysView = itemView.findViewById(R.id.access_days);
            accessDaysDayView = itemView.findViewById(R.id.access_days_day_txt);
            expiryView = itemView.findViewById(R.id.course_expiry_txt);
            progressTextView = itemView.findViewById(R.id.course_progress_txt);
            startButton = itemView.findViewById(R.id.start_learning_btn);
            progressWheel = itemView.findViewById(R.id.progress_bar_primary);
            dividerView = itemView.findViewById(R.id.view_divider);
            noProgressView = itemView.findViewById(R.id.no_progress_view);
            certLockedIcon = itemView.findViewById(R.id.cert_locked);
        }

        private void bind(final int position, final Question question, final CourseClickListener listener) {

            final Context context = itemView.getContext();

            // Null or empty text clears the title so that a reused card never keeps an earlier
            // title.
            if (question.getText() != null && !question.getText().isEmpty()) {
                titleView.setText(Html.fromHtml(question.getText()));
            } else {
                titleView.setText("");
            }

            // Positive progress is capped at 100 and turned into a wheel angle: 75 gives 75 /
            // 100.0 * 360.0 = 270, and 120 is capped to 100 and gives 360.
            if (question.getGroupIndex() > 0) {
                int progress = question.getGroupIndex() > 100 ? 100 : question.getGroupIndex();
                double angle = progress / 100.0 * 360.0;
                progressWheel.setProgress((int) angle);
                noProgressView.setVisibility(View.GONE);
                progressTextView.setText(context.getString(R.string.progress_percent, progress));
                // When isMultiple() is true, the certificate icon takes the place of the
                // percentage text.
                if (question.isMultiple()) {
                    certLockedIcon.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.GONE);
                } else {
                    certLockedIcon.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.VISIBLE);
                }
            } else {
                progressTextView.setVisibility(View.GONE);
                certLockedIcon.setVisibility(View.GONE);
                noProgressView.setVisibility(View.VISIBLE);
                progressWheel.setProgress(0);
            }
            // Expired courses show the expired label in black; in either branch the access-day
            // views end up gone.
            if (question.isHidden()) {
                expiryView.setVisibility(View.VISIBLE);
                accessDaysView.setVisibility(View.GONE);
                accessDaysDayView.setVisibility(View.GONE);
                expiryView.setText(R.string.course_expired);
                expiryView.setTextColor(context.getResources().getColor(R.color.sl_black));
            } else {
                expiryView.setVisibility(View.GONE);
                accessDaysView.setVisibility(View.VISIBLE);
                expiryView.setTextColor(context.getResources().getColor(R.color.sl_red));
                accessDaysView.setText(String.valueOf(question.getPointValue()));
                accessDaysDayView.setVisibility(View.GONE);
                accessDaysView.setVisibility(View.GONE);
            }
            // Only the first row gets the divider and the button, labelled resume when progress is
            // above 0 and start otherwise.
            if (position == 0) {
                dividerView.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
                if (question.getGroupIndex() > 0) {
                    startButton.setText(R.string.resume_learning_clp);
                } else {
                    startButton.setText(R.string.learning_txt);
                }
            } else {
                dividerView.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
            }

            // The whole card is the tap target and reports the position and Question from this
            // bind.
            itemView.setOnClickListener(view -> listener.onCourseClicked(position, question));
        }

    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView accessDaysView;
        TextView accessDaysDayView;
        LinearLayout accessDaysBox;
        ImageView sectionImage;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.section_title);
            accessDaysDayView = itemView.findViewById(R.id.access_days_day_txt);
            accessDaysView = itemView.findViewById(R.id.access_days);
            accessDaysBox = itemView.findViewById(R.id.access_days_box);
            sectionImage = itemView.findViewById(R.id.section_img);
        }

        /**
         * The day-count box appears only for a positive getPointValue(), and getDisplayOrder() is
         * used directly as the drawable resource id for the section image.
         */
        private void bind(final Question question) {
            titleView.setText(question.getText());
            if (question.getPointValue() > 0) {
                accessDaysBox.setVisibility(View.VISIBLE);
                accessDaysView.setText(String.valueOf(question.getPointValue()));
            } else {
                accessDaysBox.setVisibility(View.GONE);
            }
            sectionImage.setImageResource(question.getDisplayOrder());
        }
    }
}
