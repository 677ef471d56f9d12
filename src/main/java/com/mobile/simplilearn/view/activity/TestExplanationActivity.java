/*
 * Shows one test question with its options, its result status and its explanation, and steps
 * through the answered questions with Previous and Next buttons. onCreate reads the starting
 * question id, the position and the answer list from the intent. loadExplanation then posts a
 * request that fills the single explanationData object, and onResult binds it when the result code
 * is 200. bindExplanation builds the list header and footer on its first call and refills them
 * after that, while a QuestionImageLoader later delivers the question image through onImageLoaded.
 * Stepping sends the title of the Attachment at the new position as the question id.
 */
package com.mobile.simplilearn.view.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.TestSummaryAdapter;
import com.mobile.simplilearn.model.Attachment;
import com.mobile.simplilearn.model.ChatSetting;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.QuestionImageLoader;
import com.mobile.simplilearn.response.QuestionResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class TestExplanationActivity extends BaseActivity implements ApiClient.ResultCallback, QuestionImageLoader.QuestionImageCallback {

    private TextView questionBox, explanationBox, correctText, answeredText;
    private ListView explanationList;
    /**
     * Option rows of the current question; replaced on each bind.
     */
    private ArrayList<ChatSetting> explanationItems;
    /**
     * Reused for every request, so each reply overwrites the previous question's data.
     */
    private QuestionResponse explanationData;
    private String questionId;
    private SharedPreferences prefs;
    private TestSummaryAdapter explanationAdapter;
    /**
     * Null when the intent had extras but no ANSWERS_LIST, which both stepping methods check.
     */
    private ArrayList<Attachment> answers;
    /**
     * Index of the shown question within answers; changed only by the two stepping methods.
     */
    private int position;
    private ImageView questionImage;


    private void showNextQuestion() {
        if (answers == null) {
            return;
        }
        // Example with five answers: position 4 shows the toast, while position 2 moves to 3 and
        // loads answers[3]. An empty list makes size() - 1 equal -1, so neither branch runs.
        if (position == answers.size() - 1) {
            Toast.makeText(TestExplanationActivity.this, "No more questions", Toast.LENGTH_SHORT).show();
            return;
        }


        if (position < answers.size() - 1) {
            position++;
            loadExplanation(answers.get(position).getTitle());
        }
    }

    private void showPreviousQuestion() {
        if (answers == null) {
            return;
        }
        // At index 0 only the toast is shown; otherwise the position drops by one before the load.
        if (position == 0) {
            Toast.makeText(TestExplanationActivity.this, "You are on the first question", Toast.LENGTH_SHORT).show();
            return;
        }

        if (position - 1 >= 0) {
            position--;
            loadExplanation(answers.get(position).getTitle());
        }
    }


    private void refreshAdapter() {
        // Hands the newly read option list to the existing adapter instead of creating another
        // one.
        explanationAdapter.updateQuestions(explanationItems);
    }


    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish so the closing uses the stay and slide-out-down animations.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_test_explanation);
        prefs = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
        // Defaults that getSerializable may replace with null when the extras lack the list.
        answers = new ArrayList<>();
        explanationItems = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // Without extras questionId stays null and position stays 0, and a request is still
            // sent.
            questionId = getIntent().getExtras().getString("QUESTION_ID");
            position = getIntent().getExtras().getInt("POSITION");
            //noinspection unchecked
            answers = (ArrayList<Attachment>) getIntent().getExtras().getSerializable("ANSWERS_LIST");
        }

        explanationList = findViewById(R.id.test_explanation_list);
        final Button previousBtn = findViewById(R.id.test_prev_question);
        final Button nextBtn = findViewById(R.id.test_next_question);
        nextBtn.setOnClickListener(v -> showNextQuestion());
        previousBtn.setOnClickListener(v -> showPreviousQuestion());
        explanationData = new QuestionResponse();
        loadExplanation(questionId);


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

    private void loadExplanation(String question) {
        final ApiClient explainationClient = new ApiClient(TestExplanationActivity.this);

        final HashMap<String, String> questionExplanationMap = new HashMap<>();
        questionExplanationMap.put("userId", prefs.getString("USER_ID", null));
        questionExplanationMap.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        // Every call reuses explanationData and request id 1, whichever question is asked for.
        questionExplanationMap.put("questionId", question);
        explainationClient.requestPost(prefs.getString("API_URL_LOOPER", null), "get-Question-Explanation", explanationData, this, questionExplanationMap, 1);

    }

    private void bindExplanation(boolean isSkipped, boolean isCorrect) {


        try {
            // The value from getExplanation fills the header's question box, and the value from
            // getTitle fills the footer's explanation text.
            final String questionText = explanationData.getExplanation();
            final String explanationText = explanationData.getTitle();
            explanationItems = explanationData.getOptions();
            final String type = explanationData.getType();


            // The first bind creates the adapter; later binds push the new options through
            // refreshAdapter, and setAdapter runs again in both cases.
            if (explanationAdapter == null) {
                explanationAdapter = new TestSummaryAdapter(explanationItems);
            } else {
                refreshAdapter();
            }
            explanationList.setAdapter(explanationAdapter);

            // The header and footer are added once; later binds refill their views.
            if (questionBox == null) {
            final LayoutInflater inflaterHeader = getLayoutInflater();
            @SuppressLint("InflateParams") final View header = inflaterHeader.inflate(R.layout.custom_test_explanation_list_header, explanationList,
                    false);
            questionBox = header.findViewById(R.id.test_question_box);
            answeredText = header.findViewById(R.id.answered_txt);
            correctText = header.findViewById(R.id.correct_txt);
            questionImage = header.findViewById(R.id.test_question_img);
            explanationList.addHeaderView(header);

            final LayoutInflater inflaterFooter = getLayoutInflater();
            @SuppressLint("InflateParams") final View footer = inflaterFooter.inflate(R.layout.custom_test_footer, explanationList,
                    false);
            explanationBox = footer.findViewById(R.id.test_explanation_box);
            explanationList.addFooterView(footer);
            }
            // A skipped question reads "Skipped" whatever isCorrect says.
            String statusMessage = isSkipped ? "Skipped" : isCorrect ? "Correct Answer" : "Wrong Answer";
            // With an image the view keeps its previous visibility until onImageLoaded shows it;
            // without one it is hidden now.
            if (explanationData.hasImage()) {
                new QuestionImageLoader(this, explanationData.getImageUrl(), this);
            } else {
                questionImage.setVisibility(View.GONE);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(statusMessage);
            }

            questionBox.setText(Html.fromHtml(questionText));
            // Only fill-in-blank questions show the answered and correct lines; a null type
            // throws, and the catch ends this bind before the footer is updated.
            if (type.equalsIgnoreCase("fill-in-blank")) {
                answeredText.setText(getString(R.string.answered_text_value, explanationData.getAnsweredText()));
                correctText.setText(getString(R.string.correct_text_value, explanationData.getCorrectText()));
                answeredText.setVisibility(View.VISIBLE);
                correctText.setVisibility(View.VISIBLE);
            } else {
                answeredText.setVisibility(View.GONE);
                correctText.setVisibility(View.GONE);
            }
            // A null or empty explanation falls back to this text before it is parsed as HTML.
            String testExp = "Explanation unavailable";
            if (explanationText != null && !explanationText.isEmpty()) {
                testExp = explanationText;
            }
            explanationBox.setText(getString(R.string.explanation_value, Html.fromHtml(testExp)));

        } catch (Exception ignored) {

        }

    }

    @Override
    public void onResult(int result, Boolean status, int code) {
        try {
            // Only result code 200 binds; any other code shows the server error toast and leaves
            // the previous question on screen.
            if (result == 200) {
                bindExplanation(explanationData.isSkipped(), explanationData.isCorrect());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        try {
            // Runs when the loader delivers the drawable, and shows the image even if the last
            // bind hid it.
            questionImage.setVisibility(View.VISIBLE);
            questionImage.setImageDrawable(drawable);
        } catch (Exception ignored) {

        }
    }
}
