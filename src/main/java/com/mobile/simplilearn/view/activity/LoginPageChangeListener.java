/*
 * Updates the login screen's controls each time the pager selects a page. Pages 0 and 1 show the
 * two-dot indicator, mark the current page's dot, hide the cancel view and allow swiping. Page 2
 * hides both the dots and the cancel view, and allows swiping only while onboardingDone is false.
 * Page 3 and beyond show the cancel view, hide the dots and lock paging.
 */
package com.mobile.simplilearn.view.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.mobile.simplilearn.R;

class LoginPageChangeListener implements ViewPager.OnPageChangeListener {

    final LoginActivity activity;

    LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                activity.dotsLayout.setVisibility(View.VISIBLE);
                // round_view marks the current page and white_round_view the other one: page 0
                // lights dot1, and page 1 swaps the two.
                activity.dot1.setBackgroundResource(R.drawable.round_view);
                activity.dot2.setBackgroundResource(R.drawable.white_round_view);
                activity.cancelView.setVisibility(View.GONE);
                activity.pager.setPagingEnabled(true);
                break;
            case 1:
                activity.dotsLayout.setVisibility(View.VISIBLE);
                activity.dot1.setBackgroundResource(R.drawable.white_round_view);
                activity.dot2.setBackgroundResource(R.drawable.round_view);
                activity.cancelView.setVisibility(View.GONE);
                activity.pager.setPagingEnabled(true);
                break;
            case 2:
                // The dot backgrounds keep whatever the last of pages 0 or 1 set; they are simply
                // hidden.
                activity.dotsLayout.setVisibility(View.GONE);
                activity.cancelView.setVisibility(View.GONE);
                // For example, with onboardingDone true, paging is disabled on page 2, so the user
                // cannot swipe back to pages 0 and 1.
                activity.pager.setPagingEnabled(!activity.onboardingDone);
                break;
            // Cases 3, 4, 5 and default run identical code. Any position other than 0, 1 or 2 gets
            // a visible cancel view and locked paging.
            case 3:
                activity.dotsLayout.setVisibility(View.GONE);
                activity.cancelView.setVisibility(View.VISIBLE);
                activity.pager.setPagingEnabled(false);
                break;
            case 4:
                activity.dotsLayout.setVisibility(View.GONE);
                activity.cancelView.setVisibility(View.VISIBLE);
                activity.pager.setPagingEnabled(false);
                break;
            case 5:
                activity.dotsLayout.setVisibility(View.GONE);
                activity.cancelView.setVisibility(View.VISIBLE);
                activity.pager.setPagingEnabled(false);
                break;
            default:
                activity.dotsLayout.setVisibility(View.GONE);
                activity.cancelView.setVisibility(View.VISIBLE);
                activity.pager.setPagingEnabled(false);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
