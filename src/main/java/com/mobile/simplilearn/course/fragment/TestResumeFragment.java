/*
 * Shows a test's state before it is continued, using the arguments: total questions, answered and
 * skipped counts, total duration and time left. The resume button and the paused layout both
 * continue the test through whichever activity hosts the fragment: TestInstructionsActivity starts
 * the test, TestPauseActivity runs its offline check, and any other host does nothing.
 */
package com.mobile.simplilearn.course.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.view.activity.TestInstructionsActivity;
import com.mobile.simplilearn.view.activity.TestPauseActivity;

public class TestResumeFragment extends Fragment {
    /**
     * Both values are in seconds. Each stays 0 when its argument is missing or not numeric.
     */
    private int durationSeconds = 0, timeLeftSeconds = 0;

    private void continueTest() {
        if (getActivity() instanceof TestInstructionsActivity) {
            ((TestInstructionsActivity) getActivity()).startTest();
        } else if (getActivity() instanceof TestPauseActivity) {
            ((TestPauseActivity) getActivity()).checkOfflineStatus();
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5, shown as
     * "01:02:05".
     */
    private String formatDuration(int val) {
        int hours = val / 3600;
        int minutes = (val % 3600) / 60;
        int seconds = val % 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Values from 1 to 9 get a leading zero (7 becomes "07"), 0 becomes "00", and values of 10 and
     * above are printed with all their digits, so 120 hours shows as "120".
     */
    private String padTwoDigits(int textValue) {
        String valueToSend = "";
        if (textValue == 0) {
            valueToSend = "00";
        } else {
            if ((textValue / 10) == 0) {
                valueToSend = "0" + textValue;
            } else valueToSend = String.valueOf(textValue);
        }
        return valueToSend;
    }

    public TestResumeFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test_resume, container, false);
        TextView questionNumber = rootView.findViewById(R.id.question_no_txt);
        TextView answeredQuestions = rootView.findViewById(R.id.answered_txt);
        TextView skippedQuestions = rootView.findViewById(R.id.skipped_val);
        TextView timeLeft = rootView.findViewById(R.id.time_left);
        TextView totalTime = rootView.findViewById(R.id.total_time);
        LinearLayout paused = rootView.findViewById(R.id.test_paused_layout);
        Button resume = rootView.findViewById(R.id.resume_test_btn);
        Bundle args = getArguments();
        if (args != null) {
            String totalQuestionsArgs = args.getString("QUIZ_TOTAL_QUESTIONS");
            String quizDuration = args.getString("QUIZ_DURATION");
            if (quizDuration != null && !quizDuration.isEmpty() && isNumeric(quizDuration)) {
                // Parsed as a double and truncated, so "90.5" becomes 90 seconds.
                durationSeconds = (int) Double.parseDouble(quizDuration);
            }
            String quizTimeLeft = args.getString("QUIZ_TIME_LEFT");
            if (quizTimeLeft != null && !quizTimeLeft.isEmpty() && isNumeric(quizTimeLeft)) {
                timeLeftSeconds = (int) Double.parseDouble(quizTimeLeft);
            }
            // getInt returns 0 when a count is absent.
            int skippedQuestionsArgs = args.getInt("QUIZ_SKIPPED_QUESTION");
            int answeredQuestionsArgs = args.getInt("QUIZ_ANSWERED_QUESTION");
            questionNumber.setText(totalQuestionsArgs);
            answeredQuestions.setText(String.valueOf(answeredQuestionsArgs));
            skippedQuestions.setText(String.valueOf(skippedQuestionsArgs));
            if (durationSeconds > 0) {
                //Show the Duration of the time
                if (durationSeconds < 3600) {
                    totalTime.setText(getString(R.string.time_remaining_of_secs, (durationSeconds / 60)));
                } else {
                    //Test takes hours to complete
                    int hours = durationSeconds / 3600;
                    String durValueHours = "hr";
                    if (hours > 1) { //More than one hour
                        durValueHours = "hrs";
                    }
                    totalTime.setText(getString(R.string.time_remaining_of_mins_secs, hours, durValueHours));
                }
            }
        }
        // Runs even without arguments, in which case it shows "00:00:00".
        timeLeft.setText(formatDuration(timeLeftSeconds));
        resume.setOnClickListener((View v) -> continueTest());
        paused.setOnClickListener((View v) -> continueTest());
        return rootView;
    }

    private static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");
    }
}
