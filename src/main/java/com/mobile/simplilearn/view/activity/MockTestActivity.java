/*
 * Runs a mock test. onCreate reads the SCO id, section id, title and model from the intent extras,
 * then checkOfflineStatus shows a preparation fragment and posts a quiz-data request. onResult
 * reads the raw JSON from quizRequest, the holder passed with that request. On status 200,
 * parseQuizData fills questions and swaps in the question fragment; every other outcome shows the
 * server error toast. The TEST_COMPLETED flag, cleared when the questions are shown, decides
 * whether back asks for confirmation.
 */
package com.mobile.simplilearn.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.QuestionOptionsAdapter2;
import com.mobile.simplilearn.course.fragment.MockTestQuestionFragment;
import com.mobile.simplilearn.course.fragment.PrepareTestFragment;
import com.mobile.simplilearn.course.fragment.TestResultFragment;
import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Track;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.RawResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MockTestActivity extends BaseActivity implements ApiClient.ResultCallback, QuestionOptionsAdapter2.OptionClickListener {

    public Question courseModel;
    public ArrayList<CatalogEntry> questions;
    public ArrayList<CatalogEntry> resultQuestions;
    /**
     * Set from the response's passPercentage field each time the quiz data is parsed.
     */
    public int passPercentage;

    private String scoId, sectionId;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * onResult reads this holder's raw data, so it must be the same instance that fetchQuizData
     * passes to the ApiClient.
     */
    private RawResponse quizRequest;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    /**
     * Clears TEST_COMPLETED so that back asks before leaving, and registers this activity to
     * receive the question fragment's answers. It is called only after questions has been filled.
     */
    private void showTestFragment() {
        prefsEditor.putBoolean("TEST_COMPLETED", false);
        prefsEditor.apply();
        currentFragment = new MockTestQuestionFragment();
        ((MockTestQuestionFragment) currentFragment).setAnswerListener(this);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.mock_test_frame, currentFragment).commit();
    }

    /**
     * Credentials come from preferences and are null if no login has stored them. The request code
     * 1 is not checked by onResult.
     */
    private void fetchQuizData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", prefs.getString("USER_ID", null));
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        params.put("sectionId", sectionId);
        params.put("scoId", scoId);
        ApiClient apiClient = new ApiClient(MockTestActivity.this);
        apiClient.requestPost(prefs.getString("API_URL_LOOPER", null), "my-courses-quiz-data", quizRequest,
                this, params, 1);
    }

    /**
     * Stores the answered questions and shows the result page. scoId is null when the activity had
     * no extras, and parseInt then throws.
     */
    public void showQuiz(ArrayList<CatalogEntry> questions) {
        resultQuestions = questions;
        Fragment resultFragment = new TestResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SCO_ID", Integer.parseInt(scoId));
        bundle.putString("COURSE_ID", sectionId);
        resultFragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.mock_test_frame, resultFragment).commit();
    }

    /**
     * Creates a fresh response holder on every call, so each fetch is read from its own object.
     */
    public void checkOfflineStatus() {
        quizRequest = new RawResponse();

        currentFragment = new PrepareTestFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.mock_test_frame, currentFragment).commit();
        fetchQuizData();
    }

    @Override
    public void onBackPressed() {
        // While the flag is false, back opens a confirm dialog. Only the positive button finishes
        // the activity.
        if (!prefs.getBoolean("TEST_COMPLETED", false)) {
            new AlertDialog.Builder(MockTestActivity.this)
                    .setMessage("Are you sure you want to cancel the test?\nAll progress will be lost...")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            overridePendingTransition(R.anim.stay, R.anim.slide_right_to_left_fast);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .show();
        } else {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_right_to_left_fast);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_mock_test);
        questions = new ArrayList<>();
        prefs = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        String title = "";
        if (getIntent().getExtras() != null) {
            courseModel = (Question) getIntent().getExtras().getSerializable("COURSE_MODEL");
            // A missing SCO_ID or SECTION_ID gives 0 from getInt, so the id becomes "0".
            scoId = Integer.toString(getIntent().getExtras().getInt("SCO_ID"));
            sectionId = Integer.toString(getIntent().getExtras().getInt("SECTION_ID"));
            title = getIntent().getExtras().getString("TEST_TITLE");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        checkOfflineStatus();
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

    /**
     * The fragment in the frame must be the question fragment; the cast throws if the preparation
     * or result fragment is showing.
     */
    @Override
    public void onOptionClicked(int position) {
        MockTestQuestionFragment fragment =
                (MockTestQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.mock_test_frame);
        if (fragment != null) fragment.selectAnswer(position);
    }

    /**
     * Transport errors and any status other than 200 show the server error toast. Parse failures
     * show the same toast.
     */
    @Override
    public void onResult(int requestCode, Boolean error, int responseCode) {
        if (error) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.server_error_msg),
                    Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jsonObject = quizRequest.getRawData();
                // This status is a field inside the JSON body, so a 200 here is read from the
                // response data, not from the transport result.
                if (jsonObject.getInt("status") == 200) parseQuizData(jsonObject);
                else Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.server_error_msg),
                        Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.server_error_msg),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses only the first entry of quizData, and each key inside that entry is one question. For
     * example, an answer {"optid":2,"isCorrect":1,"text":"B"} becomes a Track with position 2,
     * progress 1 and label "B". A missing key throws, which ends parsing with the toast. questions
     * then keeps the entries parsed so far, and no test fragment is shown.
     */
    private void parseQuizData(JSONObject response) {
        try {
            // Cleared first so that a repeated fetch does not append to the earlier list.
            questions.clear();
            passPercentage = response.getInt("passPercentage");
            JSONObject jsonObjectQuizdata = response.getJSONObject("quizData");
            // An empty quizData object has no names, so this line fails and leads to the toast.
            JSONObject jsonObjectLevel = jsonObjectQuizdata.getJSONObject(jsonObjectQuizdata.names().getString(0));
            JSONArray jsonArrayQUestion = jsonObjectLevel.names();
            for (int i = 0; i < jsonArrayQUestion.length(); i++) {
                JSONObject jsonObjQuizDetail = jsonObjectLevel.getJSONObject(jsonArrayQUestion.getString(i));
                CatalogEntry catalogEntryItem = new CatalogEntry();
                catalogEntryItem.setTitle(Integer.toString(jsonObjQuizDetail.getInt("id")));
                catalogEntryItem.setName(jsonObjQuizDetail.getString("question"));
                catalogEntryItem.setGroup(jsonObjQuizDetail.getString("questionType"));
                catalogEntryItem.setLabel(jsonObjQuizDetail.getString("hint"));
                catalogEntryItem.setSubtitle(jsonObjQuizDetail.getString("correctAnswerText"));
                // The image is set only when hasImage is true and the image key exists. Otherwise
                // the author field keeps its default.
                if (jsonObjQuizDetail.getBoolean("hasImage") && jsonObjQuizDetail.has("image")) {
                    catalogEntryItem.setAuthor(jsonObjQuizDetail.getString("image"));
                }
                catalogEntryItem.setCount(jsonObjQuizDetail.getInt("hasMultipleAnswers"));
                JSONArray jsonArrayAnswers = jsonObjQuizDetail.getJSONArray("answers");
                ArrayList<Track> tracks = new ArrayList<>();
                for (int j = 0; j < jsonArrayAnswers.length(); j++) {
                    Track track = new Track();
                    JSONObject jsonObjectAnswers = jsonArrayAnswers.getJSONObject(j);
                    track.setPosition(jsonObjectAnswers.getInt("optid"));
                    track.setProgress(jsonObjectAnswers.getInt("isCorrect"));
                    track.setLabel(jsonObjectAnswers.getString("text"));
                    tracks.add(track);
                }
                catalogEntryItem.setTracks(tracks);
                questions.add(catalogEntryItem);
            }
            // Reached only after every question has parsed.
            showTestFragment();
        } catch (Exception ignored) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.server_error_msg),
                    Toast.LENGTH_LONG).show();
        }
    }

}
