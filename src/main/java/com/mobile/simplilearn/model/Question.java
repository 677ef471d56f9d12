/*
 * Serializable quiz question. It carries display text and a prompt, format and type strings, a
 * number and display order, scoring values, a list of Article choices and many behaviour flags.
 * Setters store each value unchanged. No method checks that the score bounds are ordered or that
 * correctAnswer matches any choice. Java serialization of a question also writes its choices list,
 * so every Article in it must be serializable. Hint, notes, penalty, the time limit and createdAt
 * have setters but no getters.
 */
package com.mobile.simplilearn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {

    private String text;

    /**
     * The prompt is held separately from the question text; both are free strings with their own
     * accessors.
     */
    private String prompt;
    private String format;
    /**
     * Question type is a free string, not an enum, so any value is accepted.
     */
    private String questionType;
    /**
     * Number and displayOrder are independent ints, so a question can be number 3 while showing
     * first.
     */
    private int number;
    private int displayOrder;
    private boolean required;
    private boolean attachable;
    private boolean randomized;
    private boolean multiple;
    /**
     * Bonus points and penalty are kept as given with no sign checks; a negative penalty is stored
     * as is.
     */
    private int bonusPoints;
    private int penalty;
    /**
     * These explicit false initializers equal the default the other boolean fields get implicitly.
     */
    private boolean graded = false;
    private boolean skipped = false;

    private boolean locked = false;

    /**
     * Point value and weight are separate ints, and nothing here multiplies or combines them.
     */
    private int pointValue;

    /**
     * Answer choices are Article objects held by reference; the list is null until setChoices is
     * called, and the caller's list is kept.
     */
    private ArrayList<Article> choices;

    private int sectionIndex;

    private int groupIndex;

    /**
     * Score bounds and passing score are separate ints, so setting minScore 0, passingScore 70 and
     * maxScore 50 stores all three without complaint.
     */
    private int minScore;

    private int maxScore;

    /**
     * Stored as given; zero cannot be told apart from a limit that was never set.
     */
    private int timeLimitSeconds;
    private int retryLimit;
    private String mediaUrl;

    private int estimatedSeconds;

    /**
     * The seed is only held here; nothing in this class shuffles choices or acts on the randomized
     * flag.
     */
    private int shuffleSeed;

    private int difficulty;

    private int gradeLevel;

    private String hint;

    private String feedback;

    private String explanation;

    private int passingScore;

    private String notes;

    private boolean hidden = false;
    /**
     * The correct answer is a plain string and is not linked to the choices list.
     */
    private String correctAnswer;
    /**
     * Scorable and graded are separate flags with no rule linking them.
     */
    private boolean scorable;
    private int weight;
    private long createdAt;

    public boolean isRandomized() {
        return randomized;
    }

    public boolean isGraded() {
        return graded;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isScorable() {
        return scorable;
    }

    public boolean isAttachable() {
        return attachable;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public ArrayList<Article> getChoices() {
        return choices;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getPointValue() {
        return pointValue;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setTimeLimitSeconds(int timeLimitSeconds) {
        this.timeLimitSeconds = timeLimitSeconds;
    }

    public String getFormat() {
        return format;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPassingScore(int passingScore) {
        this.passingScore = passingScore;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getNumber() {
        return number;
    }

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getBonusPoints() {
        return bonusPoints;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getEstimatedSeconds() {
        return estimatedSeconds;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public String getQuestionType() {
        return questionType;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setChoices(ArrayList<Article> choices) {
        this.choices = choices;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getWeight() {
        return weight;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setShuffleSeed(int shuffleSeed) {
        this.shuffleSeed = shuffleSeed;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setEstimatedSeconds(int estimatedSeconds) {
        this.estimatedSeconds = estimatedSeconds;
    }

    public int getShuffleSeed() {
        return shuffleSeed;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRandomized(boolean randomized) {
        this.randomized = randomized;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setGraded(boolean graded) {
        this.graded = graded;
    }

    public void setScorable(boolean scorable) {
        this.scorable = scorable;
    }

    public void setAttachable(boolean attachable) {
        this.attachable = attachable;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }
}
