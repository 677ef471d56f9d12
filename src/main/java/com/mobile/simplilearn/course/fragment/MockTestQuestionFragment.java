/*
 * Presents one mock-test question at a time from the hosting MockTestActivity's list and writes
 * answers into the question objects themselves. showQuestion redraws the header, options and
 * footer for questionIndex. selectAnswer stores choices in each option's duration field, and
 * showExplanation grades the current question through showEvaluation and reveals the proceed
 * button. showNextQuestion and showPrevQuestion move the index; on the last question the proceed
 * button becomes a submit that, once confirmed, hands the list back to the activity. Fill-in
 * answers are kept in the question's image field and compared with subtitle, option correctness
 * comes from progress, and the image URL from author.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.QuestionOptionsAdapter2;
import com.mobile.simplilearn.dialogs.AttachmentImageDialog;
import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.Track;
import com.mobile.simplilearn.view.activity.MockTestActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MockTestQuestionFragment extends Fragment implements QuestionOptionsAdapter2.OptionCheckListener {

    /**
     * Assigned the activity's own list object, so answers written into its entries are what
     * showQuiz receives.
     */
    private ArrayList<CatalogEntry> questions;
    private CatalogEntry currentQuestion;
    /**
     * Working list the adapter is built on. Each showQuestion clears it and refills it with the
     * current question's tracks.
     */
    private ArrayList<Track> options;
    private TextView questionNumber, questionBox, explanationBox, evalText;
    private ImageView questionImage;
    private EditText fillBlankInput;
    private ListView answerList;
    private Button proceedButton, prevButton, nextButton, markReviewButton;
    private QuestionOptionsAdapter2.OptionClickListener answerListener;
    private QuestionOptionsAdapter2 answerAdapter;
    /**
     * selectedAnswer stays -1 until onOptionChecked or selectAnswer sets it. It is reset on every
     * question shown, so a revisited option question needs a fresh choice before moving on.
     */
    private int questionIndex = 0, selectedAnswer = -1;
    /**
     * Last navigation step, written into the crash details when showQuestion fails.
     */
    private String lastAction = "";

    private void showPrevQuestion() {
        // Leaving the last question turns the submit label back to a black proceed label before
        // the index moves.
        if (questionIndex == questions.size() - 1) {
            proceedButton.setText(R.string.proceed);
            proceedButton.setTextColor(Color.BLACK);
        }
        // At index 0 there is no earlier question, so only the label check above takes effect.
        if (questionIndex == 0) {
            return;
        } else if (questionIndex >= 0) {
            questionIndex--;
        } else {
            return;
        }
        lastAction = "prevButtonBtn";
        showQuestion();
    }

    private void showNextQuestion() {
        // Option questions need a selection. Fill-in-blank questions may advance with any text,
        // including none.
        if (!currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank") && selectedAnswer == -1) {
            Toast.makeText(getActivity(), "Select an option to proceed", Toast.LENGTH_LONG).show();
            return;
        }
        if (currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank")) {
            // The typed answer is kept in the question's image field, where showQuestion restores
            // it and grading reads it.
            currentQuestion.setImage(fillBlankInput.getText().toString());
        }
        // On the last question, proceeding asks for submission. On the one before it, the button
        // turns into a white submit label, for example when moving from index 8 to 9 of 10
        // questions.
        if (questionIndex == (questions.size() - 1)) {
            confirmSubmit();
            return;
        } else if (questionIndex == (questions.size() - 2)) {
            proceedButton.setText(R.string.submit_test);
            proceedButton.setTextColor(Color.WHITE);
        }
        questionIndex++;
        lastAction = "proceedBtn";
        showQuestion();
    }

    /**
     * Hands the shared list, with its answers written in, to the activity. Does nothing once the
     * fragment is detached.
     */
    private void finishTest() {
        if (getActivity() != null) {
            ((MockTestActivity) getActivity()).showQuiz(questions);
        }
    }

    private void confirmSubmit() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to submit the Test ?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> finishTest())
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                }).show();
    }

    /**
     * Grades the current question and locks it. Mark-review hides, proceed appears, a non-empty
     * HTML label is shown as the explanation, and the adapter stops accepting edits.
     */
    private void showExplanation() {
        if (!currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank") && selectedAnswer == -1) {
            Toast.makeText(getActivity(), "Select an option to proceed", Toast.LENGTH_LONG).show();
            return;
        }
        if (currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank")) {
            final String userInput = fillBlankInput.getText().toString();
            currentQuestion.setImage(userInput);
        }
        proceedButton.setVisibility(View.VISIBLE);
        markReviewButton.setVisibility(View.GONE);
        String explanation = currentQuestion.getLabel();
        if (!explanation.isEmpty()) {
            explanationBox.setVisibility(View.VISIBLE);
            explanationBox.setText(getString(R.string.explanation_value, Html.fromHtml(explanation)));
        }
        answerAdapter.setEditable(false);
        showEvaluation();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        options = new ArrayList<>();
        questions = new ArrayList<>();
        // Detached, the questions list stays empty and the server-error toast is shown below.
        if (getActivity() != null) {
            questions = ((MockTestActivity) getActivity()).questions;
        }
        View rootView = inflater.inflate(R.layout.fragment_mock_test, container, false);
        questionNumber = (TextView) rootView.findViewById(R.id.test_question_number);
        answerList = (ListView) rootView.findViewById(R.id.test_answer_list);
        proceedButton = (Button) rootView.findViewById(R.id.test_proceed_button);
        nextButton = (Button) rootView.findViewById(R.id.test_next_question);
        prevButton = (Button) rootView.findViewById(R.id.test_prev_question);
        markReviewButton = (Button) rootView.findViewById(R.id.test_mfr_button);
        // The adapter receives answerListener's value at this moment, so setAnswerListener must be
        // called before the view is created to take effect.
        answerAdapter = new QuestionOptionsAdapter2(options, answerListener, this);
        answerList.setAdapter(answerAdapter);
        // The separate next button stays disabled and hidden. proceedButton drives forward
        // navigation.
        nextButton.setEnabled(false);
        nextButton.setVisibility(View.INVISIBLE);
        // Question text, fill-in field and image sit in a list header, and the explanation and
        // evaluation in a footer, so all of them scroll with the options.
        View listHeader = inflater.inflate(R.layout.custom_mock_test_list_header, container, false);
        questionBox = (TextView) listHeader.findViewById(R.id.test_question_box);
        fillBlankInput = (EditText) listHeader.findViewById(R.id.fill_blank_txt);
        questionImage = (ImageView) listHeader.findViewById(R.id.test_question_img);
        questionImage.setOnClickListener(view -> showZoomedImage(currentQuestion.getAuthor()));
        answerList.addHeaderView(listHeader);
        View listFooter = inflater.inflate(R.layout.custom_test_footer, container, false);
        explanationBox = (TextView) listFooter.findViewById(R.id.test_explanation_box);
        evalText = (TextView) listFooter.findViewById(R.id.eval_txt);
        answerList.addFooterView(listFooter);
        // With no questions the click listeners are never attached, leaving every button inert
        // behind the toast.
        if (questions.size() > 0) {
            lastAction = "onCreate";
            showQuestion();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_LONG).show();
            return rootView;
        }
        nextButton.setOnClickListener(view -> showNextQuestion());
        proceedButton.setOnClickListener(view -> showNextQuestion());
        prevButton.setOnClickListener(view -> showPrevQuestion());
        markReviewButton.setOnClickListener(view -> showExplanation());
        return rootView;
    }

    private void loadQuestionImage(String imgUrl) {
        // Picasso loads the URL asynchronously into the header image.
        Picasso.with(getActivity()).load(imgUrl).into(questionImage);
    }

    @Override
    public void onOptionChecked(int checked) {
        // Receives checks from the adapter, which was given this fragment as its check listener.
        // Only the index is recorded; no option state changes.
        selectedAnswer = checked;
    }

    /**
     * Grades only currentQuestion. It builds the result line and icon in the footer and returns
     * nothing.
     */
    private void showEvaluation() {
        int points = 0;
        boolean resultFlag = false;
        StringBuilder answer = new StringBuilder();
        CatalogEntry question = currentQuestion;
        if (question.getGroup().equalsIgnoreCase("fill-in-blank")) {
            final String userInput = question.getImage();
            final String correctInput = question.getSubtitle();
            // Empty input always grades as wrong. Otherwise case is ignored, so 'Paris' matches
            // 'paris'.
            if (!userInput.isEmpty() && userInput.equalsIgnoreCase(correctInput)) {
                resultFlag = true;
            }
        } else {
            ArrayList<Track> options = question.getTracks();
            int filledCount = 0;
            boolean wrongSelected = false;
            // correct only if every right option is selected, no other option is selected and at
            // least one right option exists
            for (int i = 0; i < options.size(); i++) {
                Track option = options.get(i);
                // progress 1 marks a correct option and duration 1 a chosen one. answer collects
                // the 1-based numbers of correct options, for example '#1#3'.
                if (option.getProgress() == 1) {
                    filledCount++;
                    answer.append("#").append(i + 1);
                    if (option.getDuration() == 1) {
                        points++;
                    }
                } else if (option.getDuration() == 1) {
                    wrongSelected = true;
                }
            }
            // Example with correct options 1 and 3: choosing 1 and 3 gives points 2 = filledCount
            // 2, correct. Choosing only 1 gives 1 vs 2, wrong. Also choosing 2 sets wrongSelected,
            // wrong.
            if (points > 0 && !wrongSelected) {
                if (points == filledCount) {
                    resultFlag = true;
                }
            }
        }
        evalText.setVisibility(View.VISIBLE);
        int img = R.drawable.ic_correct_ques;
        String correct = "", results;
        if (resultFlag) {
            results = getString(R.string.your_answer_is_correct);
        } else {
            results = getString(R.string.your_answer_is_incorrect_correct_answer);
            // A wrong option answer reveals text such as 'option #1#3'. Fill-in-blank reveals the
            // subtitle text instead.
            correct = "option " + answer;
            if (question.getGroup().equalsIgnoreCase("fill-in-blank")) {
                correct = question.getSubtitle();
            }
            img = R.drawable.ic_wrong_ques;
        }
        evalText.setText(getString(R.string.string_string, results, correct));
        evalText.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
    }

    private void showQuestion() {
        try {
            // Returns the screen to its unanswered state: options editable, proceed, explanation
            // and evaluation hidden, mark-review shown.
            answerAdapter.setEditable(true);
            proceedButton.setVisibility(View.GONE);
            explanationBox.setVisibility(View.GONE);
            evalText.setVisibility(View.GONE);
            markReviewButton.setVisibility(View.VISIBLE);
            selectedAnswer = -1;
            // An out-of-range index throws here. The catch records list size, index and last
            // action to Crashlytics instead of crashing.
            currentQuestion = questions.get(questionIndex);
            if (currentQuestion.getGroup().equalsIgnoreCase("fill-in-blank")) {
                // Restores any text typed earlier for this question.
                fillBlankInput.setText(currentQuestion.getImage());
                fillBlankInput.setVisibility(View.VISIBLE);
            } else {
                fillBlankInput.setVisibility(View.GONE);
            }
            if (currentQuestion.getAuthor() != null && !currentQuestion.getAuthor().isEmpty()) {
                questionImage.setVisibility(View.VISIBLE);
                loadQuestionImage(currentQuestion.getAuthor());
            } else {
                questionImage.setVisibility(View.GONE);
            }
            options.clear();
            // addAll copies references, so the adapter's list holds the question's own Track
            // objects and later setDuration calls change them.
            options.addAll(currentQuestion.getTracks());
            answerAdapter.setData(options, currentQuestion);
            // Shown 1-based, for example index 0 of 20 reads as question 1 of 20.
            questionNumber.setText(getString(R.string.question_count_of_total, (questionIndex + 1), questions.size()));
            questionBox.setText(Html.fromHtml(currentQuestion.getName()));
        } catch (Exception e) {
            Crashlytics.setString("test_crash_details", "s:" + questions.size() + ",c:" + questionIndex + ",o:" + lastAction);
            Crashlytics.logException(e);
        }
    }

    /**
     * Only reaches the adapter when called before onCreateView.
     */
    public void setAnswerListener(QuestionOptionsAdapter2.OptionClickListener answerListener) {
        this.answerListener = answerListener;
    }

    public void selectAnswer(int position) {
        try {
            // Also sets selectedAnswer, which unlocks proceed and mark-review even when a toggle
            // has just deselected the option.
            selectedAnswer = position;
            ArrayList<Track> options = currentQuestion.getTracks();
            int maxScore = currentQuestion.getCount();
            // 0 means single choice: select only this option; otherwise toggle it
            if (maxScore == 0) {
                for (int i = 0; i < options.size(); i++) {
                    final Track track = options.get(i);
                    // Example with 4 options and position 2: durations become 0, 0, 1, 0.
                    if (position == i) {
                        track.setDuration(1);
                    } else {
                        track.setDuration(0);
                    }
                    options.set(i, track);
                }
            } else {
                final Track track = options.get(position);
                // Multi-select flips only the tapped option, so tapping it twice clears it again.
                track.setDuration(track.getDuration() == 1 ? 0 : 1);
                options.set(position, track);
            }
            currentQuestion.setTracks(options);
            // Refreshes the adapter from the updated tracks so the new choice marks appear.
            answerAdapter.setData(currentQuestion.getTracks(), currentQuestion);
        } catch (Exception e) {
        }
    }

    private void showZoomedImage(String path) {
        // Shows the question's author URL in an AttachmentImageDialog.
        new AttachmentImageDialog(getActivity(), path, false).show();
    }
}
