/*
 * Checks that NonSwipeableVideoPager consumes no touch until setPagingEnabled(true) is called. The
 * pager gets a minimal three-page adapter whose pages are plain views. It is laid out at 300 by
 * 300 so that a down event at its centre falls inside it.
 */
package com.mobile.customwidgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The course pager ignores swipes until a caller turns paging on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NonSwipeableVideoPagerTest {

    @Test
    public void ignoresSwipesUntilPagingIsEnabled() {
        NonSwipeableVideoPager pager = new NonSwipeableVideoPager(RuntimeEnvironment.getApplication(), null);
        // ViewPager ignores touches while it has no adapter or no pages, so three empty pages are
        // supplied for the enabled case to have anything to handle.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is added to the container and returned as its own key, which
                // isViewFromObject matches by identity.
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // layout is called directly, with no measure pass, just to give the pager bounds that
        // contain (150,150).
        pager.layout(0, 0, 300, 300);
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 150f, 150f, 0);

        assertFalse(pager.onTouchEvent(down));
        // While paging is off, both handlers return false, so the touch goes on to children and
        // parents.
        assertFalse(pager.onInterceptTouchEvent(down));

        pager.setPagingEnabled(true);
        // Once enabled, only onTouchEvent is checked; the pager's normal handling consumes a lone
        // down.
        assertTrue(pager.onTouchEvent(down));
    }
}
