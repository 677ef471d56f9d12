package com.mobile.simplilearn.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.customwidgets.ProgressWheel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CourseGridAdapter2;
import com.mobile.simplilearn.model.Question;

/**
 * A course card of a learning-path grid (custom_clp_courses_grid): name, number, progress wheel
 * and lock. A tap goes to the click listener; when the listener changes the course's lock
 * (isRandomized), the LockListener is told so the grid can redraw.
 */
public class CourseViewHolder extends RecyclerView.ViewHolder {

    public interface LockListener {
        void onLocked();
    }

    private final Context context;
    private final LinearLayout cardLayout;
    private final CardView card;
    private final View topLink, bottomLink, noProgressView;
    private final TextView courseName, courseCountText, progressText, liveClassesText;
    private final ProgressWheel progressWheel;
    private final ImageView lockedIcon;

    public CourseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        cardLayout = itemView.findViewById(R.id.main_card_view);
        card = itemView.findViewById(R.id.card_view);
        topLink = itemView.findViewById(R.id.top_link);
        bottomLink = itemView.findViewById(R.id.bottom_link);
        noProgressView = itemView.findViewById(R.id.no_progress_view);
        courseName = itemView.findViewById(R.id.course_name);
        courseCountText = itemView.findViewById(R.id.course_count);
        progressText = itemView.findViewById(R.id.course_progress_txt);
        liveClassesText = itemView.findViewById(R.id.live_classes_txt);
        progressWheel = itemView.findViewById(R.id.progress_bar_primary);
        lockedIcon = itemView.findViewById(R.id.course_locked);
    }

    /**
     * number is the course's number shown on the card, width the card width in pixels; the top
     * link shows where showTopDivider is set, the bottom link on every row but the last of count.
     */
    public void bind(int number, final int position, int width, TypedValue selectableBackground,
                     boolean showTopDivider, int count, final Question course,
                     final CourseGridAdapter2.CourseItemClickListener listener,
                     final LockListener lockListener) {
        cardLayout.getLayoutParams().width = width;
        topLink.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
        card.setForeground(context.getDrawable(selectableBackground.resourceId));
        courseName.setText(course.getText());
        courseCountText.setText(context.getString(R.string.course_count, number));

        // getGroupIndex() is a percentage; the wheel takes degrees.
        int progress = Math.min(course.getGroupIndex(), 100);
        if (course.isRandomized()) {
            lockedIcon.setImageResource(R.drawable.ic_course_locked);
            lockedIcon.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            noProgressView.setVisibility(View.GONE);
        } else if (progress > 0) {
            lockedIcon.setVisibility(View.GONE);
            progressWheel.setProgress(progress * 360 / 100);
            progressText.setText(context.getString(R.string.progress_percent, progress));
            progressText.setVisibility(View.VISIBLE);
            noProgressView.setVisibility(View.GONE);
        } else {
            lockedIcon.setVisibility(View.GONE);
            progressWheel.setProgress(0);
            progressText.setVisibility(View.GONE);
            noProgressView.setVisibility(View.VISIBLE);
        }
        liveClassesText.setVisibility(course.isAttachable() ? View.VISIBLE : View.GONE);
        bottomLink.setVisibility(position != count - 1 ? View.VISIBLE : View.GONE);
        cardLayout.requestLayout();

        card.setOnClickListener(v -> {
            boolean locked = course.isRandomized();
            listener.onItemClick(position, course);
            if (locked != course.isRandomized()) {
                lockListener.onLocked();
            }
        });
    }
}
