/*
 * Reads quiz progress from the "data" object: question count, duration and time left kept as text,
 * plus the start question and the skipped and answered counts as ints.
 */
package com.mobile.simplilearn.response;

import org.json.JSONObject;

public class QuizStatusResponse extends ApiResponse {

    private String duration;
    private String numberOfQuestions;
    private String timeLeft;
    private int startQuestion;
    private int skipped;
    private int answered;

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);
        try {
            // Keys are read in order; a missing one stops the rest, leaving later fields at their
            // previous values, null or 0 on first use.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            numberOfQuestions = dataObject.getString("numberOfQuestions");
            duration = dataObject.getString("duration");
            timeLeft = dataObject.getString("timeLeft");
            startQuestion = dataObject.getInt("startQuestion");
            skipped = dataObject.getInt("skipped");
            answered = dataObject.getInt("answered");
        } catch (Exception ignore) {
        }
    }

    public String getDuration() {
        return duration;
    }

    public String getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public int getSkipped() {
        return skipped;
    }

    public int getStartQuestion() {
        return startQuestion;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public int getAnswered() {
        return answered;
    }
}
