/*
 * Shows the result screen after a mock test. On creation it marks the test completed in
 * preferences and serializes the answers in MockTestActivity's resultQuestions into quizResult. It
 * then posts them 600 ms later behind a non-cancelable progress dialog. The ApiClient callback
 * dismisses that dialog. Only on code 200 does it grade every question with the same rule the
 * question screen uses and fill the summary views. The restart button hands control to the
 * activity's checkOfflineStatus.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Track;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.MockTestActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestResultFragment extends Fragment implements ApiClient.ResultCallback {

    /**
     * Hidden until showScore completes without an exception.
     */
    private LinearLayout resultContainer;
    private TextView totalQuestionsText, correctAnswersText, passPercentText, percentText, statusText;
    private Button restartButton;
    private SharedPreferences prefs;
    private ProgressDialog progressDialog;
    /**
     * Filled from the SCO_ID and COURSE_ID arguments. Without arguments scoId stays 0 and courseId
     * null.
     */
    private int scoId;
    private String courseId;
    /**
     * Built synchronously in onCreateView before submitQuiz is scheduled. It remains null if the
     * fragment was detached at that point.
     */
    private JSONArray quizResult;

    /**
     * Each question becomes {questionId, answeredText} for fill-in-blank, or {questionId,
     * answers:[{isCorrect, answerId}]} otherwise. isCorrect carries the user's choice flag,
     * duration, not the answer key in progress.
     */
    private void buildQuizResult() {
        try {
            if (getActivity() != null) {
                ArrayList<CatalogEntry> questions = ((MockTestActivity) getActivity()).resultQuestions;
                quizResult = new JSONArray();
                for (int i = 0; i < questions.size(); i++) {
                    CatalogEntry question = questions.get(i);
                    JSONObject quizObj = new JSONObject();
                    // The question's title serves as its id.
                    quizObj.put("questionId", question.getTitle());
                    if (question.getGroup().equalsIgnoreCase("fill-in-blank")) {
                        quizObj.put("answeredText", question.getImage());
                    } else {
                        ArrayList<Track> options = question.getTracks();
                        JSONArray answers = new JSONArray();
                        for (int j = 0; j < options.size(); j++) {
                            final Track option = options.get(j);
                            JSONObject answerObj = new JSONObject();
                            final int points = option.getDuration();
                            answerObj.put("isCorrect", (points == 1 ? 1 : 0));
                            // The track's position serves as the answer id.
                            answerObj.put("answerId", option.getPosition());
                            answers.put(answerObj);
                        }
                        quizObj.put("answers", answers);
                    }
                    quizResult.put(quizObj);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts passing questions in resultQuestions, computes the percentage against the activity's
     * pass mark and writes every summary view. An exception anywhere leaves the results hidden.
     */
    private void showScore() {
        try {
            if (getActivity() != null) {
                final ArrayList<CatalogEntry> questions = ((MockTestActivity) getActivity()).resultQuestions;
                int passes = 0;
                // A question passes on matching fill-in text (ignoring case), or when at least one
                // option has progress 1, every such option has duration 1 and no other option does.
                for (int i = 0; i < questions.size(); i++) {
                    CatalogEntry question = questions.get(i);
                    int points = 0, filledCount = 0;
                    boolean resultFlag = false, wrongSelected = false;
                    if (question.getGroup().equalsIgnoreCase("fill-in-blank")) {
                        final String userInput = question.getImage();
                        final String correctInput = question.getSubtitle();
                        // Unlike the question screen, there is no empty-input check, so an empty
                        // answer passes when the subtitle is also empty.
                        if (userInput.equalsIgnoreCase(correctInput)) {
                            resultFlag = true;
                        }
                    } else {
                        ArrayList<Track> options = question.getTracks();
                        for (int j = 0; j < options.size(); j++) {
                            Track option = options.get(j);
                            if (option.getProgress() == 1) {
                                filledCount++;
                                if (option.getDuration() == 1) {
                                    points++;
                                }
                            } else if (option.getDuration() == 1) {
                                wrongSelected = true;
                            }
                        }
                        if (points > 0 && !wrongSelected) {
                            if (points == filledCount) {
                                resultFlag = true;
                            }
                        }
                    }
                    if (resultFlag) {
                        passes++;
                    }
                }
                int passPercentage = ((MockTestActivity)getActivity()).passPercentage;
                // default pass mark when none is configured
                if(passPercentage == 0){
                    passPercentage = 80;
                }
                // Float division, then truncation: 7 of 9 gives 77.7 and then 77, below the
                // default 80. An empty list gives 0/0, which is NaN and casts to 0, so the status
                // is Failed.
                int percentageObtained = (int) ((passes * 100.0f) / questions.size());
                String status = "Failed";
                if (percentageObtained >= passPercentage) {
                    status = "Passed";
                    // Only a pass changes the status color. A fail keeps the layout's color.
                    statusText.setTextColor(Color.parseColor("#009900"));
                }
                // The view's current text is the first format argument, so each value is added to
                // the label already shown rather than replacing it.
                totalQuestionsText.setText(getString(R.string.string_number, totalQuestionsText.getText(), questions.size()));
                correctAnswersText.setText(getString(R.string.string_number, correctAnswersText.getText(), passes));
                passPercentText.setText(getString(R.string.string_number_percent, passPercentText.getText(), passPercentage));
                percentText.setText(getString(R.string.string_number_percent, percentText.getText(), percentageObtained));
                statusText.setText(getString(R.string.string_string, statusText.getText(), status));
                resultContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * User id, access key and email come from preferences. quizResult is sent as its JSON string
     * together with the SCO and course ids.
     */
    private void submitQuiz() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", prefs.getString("USER_ID", null));
            params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            params.put("email", prefs.getString("USER_EMAIL", null));
            params.put("scoId", Integer.toString(scoId));
            params.put("quizResult", quizResult.toString());
            params.put("elearningId", courseId);
            if (getActivity() != null) {
                Question course = ((MockTestActivity) getActivity()).courseModel;
                // Course fields are sent only when the course model has a non-empty explanation,
                // which becomes courseType.
                if (course.getExplanation() != null && !course.getExplanation().isEmpty()) {
                    params.put("courseType", course.getExplanation());
                    params.put("courseName", course.getCorrectAnswer());
                    params.put("courseTypeId", Integer.toString(course.getDifficulty()));
                }
            }
            RawResponse response = new RawResponse();
            // Endpoint 'submit-quiz' with request step 1. The dialog stays up until onResult
            // unless an exception dismisses it below.
            new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "submit-quiz", response, TestResultFragment.this, params, 1);
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // Recorded as soon as the view is created, before the submission finishes or even
            // starts.
            prefsEditor.putBoolean("TEST_COMPLETED", true);
            prefsEditor.apply();
        }
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_mock_test_result, container, false);
        Bundle extra = getArguments();
        if (extra != null) {
            scoId = extra.getInt("SCO_ID");
            courseId = extra.getString("COURSE_ID");
        }
        resultContainer = (LinearLayout) rootView.findViewById(R.id.test_result_container);
        restartButton = (Button) rootView.findViewById(R.id.restart_test_btn);
        totalQuestionsText = (TextView) rootView.findViewById(R.id.no_of_ques);
        correctAnswersText = (TextView) rootView.findViewById(R.id.correct_ans_text);
        passPercentText = (TextView) rootView.findViewById(R.id.pass_percent_text);
        percentText = (TextView) rootView.findViewById(R.id.percentage_obtained_text);
        statusText = (TextView) rootView.findViewById(R.id.test_status_text);
        // Non-cancelable, so only onResult or a failed submit closes it.
        progressDialog = ProgressDialog.show(getActivity(), "Please wait ...", "Submitting Quiz data ...", true);
        progressDialog.setCancelable(false);
        restartButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((MockTestActivity) getActivity()).checkOfflineStatus();
            }
        });
        buildQuizResult();
        // Submission runs 600 ms after this call, on the looper of the creating thread, while the
        // dialog is already showing.
        new Handler().postDelayed(this::submitQuiz, 600);
        return rootView;
    }

    @Override
    public void onResult(int responseCode, Boolean isSuccess, int requestStep) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (responseCode == 200) {
                showScore();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
