/*
 * Routes tab selections in the course details pager to the matching activity method. Each tab
 * carries a TabType in its tag. onPageSelected reads that tag, launches the downloader, hides the
 * action bar and calls the show method for that tab type, passing the page position. The whole
 * reaction runs only while activity.isPlayerHidden is true; otherwise page changes leave the
 * activity untouched.
 */
package com.mobile.simplilearn.view.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

class CourseDetailsPageListener implements ViewPager.OnPageChangeListener {

    final CourseDetailsActivity activity;

    CourseDetailsPageListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.isPlayerHidden) {
            activity.launchDownloader();

            // getTabAt gives null for an index with no tab, and an untagged tab gives a null
            // TabType. Both cases skip the switch, but the downloader launch and the action bar
            // hide above have already happened.
            TabLayout.Tab t = activity.tabLayout.getTabAt(position);
            CourseDetailsActivity.TabType tabType = null;

            if (t != null) {
                tabType = (CourseDetailsActivity.TabType) t.getTag();
            }

            if (activity.getSupportActionBar() != null)
                activity.getSupportActionBar().hide();

            if (tabType != null) {
                switch (tabType) {
                    // SYLLABUS opens no page here and only resets orientation. Tab types not
                    // listed in the switch do nothing.
                    case SYLLABUS:
                        activity.resetOrientation();
                        break;
                    case NOTES:
                        activity.showNotesPage(position);
                        break;
                    case FORUM:
                        activity.showForumPage(position);
                        break;
                    case CERTIFICATE:
                        activity.showCertificatePage(position);
                        break;
                    case DOWNLOADS:
                        activity.showDownloadsPage(position);
                        break;
                    case LVC:
                        activity.showLiveClassesPage(position);
                        break;
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
