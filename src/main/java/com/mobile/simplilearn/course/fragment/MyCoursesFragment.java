package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.clpdetail.ClpDetailFragment;
import com.mobile.simplilearn.mycourses.ClpListFragment;
import com.mobile.simplilearn.mpcourses.MpCoursesFragment;
import com.mobile.simplilearn.clpdetail2.MpClpFragment;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.Objects;

/**
 * Hosts the course screens inside the activity's clp_frame container and keeps the tab selection
 * and toolbar title in step with the fragment back stack.
 */
public class MyCoursesFragment extends Fragment {

  private FragmentManager mFragmentManager;
  private SharedPreferences preferences;
  /**
   * Order matches the tab tags set in setupTabs: index 0 for "osl", 1 for "mp", 2 for "clp".
   */
  private int[] tabIcons = {R.drawable.ic_tab_osl, R.drawable.ic_tab_mp, R.drawable.ic_tab_clp};
  private TabLayout tabLayout;
  private MainActivity activity;
  private TabLayout.OnTabSelectedListener tabSelectedListener;
  /**
   * Multi-pop state used by popOrResetTabs: while pending, each back stack change counts one pop
   * and triggers the next, until the count reaches the target.
   */
  private boolean backPopPending = false;
  private int backPopTarget = 0;
  private int backPopCount = 0;
  private FragmentManager.OnBackStackChangedListener backStackListener;

  /**
   * Registers back stack listener so we can sync tab selection when fragments
   * are popped via back button or programmatically.
   */
  private void registerBackStackListener() {
    MyCoursesFragment parentFragment = this;
    // Registered from onAttach, before popOrResetTabs starts popping, so that every pop in the
    // chain is seen here.
    FragmentManager.OnBackStackChangedListener listener = parentFragment::handleBackStackChanged;
    backStackListener = listener;
    mFragmentManager.addOnBackStackChangedListener(listener);
  }

  /**
   * Creates the tab selection listener and attaches it to the tab layout.
   */
  private void addTabSelectedListener() {
    tabSelectedListener = new MyCoursesTabListener(this);
    tabLayout.addOnTabSelectedListener(tabSelectedListener);
  }

