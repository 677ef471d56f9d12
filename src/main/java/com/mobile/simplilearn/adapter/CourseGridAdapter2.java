/*
 * Lists Question items for one inner list, choosing per row between a header layout and a course
 * grid layout from the question type. Header rows only show the item's text. Grid rows pass the
 * item, its position, a running counter and shared styling to CourseViewHolder. The adapter also
 * serves as that holder's lock listener, and each lock report makes it rebind every row.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter2.CourseViewHolder;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;

/**
 * Adapter used to display course grid items, with optional header rows.
 */

public class CourseGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CourseViewHolder.LockListener {

    private ArrayList<Question> items;
    private final CourseItemClickListener itemClickListener;
    private TypedValue selectableBackground;
    private boolean showTopDivider;
    /**
     * Passed unchanged to every CourseViewHolder bind; MentoringStepAdapter supplies a pixel width
     * here.
     */
    private int columns;
    private final int gridViewType = 1;
    private final int headerViewType = 0;
    /**
     * Starts at 1 and grows by one after each grid-row bind, including rebinds from scrolling or
     * onLocked. It is never reset, so it counts binds rather than matching a position.
     */
    private int nextPosition = 1;

    CourseGridAdapter2(ArrayList<Question> items, Context context, int columns, boolean showTopDivider, CourseItemClickListener itemClickListener) {
        this.items = items;
        this.columns = columns;
        this.showTopDivider = showTopDivider;
        this.itemClickListener = itemClickListener;
        selectableBackground = new TypedValue();
        // Resolves the theme's selectableItemBackground once, following references, so every grid
        // row shares the same TypedValue.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableBackground, true);
    }

    @Override
    public void onLocked() {
        // Rebinds all rows, and each grid rebind also advances nextPosition.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Question item = items.get(position);

        // A null item, or a type other than "header", falls through to the grid type. The match
        // ignores case, so "Header" is also a header.
        if (item != null) {
            if (item.getQuestionType() != null && !item.getQuestionType().isEmpty() &&
                    item.getQuestionType().equalsIgnoreCase("header")) {
                return headerViewType;
            }
        }

        return gridViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Question item = items.get(position);
        // Grid rows may receive a null item, since getItemViewType sends nulls here; header rows
        // never do.
        if (holder instanceof CourseViewHolder) {
            ((CourseViewHolder) holder).bind(nextPosition, position, columns, selectableBackground, showTopDivider, items.size(), item, itemClickListener, this);
            nextPosition++;
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader(item.getText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_clp_course_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_clp_courses_grid, parent, false);
            return new CourseViewHolder(itemView);
        }
    }

    /**
     * Interface used to tell when a particular item has been clicked.
     */
    public interface CourseItemClickListener {
        void onItemClick(int position, Question item);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_txt);
        }

        private void bindHeader(String text) {
            headerText.setText(text);
        }
    }
}
