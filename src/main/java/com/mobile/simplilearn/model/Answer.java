/*
 * Holds one answer: its text, a position, two separate integer values called score and points, and
 * a reference to the Question it belongs to. Setters store values as given, with no range checks.
 */
package com.mobile.simplilearn.model;

public class Answer {

    private String text;

    private int position;

    private int score;

    private int points;

    /**
     * Held by plain assignment; setting it does not add this answer to anything inside the
     * Question.
     */
    private Question question;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
