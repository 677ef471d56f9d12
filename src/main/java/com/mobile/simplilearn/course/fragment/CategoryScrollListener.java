/*
 * Drives infinite scrolling and header expansion for a SegmentStreamFragment's list by reading and
 * writing that fragment's package-private paging fields. Scroll-state changes keep its scrolling
 * flag true only while the user drags. Each scroll event refreshes the position counters and may
 * re-expand the app bar; on a downward scroll near the end, it bumps the page and asks the
 * fragment for the next one.
 */
package com.mobile.simplilearn.course.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final SegmentStreamFragment fragment;

    CategoryScrollListener(SegmentStreamFragment f) { fragment = f; }
    @Override
    public void onScrollStateChanged(
            @NonNull RecyclerView recyclerView,
            int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.scrolling = false;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                fragment.scrolling = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.scrolling = false;
                break;

        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        fragment.visibleItemCount = fragment.layoutManager.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

        int currentFirstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

        // Expands the collapsed header only when the list has not moved down, the first item is
        // fully shown and no drag is in progress; settling and idle both count as not scrolling.
        if ((currentFirstVisibleItem <= fragment.lastFirstVisibleItem &&
                fragment.layoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                fragment.streamFragment.collapsed && !fragment.scrolling))
            fragment.streamFragment.appBarLayout.setExpanded(true, true);

        fragment.lastFirstVisibleItem = currentFirstVisibleItem;

        if (dy > 0 && fragment.hasMore) {
            // Example: 5 children shown from position 15 of 20 items gives 20 >= 20, so a load
            // starts. hasMore is cleared first so later scroll events cannot request the same page
            // again before the result arrives.
            if (fragment.visibleItemCount + fragment.firstVisibleItem >= fragment.totalItemCount) {
                fragment.hasMore = false;
                fragment.loadingMore = true;
                fragment.page++;

                fragment.loadNextPage();
            }
        }
    }
}
