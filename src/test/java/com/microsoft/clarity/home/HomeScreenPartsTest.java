/*
 * Checks three pieces of the home area with Robolectric under a plain Application: the home
 * layout's data binding, the notification list's binding, and how DeepLinkHandler routes links to
 * its callbacks. The binding tests inflate layouts with no parent and set view model values. They
 * then call executePendingBindings so the views are updated before the assertions read them. The
 * deep-link test subclasses the handler to record each callback in a list, then compares the whole
 * sequence after draining the main looper.
 */
package com.microsoft.clarity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.microsoft.clarity.deeplink.DeepLinkHandler;
import com.microsoft.clarity.pb0.ActivityNotificationListBinding;
import com.microsoft.clarity.y50.NotificationItem;
import com.microsoft.clarity.y50.i;
import com.mobile.newArch.base.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityHomeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's binding and pages, the inbox's binding, and deep-link routing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeScreenPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wrapping the application in R.style.AppTheme lets layouts resolve theme attributes that a
     * bare application context does not supply.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

    @Test
    public void homeBindingShowsTheViewModelsTitleAndLayer() {
        ActivityHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_home, null, false);
        HomeViewModel viewModel = new HomeViewModel(app, new com.microsoft.clarity.pa0.c(app));
        binding.setViewModel(viewModel);
        viewModel.setTitle("My Courses");
        viewModel.setSlidingLayerVisible(true);
        binding.executePendingBindings();
        assertEquals("My Courses", binding.tvHaTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.slidingLayer.getVisibility());
        // the default menu has one page per item
        binding.bottomNavigation.inflateMenu(R.menu.default_menu);
        // Compares the inflated menu's item count with the view model's page list, so the two must
        // stay the same length.
        assertEquals(binding.bottomNavigation.getMenu().size(), viewModel.getHomePaginationList().size());
    }

    @Test
    public void inboxBindingListsNotificationsOrShowsTheEmptyScreen() {
        ActivityNotificationListBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_notification_list, null, false);
        i viewModel = new i(app, new com.microsoft.clarity.pa0.c(app));
        // as the screen does, so that the live data is observed
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                // Set in the instance initializer, so the owner is already RESUMED when the
                // binding starts observing; LiveData delivers only to observers that are at least
                // STARTED.
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        binding.setLifecycleOwner(owner);
        binding.a0(viewModel);
        // The two items differ in their link and in both boolean flags, and two items must give an
        // adapter count of two.
        viewModel.getItems().setValue(Arrays.asList(
                new NotificationItem("n1", "New lesson", "A lesson was added", "", "https://example.com/course/12", false, false, 1L),
                new NotificationItem("n2", "Reminder", "Keep going", "", "", true, true, 2L)));
        binding.executePendingBindings();
        assertEquals(2, binding.D.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.B.getRoot().getVisibility());

        // Both the list and the isEmpty flag change before the bindings run, so the assertions
        // below see the emptied state as a whole.
        viewModel.getItems().setValue(Collections.<NotificationItem>emptyList());
        viewModel.isEmpty().setValue(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.B.getRoot().getVisibility());
        assertEquals(app.getString(R.string.notifications_empty), binding.B.C.getText().toString());
    }

    @Test
    public void deepLinksReachTheirCallbacks() {
        List<String> calls = new ArrayList<>();
        // An anonymous BaseActivity with an empty setupViewModel is enough to hand each handler an
        // activity.
        BaseActivity activity = new BaseActivity() {
            @Override
            public void setupViewModel() {
            }
        };
        // Six links, the last one empty; only the course link has a query string, carrying
        // utm_source=push.
        String[] links = {"https://example.com/rising-skills", "https://example.com/skillup/dashboard",
                "https://example.com/course/42?utm_source=push", "https://example.com/my-courses", "https://example.com/", ""};
        for (String link : links) {
            // Only the constructor is called, so whatever routing happens starts from construction
            // and lands in the overridden callbacks that append to calls.
            new DeepLinkHandler(activity, link, false, "notification") {
                @Override
                public void risingSkills() {
                    calls.add("rising");
                }

                @Override
                public void openMySkillupDashboardFragment() {
                    calls.add("skillup");
                }

                @Override
                public void postResumeInitAction(boolean openCourse, String courseId, String courseName,
                        boolean isClearDeepLink, String utmCampaign, String utmSource, String utmMedium,
                        Boolean isFree, Boolean isTrial) {
                    calls.add("course " + courseId + " " + utmSource + " " + utmCampaign);
                }

                @Override
                public void openLMSPage() {
                    calls.add("lms");
                }

                @Override
                public void onboardOpenHomeFragment(int value, String deepLinkUri) {
                    calls.add("home " + value);
                }
            };
        }
        // Runs whatever was queued on the main looper, so callbacks that fire after the
        // constructor returns are recorded too.
        shadowOf(Looper.getMainLooper()).idle();
        // The entries follow the order of the links. The course entry reads id 42 from the path,
        // "push" from utm_source, and "notification" as the campaign, the same string passed as
        // the fourth constructor argument. The root link gives "home 0".
        assertEquals(Arrays.asList("rising", "skillup", "course 42 push notification", "lms", "home 0"), calls);
        // Six links but five calls: one link reaches none of the recorded callbacks.
        assertTrue(calls.size() == links.length - 1);
    }
}
