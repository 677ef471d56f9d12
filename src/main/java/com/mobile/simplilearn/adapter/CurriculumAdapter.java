/*
 * Lays out a curriculum as a RecyclerView of Sections, choosing each row's view type from the
 * Section's slug. "header" rows show either a title or a fixed icon, depending on masterProgram.
 * "certificate" rows show a static layout with no binding, and every other row is a step row. A
 * step row shows its title, subtitle and course count. When its Section's isLocked() is true, it
 * expands a nested horizontal list built from getQuestionGroups() through a new
 * MentoringStepAdapter. Taps on a step's drop icon go to the OnStepClickListener, and the expanded
 * state is read again from the Section on each bind.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Section;

import java.util.ArrayList;

public class CurriculumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to each MentoringStepAdapter created for a step row, so course taps inside the nested
     * lists reach the host.
     */
    private CourseGridAdapter2.CourseItemClickListener courseListener;//Variable to hold course click listener
    /**
     * Shared with the caller and not copied. Item count, view types and bindings all read this
     * list directly.
     */
    private ArrayList<Section> items;   //List to hold Sections
    /**
     * Read only by HeaderViewHolder.bind to choose between the title and the icon.
     */
    private boolean masterProgram;      //Variable to differentiate master and not

    private final OnStepClickListener stepListener; //Variable to hold step click listener
    /**
     * These final fields have constant initializers, which makes them compile-time constants. That
     * is what lets onCreateViewHolder use them as case labels, and their values must stay
     * distinct.
     */
    private final int headerType = 0;      //Variable to hold type header
    private final int stepType = 1;        //Variable to hold type step
    private final int certificateType = 2; //Variable to hold type certificate

    /**
     * View holder for adapter items
     */
    private static class StepViewHolder extends RecyclerView.ViewHolder {

        private TextView
                titleView,
                subTitleView,
                courseCountView,
                completedView;

        private LinearLayout includeLayout;
        private RecyclerView insideRecyclerView;
        private View bottomLink;
        private ImageView dropImage;

        private StepViewHolder(View view) {
            super(view);
            this.insideRecyclerView =  view.findViewById(R.id.inside_recycler_view);
            this.bottomLink = view.findViewById(R.id.bottom_link);
            this.titleView = view.findViewById(R.id.step_title);
            this.subTitleView = view.findViewById(R.id.step_sub_title);
            this.courseCountView = view.findViewById(R.id.step_course_count);
            this.completedView = view.findViewById(R.id.stepCompleted);
            this.includeLayout = view.findViewById(R.id.include_layout);
            this.dropImage = view.findViewById(R.id.header_drop_img);
        }

        /**
         * itemCount is passed in so the row can tell whether it is the last one in the list.
         */
        private void bind(final int position, final Section item, int itemCount, final OnStepClickListener listener,
                         final CourseGridAdapter2.CourseItemClickListener courseListener) {

            Context context = itemView.getContext();

            titleView.setText(item.getName());
            subTitleView.setText(item.getTitle());
            // The completed marker shows only when the Section is published and its slug is "step"
            // in any letter case.
            completedView.setVisibility((item.isPublished() && "step"
                    .equalsIgnoreCase(item.getSlug())) ? View.VISIBLE : View.GONE);

            //Courses inside a STEP
            ArrayList<ArrayList<Question>> data = item.getQuestionGroups(); //Variable to hold list(step) or list(courses)
            // getPosition() supplies the course count. Only exactly 1 uses the singular word; 0 or
            // 3 both use "courses".
            String course = (item.getPosition() == 1) ? "course" : "courses";
            courseCountView.setText(context.getString(R.string.number_string, item.getPosition(), course));

            // isLocked() true draws the row expanded: the nested list is shown, the include layout
            // is hidden and the arrow is turned 180 degrees. Otherwise the row is collapsed with
            // the arrow at 0. All three widgets are set either way, so recycled rows do not keep
            // an old state.
            if (item.isLocked()) {
                insideRecyclerView.setVisibility(View.VISIBLE);
                includeLayout.setVisibility(View.GONE);
                dropImage.setRotation(180);
            } else {
                insideRecyclerView.setVisibility(View.GONE);
                includeLayout.setVisibility(View.VISIBLE);
                dropImage.setRotation(0);
            }

            //Adding large UI data: Single step
            MentoringStepAdapter adapter = new MentoringStepAdapter(data, context, courseListener);
            // A new adapter and layout manager are attached on every bind, so a recycled row never
            // keeps another step's courses. setHasFixedSize marks the nested list's own size as
            // independent of its adapter content.
            insideRecyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            insideRecyclerView.setLayoutManager(mLayoutManager2);
            insideRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The bottom link is hidden only on the last row. With 5 items, position 4 gives pos
            // 5, which equals itemCount, so the view is GONE there.
            int pos = position + 1;
            bottomLink.setVisibility((pos != itemCount) ? View.VISIBLE : View.GONE);

            //Click listener on icons
            dropImage.setOnClickListener(view -> listener.onStepIconClick(position, item));
        }
    }

    /**
     * View holder for certificate item
     */
    private static class CertificateViewHolder extends RecyclerView.ViewHolder{

        /**
         * Holds no widget references. onBindViewHolder binds nothing for certificate rows, so they
         * show the inflated layout as is.
         */
        private CertificateViewHolder(View view) {
            super(view);
        }
    }

    /**
     * View holder for first item
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        private HeaderViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.clp_title);
            this.iconView = view.findViewById(R.id.master_program_img);
        }

        /**
         * For a master program the title is hidden and the fixed clp_header_icon is shown;
         * otherwise the title shows item.getName() and the icon is hidden.
         */
        private void bind(Section item, boolean masterProgram) {

            if (masterProgram) {
                titleView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.clp_header_icon);
            } else {
                titleView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                titleView.setText(item.getName());
            }
        }
    }

    /**
     * Interface for handling click listener from outside adapter
     */
    public interface OnStepClickListener {
        void onStepIconClick(int position, Section section);
    }

    /**
     * Constructor for adapter
     */
    public CurriculumAdapter(ArrayList<Section> list, OnStepClickListener stepListener, CourseGridAdapter2.CourseItemClickListener courseListener, boolean masterProgram) {
        this.items = list;
        this.stepListener = stepListener;
        this.courseListener = courseListener;
        this.masterProgram = masterProgram;
    }

    /**
     * To get total items present in adapter
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Slugs are matched ignoring case, so "HEADER" also gives a header row. A null item, a
        // null or empty slug, or any other slug gives stepType.
        final Section item = items.get(position);
        if (item != null && item.getSlug() != null && !item.getSlug().isEmpty()) {
            if (item.getSlug().equalsIgnoreCase("header")) {
                return headerType;
            } else if (item.getSlug().equalsIgnoreCase("certificate")) {
                return certificateType;
            }
        }
        return stepType;
    }

    /**
     * Method to load data in recyclerView
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Certificate holders match neither check and are left unbound.
        if (holder instanceof StepViewHolder) {
            ((StepViewHolder) holder).bind(position, items.get(position), items.size(), stepListener, courseListener);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(items.get(position), masterProgram);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Any unknown view type also falls through to default and gets a step row.
        switch (viewType) {
            case headerType:
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_clp_mp_header_item, parent, false);
                return new HeaderViewHolder(view);
            case certificateType:
                final View tickView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_clp_certificate_item, parent, false);
                return new CertificateViewHolder(tickView);
            case stepType:
            default:
                final View stepView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_clp_step, parent, false);
                return new StepViewHolder(stepView);
        }

    }
}
