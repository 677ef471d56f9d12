/*
 * Binds each Answer in a list to a card in a RecyclerView and sends button taps back through
 * ClpActionListener. The adapter only looks up the item by position, and ClpViewHolder.bind fills
 * the card. The nested course section appears only when the Answer returns a non-null Question.
 * Holders are reused for other positions, so bind sets visibility on each branch it touches
 * instead of relying on the layout defaults. Each tap reports the adapter position captured at
 * bind time, together with either the Answer or its Question.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.ProgressWheel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Answer;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;

/**
 * Adapter view of CLP List
 */

public class ClpListAdapter extends RecyclerView.Adapter<ClpListAdapter.ClpViewHolder> {

    /**
     * Backing list read on every bind and count; the constructor keeps the caller's reference, so
     * edits to that list reach the screen only once RecyclerView is notified of them.
     */
    private ArrayList<Answer> clps;
    private final ClpActionListener listener;

    public ClpListAdapter(ArrayList<Answer> clps, ClpActionListener listener) {
        this.clps = clps;
        this.listener = listener;
    }

    /**
     * Callbacks for the three buttons on a card: view-courses receives the whole Answer, while
     * resume and update receive its nested Question.
     */
    public interface ClpActionListener {
        void onViewCoursesClicked(int position, Answer clp);
        void onResumeClicked(int position, Question course);
        void onUpdateClicked(int position, Question course);
    }

    @Override
    public void onBindViewHolder(@NonNull ClpViewHolder holder, int position) {
        holder.bind(position, clps.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return clps.size();
    }

    @NonNull
    @Override
    public ClpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the item view to the parent
        // itself.
        return new ClpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_clp_list_item, parent, false));
    }

    static class ClpViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the item view and used only to load the formatted progress-percent string.
         */
        private Context context;
        private LinearLayout courseContainer;
        private View btnDivider;
        private TextView courseNameView;
        private Button viewCoursesButton;
        private Button resumeButton;
        private TextView clpNameView;
        private TextView accessDaysDayView;
        private TextView stepsCompletedView;
        private TextView accessDaysView;
        private View noProgressView;
        private ProgressWheel progressWheel;
        private ImageView lockedIcon;
        private TextView progressTextView;
        private TextView liveClassesView;
        private TextView updateView;

        private ClpViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            courseContainer = itemView.findViewById(R.id.course_container);
            btnDivider = itemView.findViewById(R.id.btn_divider);
            noProgressView = itemView.findViewById(R.id.no_progress_view);
            courseNameView = itemView.findViewById(R.id.course_name);
            viewCoursesButton = itemView.findViewById(R.id.view_courses_btn);
            resumeButton = itemView.findViewById(R.id.resume_learning_btn);
            clpNameView = itemView.findViewById(R.id.clp_name);
            progressTextView = itemView.findViewById(R.id.course_progress_txt);
            accessDaysDayView = itemView.findViewById(R.id.access_days_day_txt);
            stepsCompletedView = itemView.findViewById(R.id.steps_completed);
            accessDaysView = itemView.findViewById(R.id.access_days);
            liveClassesView = itemView.findViewById(R.id.live_classes_txt);
            progressWheel = itemView.findViewById(R.id.progress_bar_primary);
            lockedIcon = itemView.findViewById(R.id.course_locked);
            updateView = itemView.findViewById(R.id.updateButton);
        }

        private void bind(final int position, final Answer clp, final ClpActionListener listener) {
            clpNameView.setText(clp.getText());
            // Built from the Answer alone, so it shows even without a course: a score of 2 and
            // points of 5 give "2/5 courses completed".
            String completedString = clp.getScore() + "/" + clp.getPoints() + " courses completed";
            stepsCompletedView.setText(completedString);
            // Hidden first so a reused holder never keeps the update button from an earlier item;
            // it is shown again only for a course that is not randomized and whose
            // getBonusPoints() is 1.
            updateView.setVisibility(View.GONE);
            Question course = clp.getQuestion();
            if (course != null) {
                courseContainer.setVisibility(View.VISIBLE);
                btnDivider.setVisibility(View.VISIBLE);
                resumeButton.setVisibility(View.VISIBLE);
                accessDaysView.setText(String.valueOf(course.getPointValue()));
                // The singular label is used only when the value is exactly 1; 0 or any other
                // number gets " days".
                String days = course.getPointValue() == 1 ? " day" : " days";
                accessDaysDayView.setText(days);
                courseNameView.setText(course.getText());
                courseNameView.setLineSpacing(5, 1);
                // getGroupIndex() is treated as a percentage of course progress for the wheel and
                // the text.
                int progress = course.getGroupIndex();
                // A randomized course shows the locked icon in place of both the percentage text
                // and the empty-progress view.
                if (course.isRandomized()) {
                    progressTextView.setVisibility(View.GONE);
                    noProgressView.setVisibility(View.GONE);
                    lockedIcon.setVisibility(View.VISIBLE);
                    lockedIcon.setImageResource(R.drawable.ic_course_locked);
                } else {
                    lockedIcon.setVisibility(View.GONE);
                    if(course.getBonusPoints() == 1) {
                        updateView.setVisibility(View.VISIBLE);
                    }
                    // Positive progress is capped at 100 and turned into a wheel angle: 40 gives
                    // 40 / 100.0 * 360.0 = 144, and 250 is capped to 100 and gives 360.
                    if (progress > 0) {
                        if (progress > 100) {
                            progress = 100;
                        }
                        double angle = progress / 100.0 * 360.0;
                        progressWheel.setProgress((int) angle);
                        noProgressView.setVisibility(View.GONE);
                        progressTextView.setText(context.getString(R.string.progress_percent, progress));
                        // When isMultiple() is true, the unlocked-certificate icon takes the place
                        // of the percentage text.
                        if (course.isMultiple()) {
                            lockedIcon.setVisibility(View.VISIBLE);
                            lockedIcon.setImageResource(R.drawable.ic_cert_unlocked);
                            progressTextView.setVisibility(View.GONE);
                        } else {
                            lockedIcon.setVisibility(View.GONE);
                            progressTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Zero or negative progress shows the empty-progress view and puts the
                        // wheel back to 0.
                        progressTextView.setVisibility(View.GONE);
                        noProgressView.setVisibility(View.VISIBLE);
                        progressWheel.setProgress(0);
                    }
                }
                if (course.isAttachable()) {
                    liveClassesView.setVisibility(View.VISIBLE);
                } else {
                    liveClassesView.setVisibility(View.GONE);
                }
                // Both listeners are set again on every bind so they capture this item's position
                // and Question rather than those of a recycled item.
                resumeButton.setOnClickListener(view -> listener.onResumeClicked(position, course));
                updateView.setOnClickListener(view -> listener.onUpdateClicked(position, course));
            } else {
                // With no Question, the course section, the divider and the resume button are
                // hidden, and only the view-courses button stays in use.
                btnDivider.setVisibility(View.GONE);
                resumeButton.setVisibility(View.GONE);
                courseContainer.setVisibility(View.GONE);
            }
            viewCoursesButton.setOnClickListener(view -> listener.onViewCoursesClicked(position, clp));
        }
    }

}
