/*
 * Adapter for course cards: each row shows a Picasso-loaded image, a title, a learner count, a
 * price label and a star rating taken from one Material. setCourses swaps the whole list and
 * refreshes every row, and each tap reports the position and the Material to
 * OnCourseClickListener. The rating tint is applied once when a holder is created, while text and
 * image are reset on every bind so recycled rows carry nothing over.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Material;
import com.mobile.simplilearn.network.CircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.CourseViewHolder> {

    private final OnCourseClickListener listener;
    private ArrayList<Material> courses;

    public CoursesAdapter(ArrayList<Material> courses, OnCourseClickListener listener) {
        this.courses = courses;
        this.listener = listener;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so all visible rows rebind with no
     * per-item diffing.
     */
    public void setCourses(ArrayList<Material> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoursesAdapter.CourseViewHolder
                (LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_explore_courses_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int i) {
        holder.bind(i, courses.get(i), listener);
    }

    public interface OnCourseClickListener {
        void onCourseClick(int pos, Material course);
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, priceView, learnersView;
        private ImageView imageView;
        private RatingBar ratingBar;

        private CourseViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.explore_sub_courses_title);
            priceView = v.findViewById(R.id.txt_price);
            learnersView = v.findViewById(R.id.txt_learners);
            imageView = v.findViewById(R.id.explore_course_img);
            ratingBar = v.findViewById(R.id.course_rating);

            // Layer 2 of a rating bar's progress drawable is the filled progress, and layers 0 and
            // 1 are the background and secondary progress; tinting them here happens once per
            // holder, not once per bind.
            LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
            Context context = v.getContext();
            drawable.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.star_color), PorterDuff.Mode.SRC_ATOP);
            drawable.getDrawable(1).setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
            drawable.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
        }

        private void bind(int pos, Material course, OnCourseClickListener listener) {
            Context context = itemView.getContext();
            // A null or empty checksum takes the default-icon branch instead of a network load.
            if (course.getChecksum() != null && !course.getChecksum().isEmpty()) {
                RequestCreator picassoLoader = Picasso.with(context).load(course.getChecksum());
                picassoLoader.placeholder(R.drawable.default_course_icon);
                picassoLoader.error(R.drawable.default_course_icon);
                picassoLoader.transform(new CircleTransformation());
                picassoLoader.resize(140, 140);
                // Tagging the request with the holder lets Picasso group this row's requests under
                // that tag.
                picassoLoader.tag(this);
                picassoLoader.centerCrop();
                picassoLoader.into(imageView);
            } else {
                // Cancels any load still pending on this ImageView from an earlier bind, so it
                // cannot replace the default icon when it finishes.
                Picasso.with(context).cancelRequest(imageView);
                imageView.setImageResource(R.drawable.default_course_icon);
            }

            titleView.setText(course.getUrl());
            learnersView.setText(String.valueOf(course.getFileSize()));
            // The width-based label is the default; with width 100 and height 80 the block below
            // replaces it with 80, while a height of 0 keeps the width.
            priceView.setText(context.getString(R.string.string_number, course.getMimeType(), course.getWidth()));

            if (course.getHeight() != 0) { // Reinitialize price label
                priceView.setText(context.getString(R.string.string_number, course.getMimeType(), course.getHeight()));
            }

            if (course.getCaption() != null && !course.getCaption().isEmpty()) {
                // The caption is parsed as the star value; a null or empty caption falls back to
                // zero stars.
                ratingBar.setRating(Float.parseFloat(course.getCaption()));
            } else {
                ratingBar.setRating(0f);
            }

            itemView.setOnClickListener(v -> listener.onCourseClick(pos, course));
        }
    }

}
