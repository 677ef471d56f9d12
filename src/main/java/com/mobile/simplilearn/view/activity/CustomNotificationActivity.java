/*
 * Routes a tapped push notification to the matching screen and then finishes, without a screen of
 * its own. onCreate reads the "type" extra and compares it, ignoring case, against offer, article
 * or ebook, webinar, community, study-plan, resource, certificate-unlock and refer, calling one
 * handler per match. A missing "type" extra or an unmatched value goes to finishToSplash. Most
 * handlers first store a MENU_INDEX tab index taken from LoginState through the shared editor.
 * They start SplashActivity only when this activity is the task root, meaning no other activity of
 * the task lies beneath it. Handlers that build a screen from extras fall back to finishToSplash
 * when required values are missing or parsing throws.
 */
package com.mobile.simplilearn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.view.activity.exploreCoursesView.ExploreCoursesActivity;

import java.util.ArrayList;

public class CustomNotificationActivity extends AppCompatActivity {

    /**
     * Created once in onCreate; each handler that records MENU_INDEX applies its write through
     * this editor.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * The intent extras captured in onCreate; the offer, resource and webinar handlers read from
     * this field.
     */
    private Bundle extras;

    /**
     * Opens the course list under the fixed title "Online Courses" for the given category id.
     */
    private void openExploreCategory(String categoryId) {
        try {
            Intent intent = new Intent(this, ExploreCoursesActivity.class);
            intent.putExtra("CATEGORY_TITLE", "Online Courses");
            intent.putExtra("CATEGORY_ID", categoryId);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The same id string is sent as both COURSE_PACKAGE_ID and COURSE_ID.
     */
    private void openCoursePurchase(String courseId) {
        try {
            Intent intent = new Intent(this, CoursePurchaseActivity.class);
            intent.putExtra("COURSE_TITLE", "Course Description");
            intent.putExtra("COURSE_PACKAGE_ID", courseId);
            intent.putExtra("COURSE_ID", courseId);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The browse tab index is saved first, and a failure there is ignored, so the splash launch
     * and finish still happen.
     */
    private void finishToSplash() {
        try {
            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).browseTabIndex);
            prefsEditor.apply();
        } catch (Exception e) {
        }
        if (isTaskRoot()) {
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
        finish();
    }

    /**
     * Returns true only when notificationType equals "NotificationReviewGoals", ignoring case.
     * Missing extras, a null or empty value, or any exception all give false.
     */
    private boolean isReviewGoalsNotification() {

        boolean isNotificationTypeReviewGoals = false;

        try {

            if (getIntent().getExtras() != null) {

                String notificationType = getIntent().getExtras().getString("notificationType");

                if (notificationType != null && !notificationType.isEmpty()) {
                    if (notificationType.equalsIgnoreCase("NotificationReviewGoals")) {
                        isNotificationTypeReviewGoals = true;
                    }
                }
            }

        } catch (Exception e) {
        }

        return isNotificationTypeReviewGoals;
    }

    /**
     * For example, threadId "42" opens thread 42 in a new task. A key with a null value gives id
     * 0. A non-numeric id throws, and the catch sends the user to the splash screen instead.
     */
    private void openCommunityThread() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("threadId")) {
                String strId = extras.getString("threadId");
                int id = 0;
                if(strId != null)
                    id = Integer.parseInt(strId);
                Intent intent = new Intent(this, CommunityDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("THREAD_ID", id);
                startActivity(intent);
                finish();
            } else {
                finishToSplash();
            }
        } catch (Exception e) {
            finishToSplash();
        }
    }

    /**
     * The My Learning tab is stored, then elearningId is parsed. A non-numeric id goes to the
     * splash screen; a missing id gives 0. The course model carries the id as both max and min
     * score, and elearningName as its text.
     */
    private void openCertificateUnlock() {

        try {
            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).myLearningTabIndex);
            prefsEditor.apply();
        } catch (Exception e) {
        }

