/*
 * Lays out a step's course groups as horizontal pages, each page holding a vertical
 * CourseGridAdapter for one group of Question entries. The constructor reads the screen size once
 * from the default display. onBindViewHolder sizes each page to the full screen width, or to 90
 * percent of it when there is more than one group. The step position from the constructor is
 * passed to every inner grid, which shows it in its course count text.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;

/**
 * To provide step course content adapter.
 */
@SuppressWarnings("unchecked")
public class StepCoursesAdapter
        extends RecyclerView.Adapter<StepCoursesAdapter.StepCoursesHolder> {
    /**
     * Each inner list is one page's courses; the outer list size is the page count.
     */
    private ArrayList<ArrayList<Question>> stepCourses;
    private CourseGridAdapter.CourseClickListener courseClickListener;
    /**
     * Measured once in the constructor and not re-read on later binds.
     */
    private Point screenSize;
    private int stepPosition;

    /**
     * Step courses adapter.
     *
     * @param coursesData inside recycler list
     * @param context     full app context to get screen size
     * @param listener    click listener
     */
    StepCoursesAdapter(ArrayList<ArrayList<Question>> coursesData, Context context,
                       CourseGridAdapter.CourseClickListener listener, int step) {
        stepCourses = coursesData;
        courseClickListener = listener;

        // getSize gives the display size in pixels, and its x value is the basis for every page
        // width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        stepPosition = step;
    }

    @Override
    public void onBindViewHolder(@NonNull StepCoursesHolder holder, int position){
        int lWidth = screenSize.x;
        //With more than one item, keep 90% of the screen width for each item
        if (stepCourses.size() > 1) {
            // With a 1080 px wide screen and two or more groups, each page is (int) (1080 × 0.90)
            // = 972 px wide; a single group keeps the full 1080.
            lWidth = (int) (lWidth * 0.90);
        }
        holder.bind(stepCourses.get(position), lWidth, courseClickListener, stepPosition);
    }

    @Override
    public int getItemCount() {
        return stepCourses.size();
    }

    @NonNull
    @Override
    public StepCoursesHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.custom_clp_mp_step_item, parent, false);
        return new StepCoursesHolder(view);
    }

    static class StepCoursesHolder extends RecyclerView.ViewHolder
    {
        RecyclerView courseList;

        private StepCoursesHolder(View itemView)
        {
            super(itemView);

            courseList = itemView.findViewById(R.id.inside_recycler_view);
        }

        private void bind(ArrayList<Question> courses, int width,
                          CourseGridAdapter.CourseClickListener listener, int stepPosition)
        {
            Context context = itemView.getContext();
            // The step position takes the size argument of CourseGridAdapter, so it is the number
            // formatted into each card's course count text.
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new CourseGridAdapter(courses, width, listener, stepPosition);
            // A new vertical layout manager and adapter are attached on every bind, which replaces
            // whatever the recycled page held before.
            courseList.setHasFixedSize(true);
            RecyclerView.LayoutManager manager =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            courseList.setLayoutManager(manager);
            courseList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
