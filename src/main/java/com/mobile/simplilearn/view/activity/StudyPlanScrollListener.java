/*
 * Snaps the activity's hours list to the child nearest its centre once a user drag comes to rest,
 * then selects that hour. The activity's shared snapPending flag is set on drag and used up on the
 * next idle state, so idle states reached without a drag do nothing.
 */
package com.mobile.simplilearn.view.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class StudyPlanScrollListener extends RecyclerView.OnScrollListener {
    final StudyPlanActivity activity;

    StudyPlanScrollListener(StudyPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState){
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //pending flag
                activity.snapPending = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                if (activity.snapPending){
                    // Cleared first so the idle state that ends the smooth scroll below does not
                    // trigger another snap.
                    activity.snapPending = false;
                    View child = activity.findCenteredView();
                    int pos = activity.hoursList.getChildAdapterPosition(child);
                    activity.hoursList.smoothScrollToPosition(pos);
                    activity.selectHour(pos);
                }
                break;
            default:

        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }
}