        if (getIntent().getExtras() != null) {

            String strId = getIntent().getExtras().getString("elearningId");
            int id = 0;

            if (strId != null) {
                try {
                    id = Integer.parseInt(strId);
                } catch (NumberFormatException e) {
                    finishToSplash();
                    return;
                }
            }

            String name = getIntent().getExtras().getString("elearningName");

            Question currentCourse = new Question();
            currentCourse.setMaxScore(id);
            currentCourse.setMinScore(id);
            currentCourse.setText(name);

            Intent i = new Intent(getApplicationContext(), CourseDetailsActivity.class);
            i.putExtra("COURSE_MODEL", currentCourse);
            // Asks CourseDetailsActivity to open on its certificate tab.
            i.putExtra("OPEN_CERT_TAB", true);
            startActivity(i);
            finish();
        }
    }

    /**
     * Acts only when this activity is the task root. A subType of "course-type" opens the purchase
     * screen for id, "label-type" opens that category, any other non-null subType opens
     * MainActivity, and a null subType opens nothing. In every case the activity finishes at the
     * end.
     */
    private void handleOfferNotification() {

        try {
            String subType = extras.getString("subType");
            String targetValue = extras.getString("id");

            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).browseTabIndex);
            prefsEditor.apply();

            if (isTaskRoot()) {
                if (subType != null) {
                    if (subType.equalsIgnoreCase("course-type")) {
                        openCoursePurchase(targetValue);
                    } else if (subType.equalsIgnoreCase("label-type")) {
                        openExploreCategory(targetValue);
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                }
            }
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * Builds a one-item Article list from extras: type becomes url, title becomes author,
     * contentId becomes title, url becomes date and shareUrl becomes category. type, contentId and
     * url must all be present; title and shareUrl may be null.
     */
    private void openResourceNotification() {

        try {
            String articleType = extras.getString("type");
            String authorName = extras.getString("title");
            String posterUrl = extras.getString("contentId");
            String resourcesUrl = extras.getString("url");
            String shareUrl = extras.getString("shareUrl");

            if (articleType != null && posterUrl != null && resourcesUrl != null) {

                ArrayList<Article> resourceList = new ArrayList<>();

                Article currentItem = new Article();
                currentItem.setUrl(articleType);
                currentItem.setAuthor(authorName);
                currentItem.setTitle(posterUrl);
                currentItem.setDate(resourcesUrl);
                currentItem.setCategory(shareUrl);
                resourceList.add(currentItem);

                Intent intent = new Intent(this, ResourceActivity.class);
                intent.putExtra("POSITION", 0);
                intent.putExtra("LIST", resourceList);
                intent.putExtra("DEEP_LINK", "");
                intent.putExtra("SOURCE_DEEP_LINK", false);
                intent.putExtra("ENTRY_SOURCE", "resource notification");
                startActivity(intent);

                finish();
            } else {
                finishToSplash();
            }
        } catch (Exception e) {
            finishToSplash();
        }
    }

    /**
     * Stores the profile tab index before the conditional splash launch.
     */
    private void openReferNotification() {
        try {
            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).profileTabIndex);
            prefsEditor.apply();
        } catch (Exception e) {
        }

        if (isTaskRoot()) {
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
        finish();
    }

    /**
     * Stores the home tab index before the conditional splash launch.
     */
    private void openResourceSplash() {
        try {
            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).homeTabIndex);
            prefsEditor.apply();
        } catch (Exception e) {
        }

        if (isTaskRoot()) {
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
        finish();
    }

    /**
     * As task root, this starts the splash screen with OPEN_STUDY_PLAN set from
     * isReviewGoalsNotification. Otherwise it opens StudyPlanActivity directly only for
     * review-goals notifications, and simply finishes in all other cases.
     */
    private void openStudyPlan() {
        try {
            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).myLearningTabIndex);
            prefsEditor.apply();
        } catch (Exception e) {
        }

        boolean openReviewGoalsPage = isReviewGoalsNotification();

        if (isTaskRoot()) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("OPEN_STUDY_PLAN", openReviewGoalsPage);
            startActivity(intent);
        } else if (openReviewGoalsPage) {
            Intent intent = new Intent(this, StudyPlanActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Maps extras onto an Article: webinarName becomes author, type becomes url, contentId becomes
     * title, url becomes both date and category, and webinarJoinUrl becomes language. The first
     * four values must be present; the join URL may be null.
     */
    private void openWebinarNotification() {

        try {

            String webinarType = extras.getString("type");
            String bannerPosterUrl = extras.getString("webinarName");
            String bannerLandscapeUrl = extras.getString("contentId");
            String bannerPortraitUrl = extras.getString("url");
            String joinUrl = extras.getString("webinarJoinUrl");

            if (webinarType != null && bannerPosterUrl != null && bannerLandscapeUrl != null && bannerPortraitUrl != null) {
                ArrayList<Article> resourceList = new ArrayList<>();

                Article currentItem = new Article();
                currentItem.setAuthor(bannerPosterUrl);
                currentItem.setUrl(webinarType);
                currentItem.setTitle(bannerLandscapeUrl);
                currentItem.setDate(bannerPortraitUrl);
                currentItem.setCategory(bannerPortraitUrl);
                currentItem.setLanguage(joinUrl);
                resourceList.add(currentItem);

                Intent intent = new Intent(this, ResourceActivity.class);
                intent.putExtra("POSITION", 0);
                intent.putExtra("LIST", resourceList);
                intent.putExtra("DEEP_LINK", "");
                intent.putExtra("SOURCE_DEEP_LINK", false);
                intent.putExtra("ENTRY_SOURCE", "webinar notification");
                startActivity(intent);
                finish();
            } else {
                finishToSplash();
            }
        } catch (Exception e) {
            finishToSplash();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        SharedPreferences prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        // When the "type" extra exists but holds null, no branch runs.
        if (getIntent().hasExtra("type")) {

            String customNotificationType = extras.getString("type");

            if (customNotificationType != null) {

                if (customNotificationType.equalsIgnoreCase("offer")) {
                    handleOfferNotification();
                } else if (customNotificationType.equalsIgnoreCase("article") || customNotificationType.equalsIgnoreCase("ebook")) {
                    openResourceNotification();
                } else if (customNotificationType.equalsIgnoreCase("webinar")) {
                    openWebinarNotification();
                } else if (customNotificationType.equalsIgnoreCase("community")) {
                    openCommunityThread();
                } else if (customNotificationType.equalsIgnoreCase("study-plan")) {
                    openStudyPlan();
                } else if (customNotificationType.equalsIgnoreCase("resource")) {
                    openResourceSplash();
                } else if (customNotificationType.equalsIgnoreCase("certificate-unlock")) {
                    openCertificateUnlock();
                } else if (customNotificationType.equalsIgnoreCase("refer")) {
                    openReferNotification();
                } else {
                    finishToSplash();
                }
            }

        } else {
            finishToSplash();
        }
    }
}
