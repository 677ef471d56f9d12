/*
 * Shows one row per section, and each row holds its own vertical RecyclerView backed by a new
 * CourseGridAdapter2 over that section's questions. The display size is read once in the
 * constructor from the window manager's default display and reused in every bind. With more than
 * one section, rows get 90% of the screen width and no top divider; a single section gets the full
 * width and the divider.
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
 * Adapter showing steps, each as an inner list of course grid items.
 */

public class MentoringStepAdapter extends RecyclerView.Adapter<MentoringStepAdapter.MentoringStepViewHolder> {

    private ArrayList<ArrayList<Question>> sections;
    private CourseGridAdapter2.CourseItemClickListener listener;
    /**
     * Screen size in pixels from the default display, read once at construction, so later rotation
     * or resizing is not picked up.
     */
    private Point size;

    MentoringStepAdapter(ArrayList<ArrayList<Question>> sections, Context context, CourseGridAdapter2.CourseItemClickListener listener) {
        this.sections = sections;
        this.listener = listener;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        size = point;
    }

    @Override
    public void onBindViewHolder(@NonNull MentoringStepViewHolder holder, int position) {
        int width = size.x;
        boolean showTop = true;

        // With several sections, each row is 90% of the screen width (1080 px becomes 972) and the
        // top divider is hidden. A single section gets the full width and the divider.
        if (sections.size() > 1) {
            width = (int) (width * 0.9);
            showTop = false;
        }

        holder.bind(sections.get(position), listener, showTop, width);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @NonNull
    @Override
    public MentoringStepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_clp_mp_step_item, parent, false);
        return new MentoringStepViewHolder(itemView);
    }

    static class MentoringStepViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView innerRecycler;

        private MentoringStepViewHolder(View itemView) {
            super(itemView);
            innerRecycler = itemView.findViewById(R.id.inside_recycler_view);
        }

        /**
         * Builds a new CourseGridAdapter2 on every bind and passes the width as its columns
         * argument, so the inner list always shows the current section.
         */
        private void bind(ArrayList<Question> questions, CourseGridAdapter2.CourseItemClickListener listener, boolean showTopDivider, int columns) {
            Context context = itemView.getContext();
            RecyclerView.Adapter adapter = new CourseGridAdapter2(questions, context, columns, showTopDivider, listener);

            innerRecycler.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            innerRecycler.setLayoutManager(manager);
            innerRecycler.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }
}