  /**
   * Handles back stack updates and updates the selected tab accordingly.
   * Implements multi-pop tracking for deep fragment chains.
   */
  private void handleBackStackChanged() {

    // Any failure here, such as a null tab from selectTab, is swallowed, so the tabs may stay out
    // of step with the stack.
    try {
      // restore the container hidden while opening a detail screen
      if(!activity.findViewById(R.id.clp_frame).isShown()) {
        activity.findViewById(R.id.clp_frame).setVisibility(View.VISIBLE);
      }


      // Returns early so the tabs are not synced on intermediate states. Example: with three
      // entries and the count starting at 0, callbacks 1 and 2 each pop again, and callback 3
      // shows the home tab.
      if (backPopPending) {
        backPopCount++;

        if (backPopCount == backPopTarget) {
          // Reset after the last pop
          showHomeTab();
        } else {
          // Continue popping
          mFragmentManager.popBackStack();
        }
        return;
      }

      if (mFragmentManager.getBackStackEntryCount() > 0) {

        // getTopFragment needs at least one entry, which the check above ensures.
        if (getTopFragment() instanceof EnrolledCoursesFragment) {

          activity.setToolbarTitle("My Courses");
          selectTab(findTabIndex("osl"));


        } else if (getTopFragment() instanceof MpCoursesFragment) {

          activity.setToolbarTitle("Master Program");
          selectTab(findTabIndex("mp"));

        } else if (getTopFragment() instanceof MpClpFragment) {

          activity.setToolbarTitle("Master Program");
          selectTab(findTabIndex("mp"));

        } else if (getTopFragment() instanceof ClpListFragment) {

          activity.setToolbarTitle("Learning Path");
          selectTab(findTabIndex("clp"));

        } else if (getTopFragment() instanceof ClpDetailFragment) {

          activity.setToolbarTitle("Learning Path");
          selectTab(findTabIndex("clp"));

        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Pops all fragments or manually reset tabs depending on the current stack state.
   */
  private void popOrResetTabs() {
      if (mFragmentManager == null) {
          return;
      }

    if (mFragmentManager.getBackStackEntryCount() == 0) {

      showHomeTab();
    } else {
      backPopPending = true;
      backPopCount = 0;
      backPopTarget = mFragmentManager.getBackStackEntryCount();
      mFragmentManager.popBackStack();
    }
  }

  /**
   * Returns the currently top-visible fragment inside the FragmentManager.
   */
  private Fragment getTopFragment() {
    // Works only because addFragment uses the same string as the fragment tag and the back stack
    // entry name. Throws when the stack is empty, since the index becomes -1.
    String fragmentTag =
        mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1)
            .getName();
    return mFragmentManager.findFragmentByTag(fragmentTag);
  }

  /**
   * Displays Learning Path (CLP) list fragment.
   */
  final void showLearningPathList() {
    activity.setToolbarTitle("Learning Path");
    if (mFragmentManager.findFragmentByTag("clp_list") != null) {
      // Flag 0 pops down to the "clp_list" entry but keeps it.
      mFragmentManager.popBackStack(
          "clp_list", 0);
    } else {
      addFragment(new ClpListFragment(),
          "clp_list");
    }
  }

  /**
   * Hides the container and shows the Master Program detail for the given id.
   */
  public void showMasterProgramDetail(int mpId) {
    // The hidden container is made visible again by handleBackStackChanged on the next back stack
    // change.
    activity.findViewById(R.id.clp_frame).setVisibility(View.GONE);
    mFragmentManager.popBackStack();


    // Removing any earlier "mp_detail" keeps a single fragment under that tag.
    if (mFragmentManager.findFragmentByTag("mp_detail") != null) {
      Fragment prevFrag = mFragmentManager.findFragmentByTag(
          "mp_detail");

      if(prevFrag != null) {
        mFragmentManager.beginTransaction().remove(prevFrag).commit();
      }

    }

    Fragment mpCourseDetailFragment = new MpClpFragment();
    Bundle b = new Bundle();
    b.putInt("MP_ID", mpId);
    b.putBoolean("SHOW_IMAGE", false);
    mpCourseDetailFragment.setArguments(b);

    // Not added to the back stack, so no entry is recorded for this detail screen.
    replaceDetailFragment(mpCourseDetailFragment, "mp_detail");
  }

  /**
   * Initializes fragment state including FragmentManager, Preferences,
   * back stack tracking, and tab reset logic.
   */
  private void initFragmentState() {
    mFragmentManager = activity.getSupportFragmentManager();
    // Must be set before popOrResetTabs, because showHomeTab reads "isAppOffline" from it.
    preferences = activity.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);

    registerBackStackListener();
    popOrResetTabs();
  }

  /**
   * Shows Home tab based on online/offline mode.
   * Root screen (Enrolled/Offline Courses).
   */
  private void showHomeTab() {
    // Clearing the flag ends a multi-pop chain, so later back stack changes sync the tabs again.
    backPopPending = false;

    boolean savedParam = preferences.getBoolean("isAppOffline", false);
    if (savedParam) {
      showOfflineCourses();
    } else {
      showEnrolledCourses();
    }
  }

  /**
   * Programmatically selects a tab without triggering the listener.
   */
  private void selectTab(int index) {
    // The listener is removed while selecting, so selecting from code does not act like a user
    // tap. A new listener instance is attached afterwards. Does nothing before setupTabs has run.
    if ((tabSelectedListener != null) && (tabLayout.getTabCount() > 0)) {
      tabLayout.removeOnTabSelectedListener(tabSelectedListener);
      // Throws when index has no tab. findTabIndex falls back to 0, so this can only happen when
      // there are no tabs.
      Objects.requireNonNull(tabLayout.getTabAt(index)).select();
      addTabSelectedListener();
    }
  }

  /**
   * Loads the offline courses screen.
   */
  private void showOfflineCourses() {
    activity.setToolbarElevation((float) 10);

    activity.setToolbarTitle("My Courses");
    if (mFragmentManager.findFragmentByTag(
        "offline_courses") != null) {
      // Returns to the existing entry instead of adding a second fragment with the same tag.
      mFragmentManager.popBackStack(
          "offline_courses", 0);
    } else {
      addFragment(new EnrolledCoursesFragment2(),
          "offline_courses");
    }
  }

  /**
   * Applies elevation to tab layout for Android L and above.
   */
  private void applyTabElevation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      tabLayout.setElevation(10);
    }
  }

