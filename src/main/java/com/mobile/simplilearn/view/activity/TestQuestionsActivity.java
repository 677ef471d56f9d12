/*
 * Hosts one quiz attempt. onCreate keeps the screen on, sets a custom action bar title and reads
 * the quiz details from the launch intent. loadTestFragment then places a TestQuestionFragment in
 * test_question_frame under the tag "test_questions". The activity relays user actions to that
 * fragment: option taps go to selectOption, and back or home asks to pause and sends action 1. The
 * finish menu item asks to submit and sends action 2; declining dismisses the loading dialog and
 * rewinds the fragment's question. Outside loadTestFragment, the fragment is found by container id
 * at each call rather than kept in a field.
 */
package com.mobile.simplilearn.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.QuestionOptionsAdapter;
import com.mobile.simplilearn.course.fragment.TestQuestionFragment;
import com.mobile.customwidgets.LoadingDialog;
import com.mobile.simplilearn.model.Question;

public class TestQuestionsActivity extends BaseActivity implements QuestionOptionsAdapter.OnOptionClickListener {

    private int startQuestion;
    private int courseId;
    public int resumeQuestion;

    private TextView titleView;

    /**
     * Strings from the intent, copied unchanged into the fragment's arguments.
     */
    private String quizId, totalQuestions, quizDuration, timeLeft;
    public String quizTitle;

    public Question courseModel;

    private LoadingDialog loadingDialog;

    /**
     * Reuses the fragment tagged "test_questions" if the manager already holds one, otherwise
     * builds one from the fields filled in onCreate. It must therefore run after the extras are
     * read. Both paths register this activity as the answer listener and commit a replace into the
     * frame.
     */
    private void loadTestFragment() {
        TestQuestionFragment fragment;

        if (getSupportFragmentManager().findFragmentByTag("test_questions") != null) {
            fragment = (TestQuestionFragment) getSupportFragmentManager().findFragmentByTag("test_questions");
        } else {
            fragment = new TestQuestionFragment();
            // A fragment found by its tag keeps its earlier state and arguments.
            Bundle fragArgs = new Bundle();
            fragArgs.putString("QUIZ_ID", quizId);
            fragArgs.putString("QUIZ_TOTAL_QUESTIONS", totalQuestions);
            fragArgs.putString("QUIZ_DURATION", quizDuration);
            fragArgs.putString("QUIZ_TIME_LEFT", timeLeft);
            fragArgs.putInt("QUIZ_START_QUESTION", startQuestion);
            fragArgs.putInt("COURSE_ID", courseId);
            fragment.setArguments(fragArgs);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment != null) {
            // A fragment restored with the activity has lost its listener, so both get this call.
            fragment.setAnswerListener(this);
            // Committing under the same tag lets a later loadTestFragment call find this instance
            // instead of building a new one.
            fragmentManager.beginTransaction().replace(R.id.test_question_frame, fragment, "test_questions").commit();
        }

    }

    /**
     * Sends action code 1 to the fragment in the frame; with an empty frame nothing happens.
     */
    private void pauseTest() {
        TestQuestionFragment fragment = (TestQuestionFragment)
                getSupportFragmentManager().findFragmentById(R.id.test_question_frame);
        if (fragment != null) fragment.sendTestAction(1);
    }

    /**
     * Confirms before submitting. The positive button sends action code 2. The negative button
     * dismisses any showing loading dialog and then calls rewindQuestion on the fragment.
     */
    public void confirmSubmit() {
        new AlertDialog.Builder(this)
                .setTitle("Warning")
                .setMessage("Are you sure you want to finish and submit this test?")
                .setPositiveButton(R.string.submit_test_positive_txt, (dialog, which) -> {
                    TestQuestionFragment fragment = (TestQuestionFragment)
                            getSupportFragmentManager().findFragmentById(R.id.test_question_frame);
                    if (fragment != null) fragment.sendTestAction(2);
                })
                .setNegativeButton(R.string.submit_test_negative_txt, (dialog, which) -> {
                    checkOfflineStatus();
                    TestQuestionFragment fragment = (TestQuestionFragment)
                            getSupportFragmentManager().findFragmentById(R.id.test_question_frame);
                    if (fragment != null) {
                        fragment.rewindQuestion();
                    }
                })
                .show();
    }


    /**
     * Toggles on whether the current dialog is showing, not on whether one exists. Trace: a toggle
     * shows dialog A, and checkOfflineStatus dismisses it; the next toggle sees A not showing, so
     * it creates and shows a new dialog B rather than doing nothing.
     */
    public void toggleLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            loadingDialog = new LoadingDialog(this);
            // Back presses cannot close it, so only toggleLoadingDialog or checkOfflineStatus
            // dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }
    @Override
    
    public void onBackPressed() {
        // Never calls finish or super.onBackPressed itself. The positive button only sends the
        // pause action, and the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Warning")
                .setMessage("Are you sure you want to pause and exit this test?")
                .setPositiveButton(R.string.pause_test_positive_txt, (dialog, which) -> pauseTest())
                .setNegativeButton(R.string.submit_test_negative_txt, (dialog, which) -> {
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view is inflated below, so the custom title view and content layout use
        // this theme.
        setTheme(R.style.AppTheme);

        //Keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent, so its sizing comes from the ActionBar.LayoutParams passed to
        // setCustomView.
        View mCustomView = mInflater.inflate(R.layout.custom_action_bar_title, null);
        titleView = (TextView) mCustomView.findViewById(R.id.bar_title);
        // Placeholder text that stays unless the intent supplies QUIZ_TITLE.
        titleView.setText(R.string.loading_test);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        if (supportActionBar != null) {
            supportActionBar.setCustomView(mCustomView, layoutParams);
            supportActionBar.setDisplayShowCustomEnabled(true);
            // The home button shows a pause icon and is routed to onBackPressed in
            // onOptionsItemSelected.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_action_pause_dark);
        }

        setContentView(R.layout.activity_test_question);

        // Without extras, the fields keep their defaults (null strings, 0 ints) and
        // loadTestFragment still runs with them.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            this.courseModel = (Question) bundle.getSerializable("COURSE_MODEL");
            this.quizId = bundle.getString("QUIZ_ID");
            this.totalQuestions = bundle.getString("QUIZ_TOTAL_QUESTIONS");
            this.quizDuration = bundle.getString("QUIZ_DURATION");
            this.timeLeft = bundle.getString("QUIZ_TIME_LEFT");
            // getInt gives 0 for a missing key, so an absent start question becomes 0.
            this.startQuestion = bundle.getInt("QUIZ_START_QUESTION");
            this.resumeQuestion = bundle.getInt("QUIZ_RESUME");
            this.courseId = bundle.getInt("COURSE_ID");
            this.quizTitle = bundle.getString("QUIZ_TITLE");
            if (quizTitle != null) {
                titleView.setText(quizTitle);
            }
        }
        // Must follow the extras block, because the fragment arguments are copied from these
        // fields.
        loadTestFragment();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_test_question, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.finish_test:
                confirmSubmit();
                break;
        }

        // The superclass result is returned even after home or finish_test has been handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionClick(int position) {
        TestQuestionFragment fragment = (TestQuestionFragment)
                getSupportFragmentManager().findFragmentById(R.id.test_question_frame);
        if (fragment != null) {
            fragment.selectOption(position);
        }
    }

    /**
     * Dismisses the loading dialog only if it is showing; unlike toggleLoadingDialog, it never
     * shows one.
     */
    public void checkOfflineStatus() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
