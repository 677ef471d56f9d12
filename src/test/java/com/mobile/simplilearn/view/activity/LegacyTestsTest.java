/*
 * Runs the legacy chapter test and mock test screens under Robolectric against a BackendServer. It
 * asserts both what the screens show and what ForumAndTestEndpoints reports the server stored.
 * Each flow opens the course through LegacyScreens.openCourse and waits for the syllabus. It then
 * hands each started intent to the next activity: instructions, questions, pause, summary or
 * explanation for the chapter test, or the mock test screen. The answer, skip and clickPositive
 * helpers each wait before the next step, because answers and confirmations go through the server
 * asynchronously.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.content.storage.DatabaseHelper;

import backend.BackendServer;
import backend.ForumAndTestEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The legacy chapter test and mock test against the back-end stand-in, each opened from the
 * syllabus of a course the learner opens from My learning: a chapter test runs from its
 * instructions to the summary whose score the stand-in computed, pauses and resumes where it was
 * left, and explains each question; a mock test runs from its preparation page to the result it
 * submits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyTestsTest {
    /**
     * Started before each test and stopped after it. One test stops it early to make the pause
     * screen's load fail.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        // Drops the static database helper, so each test opens its own helper instead of one a
        // previous test left behind.
        DatabaseHelper.resetInstance();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aChapterTestRunsFromItsInstructionsToTheScoredSummary() {
        // takeChapterTest answers question 1 right, skips question 2 and types LEN for question 3.
        TestSummaryActivity summary = takeChapterTest();
        assertEquals("3", text(summary, R.id.totalQuestionText));
        assertEquals("2", text(summary, R.id.correctQuestionsText));
        // 2 correct out of 3 is 66.67%, shown to one decimal place as 66.7%.
        assertEquals("66.7%", text(summary, R.id.percentageText));
        assertEquals("Python Basics: Chapter 1 Test", summary.getSupportActionBar().getTitle().toString());
        // The server holds the score for user 101 and test 601 as correct answers out of the
        // total.
        assertEquals("2/3", ForumAndTestEndpoints.tests(backend).chapterScore("101", "601"));
    }

    @Test
    public void aPausedChapterTestResumesAtTheNextQuestion() {
        TestQuestionsActivity test = startQuestions();
        // Question 1 is answered and question 2 is skipped, so the pause should report the third
        // question as next.
        answer(test, 0);
        skip(test);
        // Back asks the learner to confirm leaving. Confirming pauses the test on the server and
        // starts the pause screen.
        test.onBackPressed();
        clickPositive();
        Intent paused = waitForStart(test);
        assertEquals(TestPauseActivity.class.getName(), paused.getComponent().getClassName());
        assertTrue(ForumAndTestEndpoints.tests(backend).paused("101", "601"));

        TestPauseActivity pause = Robolectric.buildActivity(TestPauseActivity.class, paused).setup().get();
        // The pause screen fills in once its counts have loaded, and the resume button exists only
        // from then on.
        waitFor(() -> pause.findViewById(R.id.resume_test_btn) != null);
        // The test resumes at question 3, with one question answered and one skipped.
        assertEquals("3", text(pause, R.id.question_no_txt));
        assertEquals("1", text(pause, R.id.answered_txt));
        assertEquals("1", text(pause, R.id.skipped_val));
        pause.findViewById(R.id.resume_test_btn).performClick();
        Intent resumed = waitForStart(pause);
        // The resumed intent carries QUIZ_RESUME 1. The questions screen built from it lands on
        // 3/3, and the server's paused flag is cleared.
        assertEquals(1, resumed.getIntExtra("QUIZ_RESUME", 0));
        TestQuestionsActivity again = Robolectric.buildActivity(TestQuestionsActivity.class, resumed).setup().get();
        waitFor(() -> "3/3".equals(text(again, R.id.test_question_number)));
        assertTrue(!ForumAndTestEndpoints.tests(backend).paused("101", "601"));
    }

    @Test
    public void aPauseScreenWhoseCountsCouldNotBeLoadedCloses() {
        TestQuestionsActivity test = startQuestions();
        answer(test, 0);
        test.onBackPressed();
        clickPositive();
        Intent paused = waitForStart(test);
        // Stopping the server at this point makes the pause screen's count request fail.
        backend.stop();
        TestPauseActivity pause = Robolectric.buildActivity(TestPauseActivity.class, paused).setup().get();
        // On that failure the screen finishes without ever showing its resume button.
        waitFor(pause::isFinishing);
        assertNull(pause.findViewById(R.id.resume_test_btn));
    }

    @Test
    public void aChapterTestIsAnsweredAfterTheScreenIsRecreated() {
        TestQuestionsActivity test = startQuestions();
        // A second questions screen from the same intent, built through a controller so that it
        // can be recreated.
        ActivityController<TestQuestionsActivity> screen = Robolectric.buildActivity(TestQuestionsActivity.class, test.getIntent()).setup();
        waitFor(() -> "1/3".equals(text(screen.get(), R.id.test_question_number)));
        // recreate destroys and rebuilds the activity. The new instance must reload to 1/3 and
        // still accept an answer.
        TestQuestionsActivity again = screen.recreate().get();
        waitFor(() -> "1/3".equals(text(again, R.id.test_question_number)));
        answer(again, 0);
    }

    @Test
    public void aQuestionIsNotSubmittedWithoutAChosenOption() {
        TestQuestionsActivity test = startQuestions();
        // With no option chosen, the submit is refused with a toast and the question number stays
        // at 1/3.
        test.findViewById(R.id.submit_btn).performClick();
        // Idling 300 ms gives the toast time to show.
        idleFor(300);
        assertEquals("Select an option to proceed", ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", text(test, R.id.test_question_number));
        // The answered-questions button reports that nothing has been answered yet.
        test.findViewById(R.id.answered_question_btn).performClick();
        waitFor(() -> "No Questions answered yet!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSummaryOpensEachQuestionsExplanation() {
        TestSummaryActivity summary = takeChapterTest();
        GridView grid = summary.findViewById(R.id.test_summary_grid);
        // Grid cell 0 is question 1.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent opened = waitForStart(summary);
        TestExplanationActivity explanation = Robolectric.buildActivity(TestExplanationActivity.class, opened).setup().get();
        // The bar title gives the verdict, and question 1 was answered right.
        waitFor(() -> "Correct Answer".equals(String.valueOf(explanation.getSupportActionBar().getTitle())));
        assertEquals("Which keyword defines a function?", text(explanation, R.id.test_question_box));
        assertEquals("Explanation: A function is defined with def; lambda makes an anonymous function expression.",
                text(explanation, R.id.test_explanation_box));

        explanation.findViewById(R.id.test_next_question).performClick();
        // Next moves to question 2, which was skipped, then to question 3. Its typed LEN counts as
        // correct against len, so the comparison ignores case.
        waitFor(() -> "Skipped".equals(String.valueOf(explanation.getSupportActionBar().getTitle())));
        explanation.findViewById(R.id.test_next_question).performClick();
        waitFor(() -> "Correct Answer".equals(String.valueOf(explanation.getSupportActionBar().getTitle())));
        assertEquals("Your answer: LEN", text(explanation, R.id.answered_txt));
        assertEquals("Correct answer: len", text(explanation, R.id.correct_txt));
    }

    @Test
    public void aMockTestRunsFromItsPreparationToTheSubmittedResult() {
        // the syllabus's CSV chapter is the mock test
        CourseDetailsActivity page = LegacyScreens.openCourse("Data Science with Python").get();
        ExpandableListView syllabus = syllabus(page);
        // Group 1, child 1 of the syllabus opens MockTestActivity rather than a lesson.
        syllabus.getExpandableListAdapter().getChildView(1, 1, false, null, syllabus).findViewById(R.id.topic_box).performClick();
        Intent intent = waitForStart(page);
        assertEquals(MockTestActivity.class.getName(), intent.getComponent().getClassName());
        MockTestActivity mock = Robolectric.buildActivity(MockTestActivity.class, intent).setup().get();
        waitFor(() -> "Question 1 of 3".equals(text(mock, R.id.test_question_number)));
        ListView options = mock.findViewById(R.id.test_answer_list);
        // question 1: "break" is right, and checking it shows so
        options.getAdapter().getView(2, null, options).findViewById(R.id.answer_options_text).performClick();
        mock.findViewById(R.id.test_mfr_button).performClick();
        assertEquals("Your answer is correct", text(mock, R.id.eval_txt));
        mock.findViewById(R.id.test_proceed_button).performClick();
        // question 2 wants str and list: only str is chosen
        waitFor(() -> "Question 2 of 3".equals(text(mock, R.id.test_question_number)));
        // Only row 1 is chosen while two options are right, so the answer is marked wrong.
        options.getAdapter().getView(1, null, options).findViewById(R.id.answer_options_text).performClick();
        mock.findViewById(R.id.test_mfr_button).performClick();
        assertEquals("Your answer is incorrect. Correct answer: option #1#3", text(mock, R.id.eval_txt));
        mock.findViewById(R.id.test_proceed_button).performClick();
        // Question 3 is typed, and the test is submitted and confirmed.
        typeTheLastAnswerAndSubmit(mock);
        // Questions 1 and 3 are right out of 3. 2/3 is 66.67, which is shown and stored as the
        // whole number 66, and that result passes.
        assertEquals("Your score: 66%", text(mock, R.id.percentage_obtained_text));
        assertEquals("Result: Passed", text(mock, R.id.test_status_text));
        // The result stored for user 101 and mock test 701 matches what the screen shows.
        JsonObject stored = ForumAndTestEndpoints.tests(backend).mockResult("101", 701);
        assertEquals(2, stored.get("correct").getAsInt());
        assertEquals(66, stored.get("percentage").getAsInt());
        assertTrue(stored.get("passed").getAsBoolean());
    }

    @Test
    public void choosingEveryOptionOfAMockQuestionIsNotARightAnswer() {
        CourseDetailsActivity page = LegacyScreens.openCourse("Data Science with Python").get();
        ExpandableListView syllabus = syllabus(page);
        syllabus.getExpandableListAdapter().getChildView(1, 1, false, null, syllabus).findViewById(R.id.topic_box).performClick();
        MockTestActivity mock = Robolectric.buildActivity(MockTestActivity.class, waitForStart(page)).setup().get();
        waitFor(() -> "Question 1 of 3".equals(text(mock, R.id.test_question_number)));
        ListView options = mock.findViewById(R.id.test_answer_list);
        // Question 1 is answered right, as in the test above.
        options.getAdapter().getView(2, null, options).findViewById(R.id.answer_options_text).performClick();
        mock.findViewById(R.id.test_mfr_button).performClick();
        mock.findViewById(R.id.test_proceed_button).performClick();
        // question 2 wants str and list: str, set and list are all chosen
        waitFor(() -> "Question 2 of 3".equals(text(mock, R.id.test_question_number)));
        // Rows 1 to 3 are all chosen: the two right options plus the set option.
        for (int i = 1; i <= 3; i++) {
            options.getAdapter().getView(i, null, options).findViewById(R.id.answer_options_text).performClick();
        }
        mock.findViewById(R.id.test_mfr_button).performClick();
        // Choosing more options than the right ones is marked wrong, with the same correct-answer
        // text.
        assertEquals("Your answer is incorrect. Correct answer: option #1#3", text(mock, R.id.eval_txt));
        mock.findViewById(R.id.test_proceed_button).performClick();
        typeTheLastAnswerAndSubmit(mock);
        // Only question 2 differs from the previous test, so the score is again 66%.
        assertEquals("Your score: 66%", text(mock, R.id.percentage_obtained_text));
    }

    /** Instructions, then question 1 right, question 2 skipped and question 3 typed, then submitted. */
    private TestSummaryActivity takeChapterTest() {
        TestQuestionsActivity test = startQuestions();
        answer(test, 0);
        // Skipping moves on to question 3, a fill-in-the-blank question.
        skip(test);
        ((EditText) test.findViewById(R.id.fill_blank_txt)).setText("LEN");
        // Submitting the last question asks for confirmation, which clickPositive gives, and only
        // then does the summary start.
        test.findViewById(R.id.submit_btn).performClick();
        clickPositive();
        Intent summary = waitForStart(test);
        assertEquals(TestSummaryActivity.class.getName(), summary.getComponent().getClassName());
        return Robolectric.buildActivity(TestSummaryActivity.class, summary).setup().get();
    }

    /** The course's syllabus, once its lessons and its chapter tests are listed. */
    private static ExpandableListView syllabus(CourseDetailsActivity page) {
        // The adapter is set once the syllabus loads. It lists three groups once both the lessons
        // and the chapter tests have arrived.
        ExpandableListView list = page.findViewById(R.id.section_expandable_list);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        return list;
    }

    /** The chapter test of the course's syllabus, from its instructions to its first question. */
    private TestQuestionsActivity startQuestions() {
        CourseDetailsActivity page = LegacyScreens.openCourse("Data Science with Python").get();
        ExpandableListView syllabus = syllabus(page);
        // Group 2 holds the chapter tests, and child 0 is the one used throughout.
        View row = syllabus.getExpandableListAdapter().getChildView(2, 0, false, null, syllabus);
        assertEquals("Python Basics: Chapter 1 Test", ((TextView) row.findViewById(R.id.test_title)).getText().toString());
        row.findViewById(R.id.test_box).performClick();
        TestInstructionsActivity instructions = Robolectric.buildActivity(TestInstructionsActivity.class, waitForStart(page)).setup().get();
        ListView list = instructions.findViewById(R.id.instructions_list);
        // The instructions list has four entries once the test's details have loaded, and those
        // details include the 15-minute time.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("15 mins", text(instructions, R.id.time_value_txt));
        instructions.findViewById(R.id.start_test_btn).performClick();
        TestQuestionsActivity test = Robolectric.buildActivity(TestQuestionsActivity.class, waitForStart(instructions)).setup().get();
        // Question 1 of 3 showing means the questions have loaded.
        waitFor(() -> "1/3".equals(text(test, R.id.test_question_number)));
        // the bar shows the test's title once it has opened
        assertEquals("Python Basics: Chapter 1 Test", ((TextView) test.getSupportActionBar().getCustomView().findViewById(R.id.bar_title)).getText().toString());
        return test;
    }

    /** Taps an option of the shown question and submits it, once the stand-in has saved it. */
    private void answer(TestQuestionsActivity test, int option) {
        ListView options = test.findViewById(R.id.test_answer_list);
        // Adapter rows are one ahead of option numbers, so option 0 is row 1.
        options.getAdapter().getView(option + 1, null, options).findViewById(R.id.answer_options_text).performClick();
        test.findViewById(R.id.submit_btn).performClick();
        // The next step waits until the answer is saved.
        waitForSaved(test);
    }

    private void skip(TestQuestionsActivity test) {
        test.findViewById(R.id.test_skip_btn).performClick();
        waitForSaved(test);
    }

    private void waitForSaved(TestQuestionsActivity test) {
        // The submit button's text changes to submit_proceed once the server has saved the answer
        // or skip, and that change is the saved signal.
        waitFor(() -> test.getString(R.string.submit_proceed).equals(text(test, R.id.submit_btn)));
    }

    /** Question 3 of the mock test typed, then the test submitted and its result shown. */
    private void typeTheLastAnswerAndSubmit(MockTestActivity mock) {
        // This is reached only after the learner has proceeded from question 2.
        waitFor(() -> "Question 3 of 3".equals(text(mock, R.id.test_question_number)));
        ((EditText) mock.findViewById(R.id.fill_blank_txt)).setText("**");
        // Checks the typed answer. Proceeding from the last question then asks to submit, and
        // clickPositive confirms it.
        mock.findViewById(R.id.test_mfr_button).performClick();
        mock.findViewById(R.id.test_proceed_button).performClick();
        clickPositive();

        // The result container may not exist until the result is shown, so it is null-checked
        // before its visibility is read.
        waitFor(() -> mock.findViewById(R.id.test_result_container) != null
                && mock.findViewById(R.id.test_result_container).getVisibility() == View.VISIBLE);
    }

    private void clickPositive() {
        // Waits until an alert dialog is actually showing, not just created.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles 100 ms so the positive button's handler runs before the caller continues.
        idleFor(100);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null for a missing view, so a poll that runs before the layout loads returns
        // false instead of throwing.
        return view == null ? null : view.getText().toString();
    }
}