  /**
   * Resets fragment stack and ensures first tab is selected.
   * Returns false when there are no tabs or the stack could not be reset.
   */
  public boolean resetToFirstTab() {
    try {

      if (mFragmentManager.findFragmentByTag("enrolled_courses") != null) {
        // INCLUSIVE also removes the "enrolled_courses" entry itself, along with everything above
        // it.
        mFragmentManager.popBackStack("enrolled_courses",
            FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

      // This check comes after the pop, so the stack is reset even when false is returned.
      if (tabLayout.getTabCount() <= 0) {
        return false;
      }

    } catch (Exception ignored) {
      return false;
    }

    try {
      // Unlike selectTab, the listener stays attached, so this selection reaches the tab listener.
      Objects.requireNonNull(tabLayout.getTabAt(0)).select();
    } catch (Exception ignored) {
    }

    return true;
  }

  /**
   * Hides the container and shows the Learning Path detail for the given id.
   */
  public void showLearningPathDetail(int clpId) {
    activity.findViewById(R.id.clp_frame).setVisibility(View.GONE);
    mFragmentManager.popBackStack();


    if (mFragmentManager.findFragmentByTag("clp_detail") != null) {
      Fragment prevFrag =
          mFragmentManager.findFragmentByTag("clp_detail");
     if(prevFrag != null) {
        mFragmentManager.beginTransaction().remove(prevFrag).commit();
      }
    }

    Fragment clpDetailFragment = new ClpDetailFragment();
    Bundle b = new Bundle();
    b.putInt("CLP_ID", clpId);
    b.putBoolean("SHOW_IMAGE", false);
    clpDetailFragment.setArguments(b);

    replaceDetailFragment(clpDetailFragment, "clp_detail");
  }

  /**
   * Finds the index of a tab by its tag. Compares ignoring case
   */
  private int findTabIndex(String tabTag) {
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        String tag = (String) tab.getTag();

        if ((tag != null) && tag.equalsIgnoreCase(tabTag)) {
          return i;
        }
      }
    }

    // Unknown or missing tags map to the first tab.
    return 0;
  }

  /**
   * Loads Master Program list fragment.
   */
  final void showMasterProgramList() {
    activity.setToolbarTitle("Master Program");
    if (mFragmentManager.findFragmentByTag("mp_list") != null) {
      mFragmentManager.popBackStack("mp_list", 0);
    } else {
      addFragment(new MpCoursesFragment(), "mp_list");
    }
  }

  /**
   * Loads Empty State fragment when user has zero enrolled courses.
   * If fragment exists, returns to it; otherwise creates a new fragment
   * with test/production mode info.
   */
  public void showZeroEnrolledCourses(boolean isTest) {
    // Flag 0 returns to the existing empty-state entry and keeps it on the stack.
    if (mFragmentManager.findFragmentByTag("zero_enrolled_course") != null) {
      mFragmentManager.popBackStack("zero_enrolled_course", 0);
    } else {
      Fragment zeroEnrolledCourseFragment = new EmptyCourseFragment();
      Bundle b = new Bundle();
      b.putBoolean("IS_TEST", isTest);
      zeroEnrolledCourseFragment.setArguments(b);

      addFragment(zeroEnrolledCourseFragment, "zero_enrolled_course");
    }
  }

