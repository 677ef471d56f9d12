/*
 * Keeps ResourceActivity in step with its article pager: each page selection stores the new
 * position in the activity and sets the action bar title to that article's author.
 */
package com.mobile.simplilearn.view.activity;

import androidx.viewpager.widget.ViewPager;

import com.mobile.simplilearn.model.Article;

class ResourcePageChangeListener implements ViewPager.OnPageChangeListener {

    final ResourceActivity activity;

    ResourcePageChangeListener(ResourceActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // The position indexes activity.resources directly, so the list needs an entry for every
        // pager page. A shorter list throws IndexOutOfBoundsException.
        Article item = activity.resources.get(position);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(item.getAuthor());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
