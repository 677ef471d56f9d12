/*
 * Drives the enrolled-courses list, where each Question entry is drawn as one of three kinds of
 * row. A locked entry becomes the show-more footer and a required entry becomes a nested career
 * section. Every other entry, including a null one, becomes a course card. getItemViewType picks
 * the code from those flags, onCreateViewHolder inflates the layout for it, and onBindViewHolder
 * dispatches on the holder class. Course cards report taps and update taps through
 * CourseItemListener. The footer and the career section report through CareerSectionListener, and
 * the career section passes its cards and the CareerCardListener to a nested CareerCardAdapter.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.CustomTextView;
import com.mobile.customwidgets.ProgressWheel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;

public class EnrolledCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CourseItemListener courseListener;
    /**
     * These codes are constant variables so they can serve as case labels in onCreateViewHolder.
     */
    private final int viewTypeCourse = 0;
    private final int viewTypeFooter = 1;
    private final int viewTypeCareer = 2;
    /**
     * Course entries and the marker entries for the footer and career section share this list,
     * told apart only by isLocked and isRequired.
     */
    private ArrayList<Question> courses;
    private CareerCardAdapter.CareerCardListener careerCardListener;
    private CareerSectionListener showMoreListener;
    /**
     * Chooses the footer's label: show less when true, show more when false.
     */
    private boolean showingAll;

    public EnrolledCoursesAdapter(ArrayList<Question> courses,
                                  CourseItemListener courseListener,
                                  CareerCardAdapter.CareerCardListener careerCardListener,
                                  CareerSectionListener showMoreListener,
                                  boolean showingAll) {
        this.courses = courses;
        this.courseListener = courseListener;
        this.careerCardListener = careerCardListener;
        this.showMoreListener = showMoreListener;
        this.showingAll = showingAll;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Question course = courses.get(position);
        if (course != null) {
            // Locked is checked before required, so an entry with both flags becomes the footer.
            if (course.isLocked()) {
                return viewTypeFooter;
            }
            if (course.isRequired()) {
                return viewTypeCareer;
            }
        }
        return viewTypeCourse;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EnrolledCourseHolder) {
            final EnrolledCourseHolder courseHolder = (EnrolledCourseHolder) holder;
            // The adapter position is passed on because course cards use position 0 to decide
            // whether to show the start button.
            courseHolder.bind(position, courses.get(position), courseListener);
        }
        else if (holder instanceof ShowMoreHolder) {
            final ShowMoreHolder showMoreHolder = (ShowMoreHolder) holder;
            showMoreHolder.bind(showingAll, showMoreListener);
        }
        else if (holder instanceof CareerEdgeHolder) {
            final CareerEdgeHolder careerEdgeHolder = (CareerEdgeHolder) holder;
            careerEdgeHolder.bind(courses.get(position), careerCardListener, showMoreListener);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // default covers viewTypeCourse and any other code.
        switch (viewType) {
            case viewTypeFooter:
                return new ShowMoreHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_courses_load_more_footer, parent, false));

            case viewTypeCareer:
                return new CareerEdgeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_career_edge_home, parent, false));

            default:
                return new EnrolledCourseHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_enrolled_courses_grid, parent, false));
        }
    }


    public interface CourseItemListener {
        void onCourseClick(int position, Question question);

        void onCourseUpdate(int position, Question question);
    }

    public interface CareerSectionListener {
        void onShowMore();

        void onExplore();
    }


    private static class EnrolledCourseHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView expiryText;
        private TextView accessDaysText;
        private TextView accessDaysLabel;
        private TextView liveClassesText;
        private TextView progressText;
        private Button startButton;
        private View noProgressView;
        private View dividerView;
        private ProgressWheel progressWheel;
        private LinearLayout updateLayout;
        private ImageView certLockedIcon;
        private TextView updateButton;

        private EnrolledCourseHolder(View view) {
            super(view);
            title = view.findViewById(R.id.enrolle_course_grid_title);
            accessDaysText = view.findViewById(R.id.access_days);
            liveClassesText = view.findViewById(R.id.live_classes_txt);
            accessDaysLabel = view.findViewById(R.id.access_days_day_txt);
            expiryText = view.findViewById(R.id.course_expiry_txt);
            progressText = view.findViewById(R.id.course_progress_txt);
            startButton = view.findViewById(R.id.start_learning_btn);
            progressWheel = view.findViewById(R.id.progress_bar_primary);
            dividerView = view.findViewById(R.id.view_divider);
            noProgressView = view.findViewById(R.id.no_progress_view);
            updateLayout = view.findViewById(R.id.updateButtonLayout);
            updateButton = view.findViewById(R.id.updateButton);
            certLockedIcon = view.findViewById(R.id.cert_locked);
        }

        private void bind(int position, Question course, CourseItemListener courseListener) {
            final Context context = itemView.getContext();

            // A null or empty text clears the title.
            if (course.getText() != null && !course.getText().isEmpty()) {
                this.title.setText(Html.fromHtml(course.getText()));
            } else {
                this.title.setText("");
            }

            //group index here is the progress
            if (course.getGroupIndex() > 0) {
                // Progress is clamped at 100 and converted to wheel degrees. For example, 45 gives
                // 0.45 × 360 = 162, 150 is clamped to 100 and gives 360, and 33 gives 118.8, which
                // truncates to 118.
                int progress = (course.getGroupIndex() > 100) ? 100 : course.getGroupIndex();
                int percentageValue = (int) ((progress / 100.0) * 360); //Convert to degrees
                this.progressWheel.setProgress(percentageValue);
                this.noProgressView.setVisibility(View.GONE);
                // The percent text uses the clamped value, so 150 is shown through
                // progress_percent as 100.
                this.progressText.setText(context.getString(R.string.progress_percent, progress));
                // With isMultiple the lock icon takes the place of the percent text, while the
                // wheel still shows progress.
                if (course.isMultiple()) {
                    certLockedIcon.setVisibility(View.VISIBLE);
                    this.progressText.setVisibility(View.GONE);
                } else {
                    certLockedIcon.setVisibility(View.GONE);
                    this.progressText.setVisibility(View.VISIBLE);
                }
            } else {
                // Zero or negative progress resets the wheel and shows the no-progress view. Both
                // branches set every visibility so that a recycled row does not keep the previous
                // course's state.
                this.progressText.setVisibility(View.GONE);
                certLockedIcon.setVisibility(View.GONE);
                this.noProgressView.setVisibility(View.VISIBLE);
                this.progressWheel.setProgress(0);
            }
            // Only a bonusPoints value of exactly 1 shows the update layout; 0, 2 or any other
            // value hides it.
            updateLayout.setVisibility(course.getBonusPoints() == 1 ? View.VISIBLE : View.GONE);
            // A hidden course shows the course_expired text in black and hides the day counter.
            if (course.isHidden()) {
                this.expiryText.setVisibility(View.VISIBLE);
                this.accessDaysText.setVisibility(View.GONE);
                this.accessDaysLabel.setVisibility(View.GONE);
                this.expiryText.setText(R.string.course_expired);
                this.expiryText.setTextColor(context.getResources().getColor(R.color.sl_black));
            } else {
                this.expiryText.setVisibility(View.GONE);
                this.accessDaysText.setVisibility(View.VISIBLE);
                this.accessDaysLabel.setVisibility(View.VISIBLE);
                this.expiryText.setTextColor(context.getResources().getColor(R.color.sl_red));
                // pointValue is shown as the day count. Only exactly 1 gets " day", so 0 reads "0
                // days". Counts of 7 or less, including 0 and negatives, turn both texts red; 8 or
                // more use the regular colours.
                this.accessDaysText.setText(String.valueOf(course.getPointValue()));
                String dayText = (course.getPointValue() == 1) ? " day" : " days";
                this.accessDaysLabel.setText(dayText);
                if (course.getPointValue() <= 7) {
                    this.accessDaysText.setTextColor(context.getResources().getColor(R.color.sl_red));
                    this.accessDaysLabel.setTextColor(context.getResources().getColor(R.color.sl_red));
                } else {
                    this.accessDaysText.setTextColor(context.getResources().getColor(R.color.settings_list_item_color));
                    this.accessDaysLabel.setTextColor(context.getResources().getColor(R.color.light_gray));
                }
            }
            if (course.isAttachable()) {
                this.liveClassesText.setVisibility(View.VISIBLE);
            } else {
                this.liveClassesText.setVisibility(View.GONE);
            }
            // Only adapter position 0 shows the divider and the start button. The button reads
            // resume when progress is above zero and otherwise shows the start text. It therefore
            // appears only when the first entry is a course row.
            if (position == 0) {
                dividerView.setVisibility(View.VISIBLE);
                this.startButton.setVisibility(View.VISIBLE);
                if (course.getGroupIndex() > 0) {
                    this.startButton.setText(R.string.resume_learning_clp);
                } else {
                    this.startButton.setText(R.string.learning_txt);
                }
            } else {
                dividerView.setVisibility(View.GONE);
                this.startButton.setVisibility(View.GONE);
            }
            // Both lambdas capture the position and course from this bind.
            updateButton.setOnClickListener(view -> courseListener.onCourseUpdate(position, course));
            itemView.setOnClickListener(view -> courseListener.onCourseClick(position, course));
        }

    }

    private static class ShowMoreHolder extends RecyclerView.ViewHolder {

        Button showMoreButton;

        private ShowMoreHolder(View view) {
            super(view);
            showMoreButton = view.findViewById(R.id.show_more_btn);
        }

        /**
         * The click only calls onShowMore; the list contents and showingAll change only when the
         * listener acts on that.
         */
        private void bind(boolean showingAll, CareerSectionListener showMoreListener) {
            if (showingAll) {
                showMoreButton.setText(R.string.show_less_txt);
            } else {
                showMoreButton.setText(R.string.show_more_txt);
            }
            showMoreButton.setOnClickListener(view -> showMoreListener.onShowMore());
        }

    }

    private static class CareerEdgeHolder extends RecyclerView.ViewHolder {

        CustomTextView heading;
        RecyclerView cardList;
        Button exploreButton;
        CareerCardAdapter cardAdapter;

        private CareerEdgeHolder(View view) {
            super(view);
            heading = view.findViewById(R.id.career_edge_home_heading);
            cardList = view.findViewById(R.id.selected_career_edge_cards);
            exploreButton = view.findViewById(R.id.career_edge_home_explore);

            // The nested list, its horizontal layout manager and its adapter are created once per
            // holder and reused across every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);

            cardAdapter = new CareerCardAdapter();
            cardList.setLayoutManager(layoutManager);
            // With nested scrolling off, the horizontal card list does not join the parent list's
            // nested scroll handling.
            cardList.setNestedScrollingEnabled(false);
            cardList.setAdapter(cardAdapter);
        }

        private void bind(Question course, CareerCardAdapter.CareerCardListener careerCardListener, CareerSectionListener careerSectionListener) {
            final ArrayList<Article> cards = course.getChoices();
            // An empty choices list selects the loading heading; one or more cards select the
            // normal heading.
            heading.setText((cards.size() == 0) ? R.string.career_edge_home_page_heading_loading: R.string.career_edge_home_page_heading);
            exploreButton.setOnClickListener(view -> careerSectionListener.onExplore());
            // The listener is set before setCards, so rows bound after setCards' notify capture
            // the current listener.
            cardAdapter.setListener(careerCardListener);
            // The same list object is handed to the nested adapter. Rebinding this row after cards
            // are added to that list redraws the nested row through notifyDataSetChanged.
            cardAdapter.setCards(cards);
        }

    }

}
