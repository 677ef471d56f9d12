/*
 * Opens a test from its details in the intent. It shows a resume fragment when QUIZ_IS_SUBMITTED
 * is "0" and an instructions fragment otherwise, and startTest passes the same details to
 * TestQuestionsActivity before finishing. resumeFlag becomes 1 only in the resume branch and is
 * sent as QUIZ_RESUME. Fragments are looked up by tag first, so an existing one is reused with its
 * arguments unchanged. checkOfflineStatus toggles a non-cancelable loading dialog, and onDestroy
 * dismisses it if it is still showing.
 */
package com.mobile.simplilearn.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.MenuItem;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.customwidgets.LoadingDialog;
import com.mobile.simplilearn.course.fragment.TestInstructionsFragment;
import com.mobile.simplilearn.course.fragment.TestResumeFragment;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.Analytics;

public class TestInstructionsActivity extends BaseActivity {
    private String quizId;
    private String totalQuestions, duration, timeLeft, isSubmitted, testTitle;
    private int skippedQuestions, answeredQuestions, startQuestion;
    private int courseId;
    private Question courseModel;
    /**
     * 0 for a fresh start, 1 once the resume fragment is chosen; startTest sends it as
     * QUIZ_RESUME.
     */
    private int resumeFlag = 0;
    /**
     * A new dialog is created each time checkOfflineStatus shows one; the next call or onDestroy
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    private void showInstructionFragment() {

        // Only the exact text "0", in any case, resumes; null or any other value takes the
        // instructions branch.
        if ("0".equalsIgnoreCase(isSubmitted)) {
            resumeFlag = 1;
            Fragment fragment;
            // An existing fragment with this tag, such as one the FragmentManager restored, is
            // reused and its arguments are not rebuilt.
            if (getSupportFragmentManager().findFragmentByTag("test_resume") != null) {
                fragment = getSupportFragmentManager().findFragmentByTag("test_resume");
            } else {
                fragment = new TestResumeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("QUIZ_TOTAL_QUESTIONS", totalQuestions);
                bundle.putString("QUIZ_DURATION", duration);
                bundle.putString("QUIZ_TIME_LEFT", timeLeft);
                bundle.putInt("QUIZ_SKIPPED_QUESTION", skippedQuestions);
                bundle.putInt("QUIZ_ANSWERED_QUESTION", answeredQuestions);
                bundle.putInt("QUIZ_START_QUESTION", startQuestion);
                bundle.putInt("QUIZ_START_QUESTION", startQuestion);
                fragment.setArguments(bundle);
            }
            FragmentManager fm = getSupportFragmentManager();
            if (fragment != null) {
                fm.beginTransaction().replace(R.id.test_instruction_frame, fragment, "test_resume").commit();
            }
        } else {
            // Shows the loading dialog when none is showing; within this class only another
            // checkOfflineStatus call or onDestroy dismisses it.
            checkOfflineStatus();
            Fragment fragment;
            if (getSupportFragmentManager().findFragmentByTag("test_instructions") != null) {
                fragment = getSupportFragmentManager().findFragmentByTag("test_instructions");
            } else {
                fragment = new TestInstructionsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("QUIZ_TOTAL_QUESTIONS", totalQuestions);
                bundle.putString("QUIZ_DURATION", duration);
                bundle.putString("QUIZ_TIME_LEFT", timeLeft);
                bundle.putInt("QUIZ_SKIPPED_QUESTION", skippedQuestions);
                bundle.putInt("QUIZ_ANSWERED_QUESTION", answeredQuestions);
                bundle.putInt("QUIZ_START_QUESTION", startQuestion);
                fragment.setArguments(bundle);
            }
            FragmentManager fm = getSupportFragmentManager();
            if (fragment != null) {
                fm.beginTransaction().replace(R.id.test_instruction_frame, fragment, "test_instructions").commit();
            }
        }


    }

    public void checkOfflineStatus() {
        // Works as a toggle: a showing dialog is dismissed, otherwise a new non-cancelable one is
        // shown, so calls must alternate for the dialog to end hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Finishing after the launch removes this screen, so Back from the test does not return here.
     */
    public void startTest() {
        Intent testIntent = new Intent(getApplicationContext(), TestQuestionsActivity.class);
        testIntent.putExtra("QUIZ_ID", quizId);
        testIntent.putExtra("QUIZ_TOTAL_QUESTIONS", totalQuestions);
        testIntent.putExtra("QUIZ_DURATION", duration);
        testIntent.putExtra("QUIZ_TIME_LEFT", timeLeft);
        testIntent.putExtra("QUIZ_START_QUESTION", startQuestion);
        testIntent.putExtra("QUIZ_TITLE", testTitle);
        testIntent.putExtra("QUIZ_RESUME", resumeFlag);
        testIntent.putExtra("COURSE_ID", courseId);
        testIntent.putExtra("COURSE_MODEL", courseModel);
        startActivity(testIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);

        Analytics analytics = new Analytics(this);
        // The screen view is reported before the layout is set.
        analytics.sendScreenView("Test Start Screen");
        setContentView(R.layout.activity_test_instructions);
        // Without extras every field stays null or 0, so isSubmitted is null and the instructions
        // branch is shown.
        if (getIntent().getExtras() != null) {
            courseModel = (Question) getIntent().getExtras().getSerializable("COURSE_MODEL");
            testTitle = getIntent().getExtras().getString("TEST_TITLE");
            totalQuestions = getIntent().getExtras().getString("QUIZ_TOTAL_QUESTIONS");
            duration = getIntent().getExtras().getString("QUIZ_DURATION");
            timeLeft = getIntent().getExtras().getString("QUIZ_TIME_LEFT");
            isSubmitted = getIntent().getExtras().getString("QUIZ_IS_SUBMITTED");
            skippedQuestions = getIntent().getExtras().getInt("QUIZ_SKIPPED_QUESTION");
            answeredQuestions = getIntent().getExtras().getInt("QUIZ_ANSWERED_QUESTION");
            startQuestion = getIntent().getExtras().getInt("QUIZ_START_QUESTION");
            courseId = getIntent().getExtras().getInt("COURSE_ID");
            quizId = getIntent().getExtras().getString("QUIZ_ID");

        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(testTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        showInstructionFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
