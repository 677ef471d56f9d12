/*
 * Renders a list of Question entries as header rows and course cards in a RecyclerView.
 * getItemViewType returns the header type when questionType equals "header" ignoring case and the
 * course type otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches by holder class. Every card and header is given the same width from the constructor.
 * A card shows the course count text, a progress ring, a lock or certificate icon and an optional
 * update button. Card taps go to CourseClickListener, and the update button casts the item view's
 * context to ClpMpDetailActivity to call fetchCourseProgress, so that cast needs the list hosted
 * in that activity.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.ProgressWheel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.view.activity.ClpMpDetailActivity;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class CourseGridAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both type values are final fields with constant initialisers, which lets onCreateViewHolder
     * use them as switch case labels.
     */
    private final int courseViewType = 1;
    private final int headerViewType = 0;
    private ArrayList<Question> courses;
    private final CourseClickListener courseClickListener;
    /**
     * itemWidth becomes the layout width of every card and header; courseCount is the number
     * formatted into each card's course count text.
     */
    private int itemWidth, courseCount;

    /**
     * Course adapter.
     *
     * @param coursesData recycler list
     * @param width    item width
     * @param params   click listener
     * @param size     number shown in the course count text
     */
    CourseGridAdapter(ArrayList<Question> coursesData, int width,
                    CourseClickListener params, int size) {
        courses = coursesData;
        itemWidth = width;
        courseClickListener = params;
        courseCount = size;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries and entries with a null or empty type fall through to the course type.
        Question course = courses.get(position);
        if (course != null && course.getQuestionType() != null
                && !course.getQuestionType().isEmpty()
                && course.getQuestionType().equalsIgnoreCase("header")) {
            return headerViewType;
        }
        return courseViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        // Dispatch is by holder class rather than by view type, so each holder only receives data
        // for its own layout.
        if (holder instanceof CourseHolder) {
            CourseHolder courseHolder = (CourseHolder) holder;
            courseHolder.bind(position, courses.get(position), courseClickListener,
                    courses, itemWidth, courseCount);
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.bind(courses.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case headerViewType:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.custom_clp_course_header, parent, false);
                return new HeaderHolder(view);
            case courseViewType:
            default:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.custom_clp_courses_grid, parent, false);
                return new CourseHolder(view);
        }
    }

    private class CourseHolder extends RecyclerView.ViewHolder
    {
        private Context context;
        private LinearLayout cardLayout;
        private CardView card;
        private View bottomLink, noProgressView;
        private TextView  courseName, courseCountText, progressText,
                liveClassesText;
        private ProgressWheel progressWheel;
        private ImageView lockedIcon;
        private LinearLayout updateButtonLayout;
        private TextView updateButton;

        private CourseHolder(View itemView){
            super(itemView);

            context = itemView.getContext();
            cardLayout = itemView.findViewById(R.id.main_card_view);
            card = itemView.findViewById(R.id.card_view);
            bottomLink = itemView.findViewById(R.id.bottom_link);
            noProgressView = itemView.findViewById(R.id.no_progress_view);
            courseName = itemView.findViewById(R.id.course_name);
            courseCountText = itemView.findViewById(R.id.course_count);
            progressText = itemView.findViewById(R.id.course_progress_txt);
            liveClassesText = itemView.findViewById(R.id.live_classes_txt);
            progressWheel = itemView.findViewById(R.id.progress_bar_primary);
            lockedIcon = itemView.findViewById(R.id.course_locked);
            updateButtonLayout = itemView.findViewById(R.id.updateButtonLayout);
            updateButton = itemView.findViewById(R.id.updateButton);
        }

        private void bind(final int position, final Question course,
                          final CourseClickListener courseClickListener,
                          ArrayList<Question> coursesData, int width, int size)
        {
            // The width is written into the existing layout params; the requestLayout call further
            // down makes it take effect.
            cardLayout.getLayoutParams().width = width;
            courseName.setText(course.getText());
            courseName.setLineSpacing(5f, 1f);
            courseCountText.setText(context.getString(R.string.course_count, size));

            // getGroupIndex is treated as a percentage for the ring and the progress text.
            int progress = course.getGroupIndex();
            // Hidden first on every bind, so a recycled card shows the button only when this
            // course qualifies below.
            updateButtonLayout.setVisibility(View.GONE);
            // A randomized course shows only the lock icon: the progress text and the placeholder
            // are hidden, and the ring is left as it was.
            if (course.isRandomized()){
                progressText.setVisibility(View.GONE);
                noProgressView.setVisibility(View.GONE);

                //Display Course Locked
                lockedIcon.setImageResource(R.drawable.ic_course_locked);
                lockedIcon.setVisibility(View.VISIBLE);
            }
            else {
                lockedIcon.setVisibility(View.GONE);

                if (progress > 0) {
                    // Values above 100 are clamped, then mapped onto a 360-degree ring; for
                    // example 45 becomes 0.45 × 360 = 162 degrees, and 150 is clamped to 100 and
                    // fills the ring.
                    progress = progress>100? 100 : progress;
                    double degree = (((double) progress / (double) 100) * (double)360);
                    progressWheel.setProgress((int) degree);
                    noProgressView.setVisibility(View.GONE);
                    progressText.setVisibility(View.VISIBLE);
                    progressText.setText(context.getString(R.string.progress_percent, progress));

                    // For an isMultiple course the percent text is replaced by the unlocked
                    // certificate icon.
                    if (course.isMultiple())
                    {
                        lockedIcon.setVisibility(View.VISIBLE);
                        lockedIcon.setImageResource(R.drawable.ic_cert_unlocked);
                        progressText.setVisibility(View.GONE);
                    }
                    else {
                        lockedIcon.setVisibility(View.GONE);
                        progressText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A progress of zero or less resets the ring to 0 and shows the no-progress
                    // placeholder instead.
                    progressText.setVisibility(View.GONE);
                    noProgressView.setVisibility(View.VISIBLE);
                    progressWheel.setProgress(0);
                }

                // The update button appears only when bonus points equal exactly 1, and never for
                // a randomized course because this is inside the else branch.
                if (course.getBonusPoints()==1){
                    updateButtonLayout.setVisibility(View.VISIBLE);
                }
            }

            int chatVisibility = course.isAttachable() ? View.VISIBLE : View.GONE;
            liveClassesText.setVisibility(chatVisibility);

            cardLayout.requestLayout();

            // The connector link is hidden only on the last card; with 4 courses, position 3 hides
            // it and positions 0 to 2 show it.
            int isLast = position != coursesData.size() - 1? View.VISIBLE : View.GONE;
            bottomLink.setVisibility(isLast);
            // The lambda captures the position and course from this bind, so the listener gets the
            // values current at bind time.
            card.setOnClickListener(v -> courseClickListener.onCourseClick(position, course));

            // The cast succeeds only when the card's context is a ClpMpDetailActivity.
            updateButton.setOnClickListener(v -> ((ClpMpDetailActivity) context)
                    .fetchCourseProgress(course));
        }
    }

    /**
     * A non-static inner class, so bind reads itemWidth directly from the enclosing adapter.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder
    {
        LinearLayout cardLayout;
        TextView headerText;

        private HeaderHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.main_card_view);
            headerText = itemView.findViewById(R.id.header_txt);
        }

        private void bind(final Question course)
        {
            // Headers use the same width as cards, and requestLayout applies the change.
            cardLayout.getLayoutParams().width = itemWidth;
            cardLayout.requestLayout();
            headerText.setText(course.getText());
        }
    }

    public interface CourseClickListener{
        void onCourseClick(int position, Question course);
    }
}
