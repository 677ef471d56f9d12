/*
 * Drives the daily quiz end to end over HTTP with OkHttp against a back end on a free port,
 * parsing each reply with Gson into the app's quiz models. It fetches quiz 12 for user 101 and
 * collects every answer the questions flag as correct, as question:answer pairs. It then submits
 * them, checks the scored result, round-trips that result through a Parcel, and repeats the same
 * submission to see it refused. The order matters: the submission uses ids read from the
 * questions, and the refusal follows the first submission.
 */
package com.mobile.newArch.model.network.daily_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.mobile.newArch.model.network.daily_quiz.questions.DailyQuizAnswers;
import com.mobile.newArch.model.network.daily_quiz.questions.DailyQuizQuestions;
import com.mobile.newArch.model.network.daily_quiz.questions.DailyQuizQuestionsResponse;
import com.mobile.newArch.model.network.daily_quiz.result.DailyQuizSubmitAnswerResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The daily quiz models read what the back-end stand-in sends: today's questions, then the scored result, which survives a parcel. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuizModelsTest {
    private BackendServer backend;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() {
        // Port 0 lets the server choose a free port, which backend.port() reads back when the URLs
        // are built.
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String call(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            // try-with-resources closes the response once its body is read as a string; the caller
            // parses it.
            return response.body().string();
        }
    }

    @Test
    public void rightAnswersWinThePrizeAndASecondTryIsRefused() throws Exception {
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        String looper = "http://127.0.0.1:" + backend.port() + "/looper/";
        // The fetch carries the user id, key and version code 110 in its path; the submission
        // sends 120, and the expected update flag differs between the two replies.
        DailyQuizQuestionsResponse quiz = new Gson().fromJson(
                call(new Request.Builder().url(looper + "daily-quiz/userId/101/serverAccessKey/" + key + "/versionCode/110").build()),
                DailyQuizQuestionsResponse.class);
        assertEquals(12, (int) quiz.getQuizNumber());
        assertTrue(quiz.isUpdateAvailable());
        assertEquals(2, quiz.getQuestions().size());
        assertEquals(3, quiz.getCorrectAnswerTitle().size());

        List<String> picks = new ArrayList<>();
        for (DailyQuizQuestions question : quiz.getQuestions()) {
            assertEquals("12", question.getQuizNo());
            // Every answer flagged as correct is kept, so a question with several correct answers
            // adds several pairs, all sent comma-joined in one form field.
            for (DailyQuizAnswers answer : question.getAnswers()) {
                if (answer.isCorrect()) {
                    picks.add(question.getId() + ":" + answer.getId());
                }
            }
        }
        Request submit = new Request.Builder().url(looper + "daily-quiz-submit").post(new FormBody.Builder()
                .add("userId", "101").add("serverAccessKey", key).add("quizNumber", "12")
                .add("answers", String.join(",", picks)).add("versionCode", "120").build()).build();
        DailyQuizSubmitAnswerResponse result = new Gson().fromJson(call(submit), DailyQuizSubmitAnswerResponse.class);
        assertTrue(result.getPassed());
        assertEquals(2, (int) result.getScore());
        assertFalse(result.isUpdateAvailable());
        assertEquals(50, (int) result.getResultMessageInfo().getPrizeAmount());
        assertEquals("share", result.getOtherActionsInfo().getActions().get(0).getActionType());

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before CREATOR reads it back, and the rebuilt
        // object must compare equal to the one written.
        parcel.setDataPosition(0);
        assertEquals(result, DailyQuizSubmitAnswerResponse.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        String again = call(submit);
        // The same form sent again gives status -1, checked in the raw JSON text rather than
        // parsed.
        assertTrue(again, again.contains("\"status\":-1"));
    }
}