  /**
   * Adds the provided fragment into the <code>clp_frame</code> container and adds it
   * to the back stack.
   */
  private void addFragment(Fragment fragment, String tag) {
    // The back stack entry name equals the tag, which getTopFragment relies on.
    mFragmentManager.beginTransaction()
        .add(R.id.clp_frame, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  /**
   * Replaces the current fragment with the provided fragment
   * in the <code>clp_frame</code> container and applies
   * the close transition.
   */
  private void replaceDetailFragment(Fragment fragment, String tag) {
    mFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        .replace(R.id.clp_frame, fragment, tag)
        .commit();
  }

  /**
   * Sets up the My Courses tabs (OSL, MP, CLP).
   * Tabs are added before the selection listener is attached.
   */
  public void setupTabs(boolean hasOsl, boolean hasMp, boolean hasClp) {
    // Runs once. Later calls are ignored while tabs exist, even if the flags differ.
    if (tabLayout.getTabCount() > 0) {
      return;
    }

    if (hasOsl) {
      tabLayout.addTab(tabLayout.newTab()
          .setText("")
          .setIcon(tabIcons[0])
          .setTag("osl"), false);

      // Selected before the listener is attached, so no tab callback fires for this initial
      // selection.
      Objects.requireNonNull(tabLayout.getTabAt(0)).select();
    }

    if (hasMp) {
      tabLayout.addTab(tabLayout.newTab()
          .setText("")
          .setIcon(tabIcons[1])
          .setTag("mp"), false);
    }

    if (hasClp) {
      tabLayout.addTab(tabLayout.newTab()
          .setText("")
          .setIcon(tabIcons[2])
          .setTag("clp"), false);
    }

    // Show tab bar only if more than 1 tab exists
    if (tabLayout.getTabCount() > 1) {
      // With a single tab the bar is not shown. When it is shown, the toolbar drops its elevation
      // because the tab layout carries it instead (10 on Lollipop and above).
      tabLayout.setVisibility(View.VISIBLE);
      activity.setToolbarElevation((float) 0);
    } else {
      activity.setToolbarElevation((float) 10);
    }

    // Attached last so that adding tabs during setup triggers no callbacks.
    addTabSelectedListener();
  }

  /**
   * Displays Enrolled Courses (OSL) list inside the fragment container.
   * If fragment already exists, it pops to that fragment; creates new one otherwise.
   */
  final void showEnrolledCourses() {
    activity.setToolbarTitle("My Courses");
    if (mFragmentManager.findFragmentByTag("enrolled_courses")
        != null) {
      mFragmentManager.popBackStack("enrolled_courses", 0);
    } else {
      addFragment(new EnrolledCoursesFragment(), "enrolled_courses");
    }
  }

  /**
   * Called when this fragment is attached to an activity.
   * Initializes activity reference and initial fragment setup.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    try {
      // A context that is not a MainActivity leaves activity null and skips all setup.
      activity = (MainActivity) context;
      initFragmentState();
    } catch (ClassCastException ignored) {
    }
  }

  /**
   * Removes the back stack listener registered in onAttach.
   */
  @Override
  public void onDetach() {
    if ((mFragmentManager != null) && (backStackListener != null)) {
      mFragmentManager.removeOnBackStackChangedListener(backStackListener);
      backStackListener = null;
    }
    super.onDetach();
  }

  /**
   * Inflates the main My Courses layout and sets up the tab layout.
   * Applies elevation for the tab layout on Lollipop+ devices.
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_courses_main, container, false);
    // tabLayout exists only from here on. setupTabs and selectTab must run after onCreateView.
    tabLayout = view.findViewById(R.id.tabs);
    applyTabElevation();
    return view;
  }
}
