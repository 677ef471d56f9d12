/*
 * Resumes a paused test attempt. onCreate posts the attempt id and the user test id to fetch pause
 * data into pauseData, and onResult either shows a resume fragment filled from that data or
 * finishes. checkOfflineStatus launches TestQuestionsActivity in resume mode from the same
 * pauseData, so it only carries real values after the reply has arrived. Leaving with Back records
 * IS_TEST_PAUSED as true in shared preferences.
 */
package com.mobile.simplilearn.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.MenuItem;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.course.fragment.TestResumeFragment;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.QuizStatusResponse;

import java.util.HashMap;

public class TestPauseActivity extends BaseActivity implements ApiClient.ResultCallback {

    private String userTestId;
    private String quizTitle;
    private SharedPreferences prefs;
    /**
     * Filled by the pause-data request and read by both showPauseFragment and checkOfflineStatus.
     */
    private QuizStatusResponse pauseData;
    private Question courseModel;
    private SharedPreferences.Editor prefsEditor;

    private void requestPauseData(Bundle bundle) {
        final HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("userId", prefs.getString("USER_ID", null));
        requestParam.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        // Both ids come from the intent bundle; a missing key puts null into the map.
        requestParam.put("attemptId", bundle.getString("ATTEMPT_ID"));
        requestParam.put("userTestId", bundle.getString("USER_TEST_ID"));
        final ApiClient client = new ApiClient(this);
        // Request id 1; onResult does not look at the id.
        client.requestPost(prefs.getString("API_URL_LOOPER", null), "get-Test-Pause-Data", pauseData, this, requestParam, 1);
    }

    private void showPauseFragment() {
        try {
            Fragment fragment;
            // A fragment already tagged test_pause is reused, so it keeps its earlier arguments.
            if (getSupportFragmentManager().findFragmentByTag("test_pause") != null) {
                fragment = getSupportFragmentManager().findFragmentByTag("test_pause");
            } else {
                fragment = new TestResumeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("QUIZ_TOTAL_QUESTIONS", pauseData.getNumberOfQuestions());
                bundle.putString("QUIZ_DURATION", pauseData.getDuration());
                bundle.putString("QUIZ_TIME_LEFT", pauseData.getTimeLeft());
                bundle.putInt("QUIZ_SKIPPED_QUESTION", pauseData.getSkipped());
                bundle.putInt("QUIZ_ANSWERED_QUESTION", pauseData.getAnswered());
                bundle.putInt("QUIZ_START_QUESTION", pauseData.getStartQuestion());
                fragment.setArguments(bundle);
            }
            FragmentManager fm = getSupportFragmentManager();
            if (fragment != null) {
                fm.beginTransaction().replace(R.id.test_pause_frame, fragment, "test_pause").commit();
            }
        } catch (Exception | OutOfMemoryError ignored) {
            // Any exception or OutOfMemoryError while building or committing the fragment closes
            // the screen.
            finish();
        }
    }

    public void checkOfflineStatus() {
        Intent testIntent = new Intent(getApplicationContext(), TestQuestionsActivity.class);
        // userTestId is sent as the quiz id, and QUIZ_RESUME is fixed at 1 on this path.
        testIntent.putExtra("QUIZ_ID", userTestId);
        testIntent.putExtra("QUIZ_TOTAL_QUESTIONS", pauseData.getNumberOfQuestions());
        testIntent.putExtra("QUIZ_DURATION", pauseData.getDuration());
        testIntent.putExtra("QUIZ_TIME_LEFT", pauseData.getTimeLeft());
        testIntent.putExtra("QUIZ_START_QUESTION", pauseData.getStartQuestion());
        testIntent.putExtra("QUIZ_TITLE", quizTitle);
        testIntent.putExtra("QUIZ_RESUME", 1);
        testIntent.putExtra("COURSE_MODEL", courseModel);
        startActivity(testIntent);
        // Finishing drops this screen once the test starts.
        finish();
    }

    @Override
    public void onBackPressed() {
        // apply writes the flag asynchronously, and the activity finishes right after.
        prefsEditor.putBoolean("IS_TEST_PAUSED", true);
        prefsEditor.apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_test_pause);
        prefs = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        pauseData = new QuizStatusResponse();
        Bundle bundle = getIntent().getExtras();
        // The title is empty by default; without extras no request is sent, so onResult never runs
        // and the frame stays empty.
        String testTitle = "";
        if (bundle != null) {
            userTestId = bundle.getString("USER_TEST_ID");
            quizTitle = bundle.getString("QUIZ_TITLE");
            courseModel = (Question) getIntent().getExtras().getSerializable("COURSE_MODEL");
            testTitle = getIntent().getExtras().getString("TEST_TITLE");
            requestPauseData(bundle);

        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(testTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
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

    @Override
    public void onResult(int result, Boolean status, int id) {
        // status is the error flag; the pause data came only with no error and status 200.
        if (Boolean.TRUE.equals(status) || result != 200) {
            finish();
            return;
        }
        showPauseFragment();
    }
}
