/*
 * Binds Material entries as popular-course cards and reports a tap on a card through
 * CourseClickListener with that entry. Its fields are reused for display: url holds the title
 * markup, mimeType and width fill the price format, fileSize gives the learner count, caption
 * gives the star rating and checksum gives the thumbnail address. Thumbnails load through Picasso
 * as 140 by 140 circles, with a default course icon as placeholder and on error.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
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

/**
 * Adapter used to show popular courses.
 */

public class PopularCoursesAdapter extends RecyclerView.Adapter<PopularCoursesAdapter.CourseViewHolder> {

    private ArrayList<Material> courses;
    private CourseClickListener listener;

    PopularCoursesAdapter(ArrayList<Material> courses, CourseClickListener listener) {
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        Material course = courses.get(position);
        holder.bind(course, listener);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View courseView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_popular_courses_item, parent, false);
        return new CourseViewHolder(courseView);
    }

    public interface CourseClickListener {
        void onCourseClick(Material course);
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView learnersText;
        TextView priceText;
        ImageView image;
        RatingBar ratingBar;

        private CourseViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.course_title);
            learnersText = itemView.findViewById(R.id.course_learners);
            priceText = itemView.findViewById(R.id.course_price);
            image = itemView.findViewById(R.id.course_img);
            ratingBar = itemView.findViewById(R.id.course_rating);
            // Tints the rating bar's three layers. Layer 2, the filled stars, gets the star
            // colour, while layers 0 and 1 share light grey so background and secondary progress
            // look alike. This is done once per holder rather than on every bind.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.star_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
        }

        private void bind(Material course, CourseClickListener listener) {
            Context context = itemView.getContext();

            // With a null or empty URL the title is cleared, so a recycled row does not keep its
            // earlier text.
            if (course.getUrl() != null && !course.getUrl().isEmpty()) {
                // Html.fromHtml turns the markup into styled text before it is placed into the
                // string_nextline format.
                titleText.setText(context.getString(R.string.string_nextline, Html.fromHtml(course.getUrl())));
            } else {
                titleText.setText("");
            }
            priceText.setText(context.getString(R.string.string_number, course.getMimeType(), course.getWidth()));
            learnersText.setText(context.getString(R.string.num_learners, course.getFileSize()));
            // A null or empty caption gives zero stars. Otherwise it must parse as a float, so
            // "4.5" gives four and a half stars, and a non-numeric value throws
            // NumberFormatException.
            if (course.getCaption() == null || course.getCaption().isEmpty()) {
                ratingBar.setRating(0);
            } else {
                ratingBar.setRating(Float.parseFloat(course.getCaption()));
            }

            // The image is loaded only when the checksum is non-empty. Otherwise any pending load
            // is cancelled and the view is cleared.
            if (course.getChecksum() != null && !course.getChecksum().isEmpty()) {
                RequestCreator requestCreator = Picasso.with(context).load(course.getChecksum());
                requestCreator.placeholder(R.drawable.default_course_icon);
                requestCreator.error(R.drawable.default_course_icon);
                requestCreator.transform(new CircleTransformation());
                // centerCrop fills the 140 by 140 size by cropping the longer side rather than
                // stretching the image.
                requestCreator.resize(140, 140);
                // Tagging with the holder groups this row's requests in Picasso, so they can be
                // paused or cancelled by tag.
                requestCreator.tag(this);
                requestCreator.centerCrop();
                requestCreator.into(image);
            } else {
                Picasso.with(context).cancelRequest(image);
                image.setImageDrawable(null);
            }

            // The listener is set on every bind so that a recycled card reports the course it now
            // shows.
            itemView.setOnClickListener(v -> listener.onCourseClick(course));
        }
    }
}
