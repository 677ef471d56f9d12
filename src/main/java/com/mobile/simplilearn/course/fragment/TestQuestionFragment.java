/*
 * Runs a server-backed test one question at a time. onCreateView reads the quiz id, course id,
 * question total and start position from the arguments, then posts a request for all questions;
 * onResult shows the starting question when they arrive. Submitting, skipping, pausing, finishing
 * and listing skipped or answered questions each post a request with request code 2. Their results
 * all come back to onResult, where pendingAction tells them apart. The submitting flag blocks a
 * new answer or skip while one is in flight. Once the answer to the last question is saved,
 * control passes to the host activity's confirmSubmit.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.PopupMenu;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.QuestionOptionsAdapter;
import com.mobile.simplilearn.adapter.QuestionOptionsAdapter.OnOptionCheckedListener;
import com.mobile.simplilearn.adapter.QuestionOptionsAdapter.OnOptionClickListener;
import com.mobile.simplilearn.dialogs.AttachmentImageDialog;
import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.OptionEntry;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Track;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.ApiClient.ResultCallback;
import com.mobile.simplilearn.response.QuestionListParser;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.TestPauseActivity;
import com.mobile.simplilearn.view.activity.TestQuestionsActivity;
import com.mobile.simplilearn.view.activity.TestSummaryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestQuestionFragment extends Fragment implements ResultCallback, OnOptionCheckedListener {
  /**
   * Receives the parsed question list for the initial load, which is the only request that uses it
   * instead of responseHolder.
   */
  private QuestionListParser questionLoader;
  /**
   * A new RawResponse is created before each action request, and onResult reads only the latest
   * one.
   */
  private RawResponse responseHolder;
  private QuestionOptionsAdapter adapter;
  /**
   * Set to this in onCreateView. Together with isVisible, it keeps errors and the first question
   * from being shown while the fragment is off screen.
   */
  private TestQuestionFragment currentFragment;
  /**
   * Indexed zero-based: question number n is questions.get(n - 1).
   */
  private ArrayList<CatalogEntry> questions = new ArrayList<>();
  private SharedPreferences prefs;
  private CatalogEntry currentQuestion;
  private ListView answerList;
  private TextView questionText, questionNumber;
  private Button submitButton, prevButton, skippedButton, answeredButton, skipButton;
  private OnOptionClickListener answerListener;
  private Analytics analytics;
  private ImageView questionImage;
  private String quizId;
  /**
   * totalQuestions stays 0 when the argument is missing or not numeric. selectedIndex -1 means no
   * option is chosen. questionIndex is the 1-based number of the question on screen.
   */
  private int totalQuestions = 0, selectedIndex = -1, questionIndex = 1, courseId;
  /**
   * requestMode is 1 only for the first load and is set to 2 before every later request; onResult
   * receives it as requestCode. pendingAction is 0 for a save or skip, 1 for pause, 2 for finish,
   * 3 for the skipped list and 4 for the answered list.
   */
  private int requestMode = 1, pendingAction = -1;
  private EditText fillBlankInput;
  /**
   * True from the moment an answer or skip is posted until any result reaches onResult.
   */
  private boolean submitting = false;
  public TestQuestionFragment() {
  }

  /**
   * Acts only while the fragment is attached and visible; it shows an error toast and finishes the
   * host activity.
   */
  private void showServerError() {
    try {
      if (getActivity() != null && currentFragment != null && currentFragment.isVisible()) {
        Toast.makeText(getActivity(), R.string.server_error_msg, Toast.LENGTH_SHORT).show();
        getActivity().finish();
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Posts methodId 1 with no answer, which marks the current question as skipped, then moves on
   * without waiting for the response.
   */
  private void skipQuestion() {
    try {
      // The flag is set here, before the request is built, so a second tap during the request gets
      // the wait toast.
      if (submitting) {
        Toast.makeText(getActivity(), "Waiting for data submission.. Please wait", Toast.LENGTH_SHORT).show();
        return;
      } else submitting = true;
      submitButton.setText(getString(R.string.waiting));
      responseHolder = new RawResponse();
      HashMap<String, String> params = new HashMap<>();
      params.put("userId", prefs.getString("USER_ID", null));
      params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
      params.put("methodId", "1");
      params.put("attemptId", quizId);
      // The server question id is zero-based, so question 3 is sent as "2".
      params.put("userTestQuestionId", Integer.toString(questionIndex - 1));
      params.put("cur_time", Integer.toString(0));
      pendingAction = 0;
      requestMode = 2;
      if (getActivity() != null) {
        ApiClient client = new ApiClient(getActivity());
        client.requestPost(prefs.getString("API_URL_LOOPER", null), "submit-Test", responseHolder, this, params, requestMode);
      }
      // With 10 questions, skipping question 10 makes questionIndex 11, which is larger than the
      // list size, so the else branch runs.
      questionIndex++;
      if (questionIndex <= questions.size()) {
        showQuestion(questions.get(questionIndex - 1));
      } else if (getActivity() != null) {
        ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
        sendTestAction(2);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Posts methodId 0 with the current answer, then advances the same way skipQuestion does.
   */
  private void submitAnswer() {
    try {
      if (submitting) {
        Toast.makeText(getActivity(), "Waiting for data submission.. Please wait", Toast.LENGTH_SHORT).show();
        return;
      }
      // Choice questions need a selected option (selectedIndex other than -1). Fill-in-the-blank
      // questions may be submitted with any text, including empty text.
      if (!currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank") && selectedIndex == -1) {
        Toast.makeText(getActivity(), "Select an option to proceed", Toast.LENGTH_LONG).show();
        return;
      }
      if (currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank")) {
        // Storing the typed text on the question lets showQuestion put it back in the input when
        // the user returns to this question.
        currentQuestion.setAnswer(fillBlankInput.getText().toString());
      }
      submitting = true;
      submitButton.setText(getString(R.string.waiting));
      responseHolder = new RawResponse();
      HashMap<String, String> params = new HashMap<>();
      params.put("userId", prefs.getString("USER_ID", null));
      params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
      params.put("methodId", "0");
      params.put("attemptId", quizId);
      params.put("userTestQuestionId", Integer.toString(questionIndex - 1));
      if (currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank")) {
        params.put("answer", fillBlankInput.getText().toString());
      } else {
        // Collect the ids of the selected options
        JSONArray jArray = new JSONArray();
        // Each track holds its option's selection state in duration (1 means selected) and the
        // option id in position. For example, if the tracks at positions 5 and 7 are selected, the
        // answer sent is ["5","7"].
        for (int i = 0; i < currentQuestion.getTracks().size(); i++) {
          Track t = currentQuestion.getTracks().get(i);
          if (t.getDuration() == 1) jArray.put(Integer.toString(t.getPosition()));
        }
        params.put("answer", jArray.toString());
      }
      params.put("cur_time", Integer.toString(0));
      pendingAction = 0;
      requestMode = 2;
      if (getActivity() != null) {
        ApiClient client = new ApiClient(getActivity());
        client.requestPost(prefs.getString("API_URL_LOOPER", null), "submit-Test", responseHolder, this, params, requestMode);
      }
      questionIndex++;
      if (questionIndex <= questions.size()) {
        showQuestion(questions.get(questionIndex - 1));
      } else if (getActivity() != null) {
        ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
        sendTestAction(2);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Called when a save or skip response has status 200. It only acts once questionIndex has moved
   * past totalQuestions: it closes the loading dialog and lets the activity confirm submission.
   */
  private void onAnswerSaved() {
    if (getActivity() != null && questionIndex > totalQuestions) {
      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
      ((TestQuestionsActivity) getActivity()).confirmSubmit();
    }
  }

  /**
   * Logs the pause with the quiz title and current question number, finishes the host activity and
   * opens the pause screen. The attempt id is passed as both ATTEMPT_ID and USER_TEST_ID.
   */
  private void onPauseSaved() {
    if (getActivity() != null) {
      analytics.sendEvent("Tests", "Test paused", ((TestQuestionsActivity) getActivity()).quizTitle + " | " + questionIndex, false, 0L);
      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
      Toast.makeText(getActivity().getApplicationContext(), "Test Paused !!", Toast.LENGTH_LONG).show();
      getActivity().finish();
      Intent iD = new Intent(getActivity(), TestPauseActivity.class);
      iD.putExtra("ATTEMPT_ID", quizId);
      iD.putExtra("USER_TEST_ID", quizId);
      iD.putExtra("TEST_TITLE", "Test Paused");
      iD.putExtra("QUIZ_TITLE", ((TestQuestionsActivity) getActivity()).quizTitle);
      iD.putExtra("COURSE_MODEL", ((TestQuestionsActivity) getActivity()).courseModel);
      startActivity(iD);
    }
  }

  /**
   * The parameter is a 1-based question number taken from a popup item, not an option index. The
   * field of the same name is reset by showQuestion.
   */
  private void goToQuestion(int selectedIndex) {
    questionIndex = selectedIndex;
    showQuestion(questions.get(questionIndex - 1));
  }

  /**
   * Posts one of the test-level actions: 1 pause, 2 finish, 3 list skipped questions, 4 list
   * answered questions. It is refused while an answer or skip is in flight.
   */
  public void sendTestAction(int action) {
    if (submitting) {
      Toast.makeText(getActivity(), "Waiting for data submission.. Please wait", Toast.LENGTH_SHORT).show();
      return;
    }
    responseHolder = new RawResponse();
    pendingAction = action;
    String url = "";
    HashMap<String, String> params = new HashMap<>();
    params.put("userId", prefs.getString("USER_ID", null));
    params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
    switch (action) {
      case 1:
        params.put("attemptId", quizId);
        params.put("timeLeft", Integer.toString(0));
        url = "pause-Test";
        break;
      case 2:
        params.put("attemptId", quizId);
        params.put("elearningId", Integer.toString(courseId));
        params.put("timeLeft", Integer.toString(0));
        url = "finish-Test";
        // Attach the course details when the course type is known
        if (getActivity() != null) {
          Question q = ((TestQuestionsActivity) getActivity()).courseModel;
          // The course fields are sent only when the course model's explanation is non-empty. The
          // explanation goes as courseType, the correct answer as courseName and the difficulty as
          // courseTypeId.
          if (q.getExplanation() != null && !q.getExplanation().isEmpty()) {
            params.put("courseType", q.getExplanation());
            params.put("courseName", q.getCorrectAnswer());
            params.put("courseTypeId", Integer.toString(q.getDifficulty()));
          }
        }
        break;
      case 3:
        params.put("attemptId", quizId);
        url = "get-Skipped-Questions-For-Test";
        break;
      case 4:
        params.put("attemptId", quizId);
        url = "get-Answered-Questions-For-Test";
        break;
    }
    // Each response handler toggles this dialog again, except a save that is not for the last
    // question.
    if (getActivity() != null) {
      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
    }
    requestMode = 2;
    ApiClient client = new ApiClient(getActivity());
    client.requestPost(prefs.getString("API_URL_LOOPER", null), url, responseHolder, this, params, requestMode);
  }

  /**
   * Updates the selection flags in the current question's tracks and pushes them to the adapter.
   */
  public void selectOption(int selectedIndex) {
    try {
      this.selectedIndex = selectedIndex;
      ArrayList<Track> tracks = currentQuestion.getTracks();
      // A count of 0 means single choice. Tapping index 2 on [1,0,0] gives [0,0,1], while the
      // multiple-choice branch would flip only that entry and give [1,0,1].
      if (currentQuestion.getCount() == 0) {
        //Single choice question handler
        for (int i = 0; i < tracks.size(); i++) {
          Track t = tracks.get(i);
          if (selectedIndex == i) t.setDuration(1);
          else t.setDuration(0);
          tracks.set(i, t);
        }
      } else {
        //Multiple Choice question handler
        Track t = tracks.get(this.selectedIndex);
        if (t.getDuration() == 1) t.setDuration(0);
        else t.setDuration(1);
        tracks.set(this.selectedIndex, t);
      }
      currentQuestion.setTracks(tracks);
      adapter.updateQuestion(currentQuestion, currentQuestion.getTracks());
    } catch (Exception ex) {
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    currentFragment = this;
    if (getActivity() != null) {
      analytics = new Analytics(getActivity());
      analytics.sendScreenView("Test Live View");
      // prefs is only set when an activity is attached; every request reads the user id, access
      // key and endpoint from it.
      prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
    }
    Bundle args = getArguments();
    if (args != null) {
      quizId = args.getString("QUIZ_ID");
      courseId = args.getInt("COURSE_ID");
      String totalQuestionsArgs = args.getString("QUIZ_TOTAL_QUESTIONS");
      if (totalQuestionsArgs != null && !totalQuestionsArgs.isEmpty() && isNumeric(totalQuestionsArgs)) {
        totalQuestions = Integer.parseInt(totalQuestionsArgs);
      }
      // A start question above 1 and below the total moves forward by one, so resuming at 4 of 10
      // opens question 5. Question 1 and the last question are kept as they are.
      if (args.getInt("QUIZ_START_QUESTION") > 0) {
        questionIndex = args.getInt("QUIZ_START_QUESTION");
        if (questionIndex > 1 && questionIndex < totalQuestions) {
          questionIndex = questionIndex + 1;
        }
      }
    }
    View rootView = inflater.inflate(R.layout.fragment_test_question, container, false);
    answerList = rootView.findViewById(R.id.test_answer_list);
    questionNumber = rootView.findViewById(R.id.test_question_number);
    prevButton = rootView.findViewById(R.id.test_prev_question);
    submitButton = rootView.findViewById(R.id.submit_btn);
    skippedButton = rootView.findViewById(R.id.skipped_question_btn);
    answeredButton = rootView.findViewById(R.id.answered_question_btn);
    skipButton = rootView.findViewById(R.id.test_skip_btn);
    //Assign Click Listeners
    submitButton.setOnClickListener((View v) -> submitAnswer());
    skippedButton.setOnClickListener((View v) -> sendTestAction(3));
    answeredButton.setOnClickListener((View v) -> sendTestAction(4));
    skipButton.setOnClickListener((View v) -> skipQuestion());
    prevButton.setOnClickListener((View v) -> previousQuestion());
    // Initialize an empty adapter
    if (adapter == null) {
      CatalogEntry question = new CatalogEntry();
      question.setTracks(new ArrayList<>());
      question.setOptions(new ArrayList<>());
      adapter = new QuestionOptionsAdapter(question, this, answerListener);
    }
    // Initialize the Adapter and add headers to the Answer List
    answerList.setAdapter(adapter);
    View customHeaderView = inflater.inflate(R.layout.custom_mock_test_list_header, container, false);
    questionText = customHeaderView.findViewById(R.id.test_question_box);
    fillBlankInput = customHeaderView.findViewById(R.id.fill_blank_txt);
    questionImage = customHeaderView.findViewById(R.id.test_question_img);
    // Uses currentQuestion at tap time, so the dialog always shows the image of the question on
    // screen.
    questionImage.setOnClickListener((View v) -> showImageDialog(currentQuestion.getImage()));
    // As a header, the question text, blank input and image scroll together with the options.
    answerList.addHeaderView(customHeaderView);
    questionLoader = new QuestionListParser();
    // On first creation requestMode is still 1, so the result is handled by the load branch of
    // onResult.
    loadQuestions();
    return rootView;
  }

  private void showImageDialog(String image) {
    new AttachmentImageDialog(getActivity(), image, false).show();
  }

  private void loadImage(String requestAttachment) {
    Picasso.with(getActivity()).load(requestAttachment).into(questionImage);
  }

  /**
   * Fetches every question of the quiz. The result is parsed into questionLoader and handled under
   * request code 1.
   */
  private void loadQuestions() {
    if (getActivity() != null) {
      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("userId", prefs.getString("USER_ID", null));
    params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
    params.put("quizId", quizId);
    // Load the Quiz from the Server
    ApiClient client = new ApiClient(getActivity());
    client.requestPost(prefs.getString("API_URL_LOOPER", null), "get-all-question-details", questionLoader, this, params, requestMode);
  }

  /**
   * Stops at question 1 with a toast; otherwise it shows the question before the current one.
   */
  private void previousQuestion() {
    try {
      if (questionIndex == 1) {
        Toast.makeText(getActivity(), "You are viewing the first question", Toast.LENGTH_SHORT).show();
        return;
      }
      questionIndex = questionIndex - 1;
      showQuestion(questions.get(questionIndex - 1));
    } catch (Exception ex) {
    }
  }

  public void setAnswerListener(OnOptionClickListener answerListener) {
    this.answerListener = answerListener;
  }

  /**
   * Steps back only when the index has run past the last question, for example 11 of 10 becomes
   * 10, so a later showQuestion stays in range.
   */
  public void rewindQuestion() {
    if (questionIndex > totalQuestions) questionIndex = questionIndex - 1;
  }

  private static boolean isNumeric(String str) {
    // Accepts an optional minus sign, digits and an optional fractional part.
    return str.matches("-?\\d+(\\.\\d+)?");
  }

  /**
   * Shows a question and clears selectedIndex, so each question needs its own choice before
   * submitting.
   */
  private void showQuestion(CatalogEntry q) {
    try {
      selectedIndex = -1;
      currentQuestion = q;
      fillBlankInput.setVisibility(View.GONE);
      String question = q.getName();
      if (q.getGroup().equalsIgnoreCase("fill-in-blank")) {
        fillBlankInput.setText(q.getAnswer());
        fillBlankInput.setVisibility(View.VISIBLE);
        // Handling the Fill in the blanks questions
        ArrayList<OptionEntry> options = q.getOptions();
        // Each option key is wrapped in a font tag coloured by its value. For example, key "___"
        // with value "red" becomes <font color='red'>___</font> before Html.fromHtml renders it.
        for (int i = 0; i < options.size(); i++) {
          String color = options.get(i).getValue();
          String key = options.get(i).getKey();
          question = question.replace(key, "<font color='" + color + "'>" + key + "</font>");
        }
      }
      questionText.setText(Html.fromHtml(question));
      // The image is hidden when the URL is null, empty or the literal text "null".
      if (currentQuestion.getImage() != null && !currentQuestion.getImage().isEmpty() && !currentQuestion.getImage().equalsIgnoreCase("null")) {
        questionImage.setVisibility(View.VISIBLE);
        loadImage(currentQuestion.getImage());
      } else {
        questionImage.setVisibility(View.GONE);
      }
      if (adapter == null) adapter = new QuestionOptionsAdapter(q, this, answerListener);
      else adapter.updateQuestion(currentQuestion, currentQuestion.getTracks());
      updateQuestionNumber();
    } catch (Exception ex) {
    }
  }

  /**
   * Passes the finish response as a JSON string to the summary screen and then finishes this
   * activity. checkOfflineStatus runs before the summary opens.
   */
  private void openSummary(JSONObject data) {
    if (getActivity() != null) {
      String dataResponse = data.toString();
      ((TestQuestionsActivity) getActivity()).checkOfflineStatus();
      Intent sD = new Intent(getActivity(), TestSummaryActivity.class);
      sD.putExtra("RESULT_DATA", dataResponse);
      sD.putExtra("QUIZ_TITLE", ((TestQuestionsActivity) getActivity()).quizTitle);
      sD.putExtra("QUIZ_RESUME", ((TestQuestionsActivity) getActivity()).resumeQuestion);
      sD.putExtra("QUIZ_ATTEMPT_COUNT", ((TestQuestionsActivity) getActivity()).resumeQuestion);
      startActivity(sD);
      getActivity().finish();
    }
  }

  /**
   * Closes the loading dialog and builds two parallel lists: titles with HTML stripped to plain
   * text, and question ids.
   */
  private void showSkippedMenu(JSONArray data) {
    if (getActivity() != null) {
      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
    }
    try {
      ArrayList<String> popupMenu = new ArrayList<>();
      ArrayList<Integer> indexes = new ArrayList<>();
      int i;
      for (i = 0; i < data.length(); i++) {
        popupMenu.add(Html.fromHtml(data.getJSONObject(i).getString("title")).toString());
        indexes.add(data.getJSONObject(i).getInt("id"));
      }
      showSkippedPopup(popupMenu, indexes);
    } catch (Exception ex) {
    }
  }

  private void showSkippedPopup(ArrayList<String> popupMenu, ArrayList<Integer> indexes) {
    if (getActivity() != null) {
      PopupMenu skippedPopup = new PopupMenu(getActivity(), skippedButton);
      for (int i = 0; i < popupMenu.size(); i++) {
        // The id is used as group, item id and order, and the label reads like "3. Title". A tap
        // reads the order back, so id 3 opens questions.get(2).
        skippedPopup.getMenu().add(indexes.get(i), indexes.get(i), indexes.get(i), indexes.get(i) + ". " + popupMenu.get(i));
      }
      skippedPopup.setOnMenuItemClickListener((MenuItem item) -> {
        int selectedQuestion = item.getOrder();
        goToQuestion(selectedQuestion);
        return true;
      });
      skippedPopup.show();
    }
  }

  /**
   * Request code 2 covers every action request: the status in the response body decides success,
   * and pendingAction chooses the handler. Request code 1 is the initial load and uses
   * responseCode instead.
   */
  @Override
  public void onResult(int responseCode, Boolean isNetwork, int requestCode) {
    try {
      // The button text and flag are reset first, so any result, including a failure, lets the
      // user submit again.
      submitButton.setText(R.string.submit_proceed);
      submitting = false;
      switch (requestCode) {
        case 2:
          try {
            JSONObject data = responseHolder.getRawData();
            switch (data.getInt("status")) {
              case 200:
                switch (pendingAction) {
                  case 3:
                    // With items, the menu method toggles the loading dialog itself. With a count
                    // of 0, this branch shows a toast and toggles the dialog here.
                    if (data.getInt("count") > 0) {
                      showSkippedMenu(data.getJSONArray("dataWithTitle"));
                    } else if (getActivity() != null) {
                      Toast.makeText(getActivity(), "No Questions skipped yet!!", Toast.LENGTH_SHORT).show();
                      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
                    }
                    break;
                  case 4:
                    if (data.getInt("count") > 0) {
                      showAnsweredMenu(data.getJSONArray("dataWithTitle"));
                    } else if (getActivity() != null) {
                      Toast.makeText(getActivity(), "No Questions answered yet!!", Toast.LENGTH_SHORT).show();
                      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
                    }
                    break;
                  case 0:
                    onAnswerSaved();
                    break;
                  case 1:
                    onPauseSaved();
                    break;
                  case 2:
                    openSummary(data.getJSONObject("data"));
                    break;
                }
                break;
              case -1:
                showServerError();
                break;
            }
          } catch (Exception ex) {
            showServerError();
          }
          break;
        case 1:
          if (getActivity() != null) {
            ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
          }
          switch (responseCode) {
            case 200:
              if (currentFragment != null && currentFragment.isVisible()) {
                questions = questionLoader.getQuestions();
                // Converts the 1-based questionIndex to a list index, so starting at question 5
                // shows questions.get(4).
                int dValue = questionIndex;
                if (questionIndex > 0) {
                  dValue = questionIndex - 1;
                }
                showQuestion(questions.get(dValue));
              }
              break;
            case -1:
              showServerError();
              break;
          }
          break;
      }
    } catch (Exception ex) {
    }
  }

  private void updateQuestionNumber() {
    // Shows the current question number against totalQuestions from the arguments, not against the
    // size of the loaded list.
    questionNumber.setText(getString(R.string.number_upon_number, questionIndex, totalQuestions));
  }

  @Override
  public void onOptionChecked(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  /**
   * Works like showSkippedMenu, but the popup is anchored to the answered-questions button.
   */
  private void showAnsweredMenu(JSONArray data) {
    if (getActivity() != null) {
      ((TestQuestionsActivity) getActivity()).toggleLoadingDialog();
    }
    try {
      ArrayList<String> popupMenu = new ArrayList<>();
      ArrayList<Integer> indexes = new ArrayList<>();
      int i;
      for (i = 0; i < data.length(); i++) {
        popupMenu.add(Html.fromHtml(data.getJSONObject(i).getString("title")).toString());
        indexes.add(data.getJSONObject(i).getInt("id"));
      }
      showAnsweredPopup(popupMenu, indexes);
    } catch (Exception ex) {
    }
  }

  private void showAnsweredPopup(ArrayList<String> popupMenu, ArrayList<Integer> indexes) {
    if (getActivity() != null) {
      PopupMenu answeredPopup = new PopupMenu(getActivity(), answeredButton);
      for (int i = 0; i < popupMenu.size(); i++) {
        answeredPopup.getMenu().add(indexes.get(i), indexes.get(i), indexes.get(i), indexes.get(i) + ". " + popupMenu.get(i));
      }
      answeredPopup.setOnMenuItemClickListener((MenuItem item) -> {
        int selectedQuestion = item.getOrder();
        goToQuestion(selectedQuestion);
        return true;
      });
      answeredPopup.show();
    }
  }
}
