/*
 * Adapter for category rows, each showing the group's title above a horizontal list of its items
 * drawn by PopularCoursesAdapter. A tap on the row goes to OnCategoryClickListener with the row
 * position, while taps inside the nested list go to the course listener, which is handed through
 * unchanged.
 */
package com.mobile.simplilearn.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ItemGroup;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The caller's list is kept as is and there is no setter, so the owner must notify the adapter
     * after changing it.
     */
    private ArrayList<ItemGroup> categories;
    private final OnCategoryClickListener listener;
    private final PopularCoursesAdapter.CourseClickListener courseListener;

    public CategoryAdapter(ArrayList<ItemGroup> categories, OnCategoryClickListener listener,
                           PopularCoursesAdapter.CourseClickListener courseListener) {
        this.categories = categories;
        this.listener = listener;
        this.courseListener = courseListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.custom_explore_category_list_item, parent, false);
        return new CategoryViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position), position, listener, courseListener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView coursesView;

        private CategoryViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.explore_course_title);
            coursesView = v.findViewById(R.id.popular_courses_grid);
        }

        private void bind(ItemGroup category, int pos, OnCategoryClickListener clickListener,
                          PopularCoursesAdapter.CourseClickListener courseListener) {

            titleView.setText(category.getTitle());

            // A new nested adapter and layout manager are built on every bind, so a recycled row
            // shows only the items of the category now bound to it.
            PopularCoursesAdapter adapter =
                    new PopularCoursesAdapter(category.getItems(), courseListener);
            LinearLayoutManager manager =
                    new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);

            coursesView.setLayoutManager(manager);
            // Stops the inner horizontal list from dispatching its scrolls as nested scrolls to a
            // scrolling parent.
            coursesView.setNestedScrollingEnabled(false);
            coursesView.setAdapter(adapter);

            // The lambda reports the position captured at bind time.
            itemView.setOnClickListener(v -> clickListener.onCategoryClick(pos));
        }
    }

    /**
     * Callback for taps on a whole category row; it receives that row's adapter position.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int pos);
    }

}
