/*
 * Lists the sections of a program as header, certificate and step rows, chosen by each Section's
 * slug. A step row shows a title, a course count and a horizontal nested list built from
 * StepCoursesAdapter. Each page of that list holds a vertical CourseGridAdapter, so course clicks
 * pass down three levels to the same CourseClickListener. A step's isLocked flag decides whether
 * the row is drawn expanded. Tapping the drop icon does not toggle anything here: it only reports
 * the step to StepClickListener, and the row shows the flag again on its next bind.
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

@SuppressWarnings("unchecked")
public class StepAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Section> steps;
    private final StepClickListener stepClickListener;
    private CourseGridAdapter.CourseClickListener courseClickListener;
    /**
     * These three constants are the values returned by getItemViewType and used as case labels in
     * onCreateViewHolder; they must stay distinct.
     */
    private final int stepViewType = 1;
    private final int headerViewType = 0;
    private final int certificateViewType = 2;
    /**
     * Decides whether the header shows the program image or the section name as text.
     */
    private boolean masterProgram;

    /**
     * Main course adapter.
     *
     * @param stepsData    recycler list
     * @param params       step click listener
     * @param courseParams course click listener
     * @param isProgram  to verify if it's master program
     */
    public StepAdapter(ArrayList<Section> stepsData, StepClickListener params,
                       CourseGridAdapter.CourseClickListener courseParams, boolean isProgram) {
        steps = stepsData;
        stepClickListener = params;
        courseClickListener = courseParams;
        masterProgram = isProgram;
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public int getItemViewType(int position) {
        Section step = steps.get(position);
        // A null step or a null or empty slug gives a plain step row, as does any slug other than
        // header or certificate.
        if (step != null && step.getSlug() != null
                && !step.getSlug().isEmpty()) {
            if (step.getSlug().equalsIgnoreCase("header")) {
                return headerViewType;
            }
            if (step.getSlug().equalsIgnoreCase("certificate")) {
                return certificateViewType;
            }
        }
        return stepViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        // Certificate rows match neither branch and keep the layout exactly as inflated.
        if (holder instanceof StepHolder) {
            ((StepHolder) holder).bind(position, steps.get(position), steps.size(),
                    stepClickListener, courseClickListener);
        } else if (holder instanceof MasterHeaderHolder) {
            ((MasterHeaderHolder) holder).bind(steps.get(position), masterProgram);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;

        View view;

        switch (viewType) {
            case headerViewType:
                view = inflater.inflate(R.layout.custom_clp_mp_header_item, parent, false);
                vh = new MasterHeaderHolder(view);
                break;
            case certificateViewType:
                view = inflater.inflate(R.layout.custom_clp_certificate_item, parent, false);
                vh = new CertificateHolder(view);
                break;
            case stepViewType:
            default:
                view = inflater.inflate(R.layout.custom_mp_step, parent, false);
                vh = new StepHolder(view);
                break;
        }

        return vh;
    }

    private static class StepHolder extends RecyclerView.ViewHolder
    {
        View bottomLink;
        RecyclerView courseList;
        TextView stepTitle, stepSubTitle, courseCountText, completedText;
        LinearLayout includeLayout;
        ImageView dropIcon;

        private StepHolder(View itemView) {
            super(itemView);

            courseList = itemView.findViewById(R.id.inside_recycler_view);
            bottomLink = itemView.findViewById(R.id.bottom_link);
            stepTitle = itemView.findViewById(R.id.step_title);
            stepSubTitle = itemView.findViewById(R.id.step_sub_title);
            courseCountText = itemView.findViewById(R.id.step_course_count);
            completedText = itemView.findViewById(R.id.stepCompleted);
            includeLayout = itemView.findViewById(R.id.include_layout);
            dropIcon = itemView.findViewById(R.id.header_drop_img);
        }

        private void bind(final int position, final Section step, final int total,
                          final StepClickListener stepParams, final CourseGridAdapter.CourseClickListener courseParams)
        {
            Context context = itemView.getContext();

            stepSubTitle.setVisibility(View.GONE);

            //Set step title
            String stepName = !"elective".equalsIgnoreCase(step.getSlug()) ?
                    context.getString(R.string.course_count, position) : step.getName();
            stepTitle.setText(stepName);

            //Show the completed marker for published steps
            completedText.setVisibility(step.isPublished()
                    && "step".equalsIgnoreCase(step.getSlug()) ? View.VISIBLE : View.GONE);

            //Get courses, for expanding them
            ArrayList<ArrayList<Question>> coursesData = step.getQuestionGroups();

            //Display total courses in the step
            int fullSize = step.getPosition();
            String coursesText = fullSize == 1? "course" : "courses";
            courseCountText.setText(context.getString(R.string.number_string, step.getPosition(),
                    coursesText));

            //Handle drop/expand container
            if (step.isLocked()) {
                courseList.setVisibility(View.VISIBLE);
                includeLayout.setVisibility(View.GONE);
                dropIcon.setRotation(180);
            } else {
                courseList.setVisibility(View.GONE);
                includeLayout.setVisibility(View.VISIBLE);
                dropIcon.setRotation(0);
            }

            //Set course data adapter
            RecyclerView.Adapter<StepCoursesAdapter.StepCoursesHolder> adapter =
                    new StepCoursesAdapter(coursesData, context, courseParams, position);
            // Fixed size lets the nested list skip re-measuring itself when its content changes.
            courseList.setHasFixedSize(true);
            RecyclerView.LayoutManager mainManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            courseList.setLayoutManager(mainManager);
            courseList.setAdapter(adapter);
            // Turning off nested scrolling keeps the inner list from taking scroll events from the
            // outer list.
            courseList.setNestedScrollingEnabled(false);
            adapter.notifyDataSetChanged();

            // The connector link is hidden only on the last row; with 5 steps, position 4 hides
            // it.
            int isLast = position != total - 1? View.VISIBLE : View.GONE;
            bottomLink.setVisibility(isLast);

            //Handle expand click
            dropIcon.setOnClickListener(v -> stepParams.onStepClick(position, step));
        }
    }

    private static class MasterHeaderHolder extends RecyclerView.ViewHolder
    {
        TextView titleText;
        ImageView masterProgramImage;

        private MasterHeaderHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.clp_title);
            masterProgramImage = itemView.findViewById(R.id.master_program_img);
        }

        private void bind(final Section header, boolean masterProgram)
        {
            // For a master program the header shows only the image, and the section name is not
            // set.
            if (masterProgram) {
                titleText.setVisibility(View.GONE);
                masterProgramImage.setVisibility(View.VISIBLE);

            } else {
                titleText.setVisibility(View.VISIBLE);
                masterProgramImage.setVisibility(View.GONE);

                titleText.setText(header.getName());
            }
        }
    }

    /**
     * Holds no views and has no bind, so the certificate row is static.
     */
    private static class CertificateHolder extends RecyclerView.ViewHolder
    {

        private CertificateHolder(View itemView) {
            super(itemView);
        }
    }

    public interface StepClickListener{
        void onStepClick(int position, Section step);
    }
}
