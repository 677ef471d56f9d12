/*
 * Shows the result of a finished test. onCreate reads the RESULT_DATA JSON string, title and
 * attempt count from the intent and binds the summary views. populateSummary then parses the
 * "data" object into the totals, the percentage texts, the action bar title and a grid of
 * Attachment items, one per entry in "allquestions". Tapping a grid cell opens
 * TestExplanationActivity with that item, its position and the whole list. Leaving by back or home
 * writes IS_TEST_PAUSED = true to preferences and then finishes.
 */
package com.mobile.simplilearn.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.QuestionGridAdapter;
import com.mobile.simplilearn.model.Attachment;
import com.mobile.simplilearn.network.Analytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestSummaryActivity extends BaseActivity implements QuestionGridAdapter.OnQuestionClickListener {

    private GridView questionGrid;
    private TextView totalQuestionText, correctQuestionText, percentageText;
    private TextView finalResultText;

    private String resultData;
    private String quizTitle;
    private int attemptCount;

    private SharedPreferences.Editor prefsEditor;

    private ArrayList<Attachment> questions;
    private Analytics tracker;

    @Override
    public void onQuestionClick(int position) {

        // The position indexes the same list the grid adapter was built from, so a cell and its
        // list entry line up.
        Attachment item = questions.get(position);
        Intent intent = new Intent(this, TestExplanationActivity.class);
        intent.putExtra("QUESTION_ID", item.getTitle());
        intent.putExtra("POSITION", position);
        // The list goes through Intent's Serializable overload, so every Attachment in it must be
        // serializable at runtime.
        intent.putExtra("ANSWERS_LIST", questions);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    @Override
    public void onBackPressed() {
        // apply writes in the background, so finish does not wait for the preference to reach
        // disk.
        prefsEditor.putBoolean("IS_TEST_PAUSED", true);
        prefsEditor.apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);

        tracker = new Analytics(this);

        SharedPreferences prefs = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
        // The editor is kept in a field so onBackPressed can write through it later.
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        setContentView(R.layout.activity_test_summary);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            resultData = bundle.getString("RESULT_DATA");
            quizTitle = bundle.getString("QUIZ_TITLE");
            attemptCount = bundle.getInt("QUIZ_ATTEMPT_COUNT");
        }

        if (getSupportActionBar() != null) {
            // Placeholder title, replaced by the JSON "title" if populateSummary gets that far.
            getSupportActionBar().setTitle("Test Completed");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        questionGrid = (GridView) findViewById(R.id.test_summary_grid);

        totalQuestionText = (TextView) findViewById(R.id.totalQuestionText);
        correctQuestionText = (TextView) findViewById(R.id.correctQuestionsText);
        percentageText = (TextView) findViewById(R.id.percentageText);

        finalResultText = (TextView) findViewById(R.id.finalResultText);

        // Created before populateSummary fills it. If parsing fails before the adapter line, no
        // adapter is attached and the grid stays empty.
        questions = new ArrayList<>();

        populateSummary();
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
     * Expects
     * {"data":{"totalquestions","totalcorrectanswered","percentagecorrect","title","allquestions":[{"id","type","dummy"}]}}.
     * A missing key or an unparsable string throws into the catch at that point, and views set
     * earlier keep their values. Example: 20 total, 15 correct and 75.0 percent show "20" and
     * "15", and both percentage texts are formatted with 75.0, the final one together with 20.
     */
    private void populateSummary() {
        try {
            JSONArray _questionArray;
            JSONObject resultObject = new JSONObject(resultData);
            JSONObject _questionObject = resultObject.getJSONObject("data");

            int qCount = _questionObject.getInt("totalquestions");
            int correctCount = _questionObject.getInt("totalcorrectanswered");

            totalQuestionText.setText(String.valueOf(qCount));
            correctQuestionText.setText(String.valueOf(correctCount));
            percentageText.setText(getString(R.string.progress_percent_float, _questionObject.getDouble("percentagecorrect")));

            finalResultText.setText(getString(R.string.you_have_scored_y_percent_out_of_x_questions,
                    _questionObject.getDouble("percentagecorrect"), _questionObject.getInt("totalquestions")));

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(_questionObject.getString("title"));
            }

            _questionArray = _questionObject.getJSONArray("allquestions");

            for (int i = 0; i < _questionArray.length(); i++) {
                Attachment question = new Attachment();
                JSONObject qObject = _questionArray.getJSONObject(i);

                // The id goes into the title field, which onQuestionClick sends as QUESTION_ID;
                // "type" becomes the position and "dummy" the notes.
                question.setTitle(qObject.getString("id"));
                question.setPosition(qObject.getInt("type"));
                question.setNotes(qObject.getString("dummy"));

                questions.add(question);
            }

            QuestionGridAdapter adapter = new QuestionGridAdapter(questions, this);
            questionGrid.setAdapter(adapter);

            //Send a test completion event.
            tracker.sendEvent("Tests", "Test completed", quizTitle + " | " + _questionObject.getDouble("percentagecorrect"), true, attemptCount);
        } catch (Exception e) {
            // Any failure ends populating at that point and shows no message.
            e.getMessage();
        }
    }

}
