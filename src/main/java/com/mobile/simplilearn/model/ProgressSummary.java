/*
 * Snapshot of progress: completed, total and remaining counts, a score out of a maximum score, a
 * status string, a label, a note, a detail and a timestamp. Each value is set on its own, and note
 * and timestamp have setters only.
 */
package com.mobile.simplilearn.model;

public class ProgressSummary {

    private int completed;

    private int total;

    /**
     * Not computed from total minus completed. A caller recording 7 of 10 done must also set
     * remaining to 3, or it stays zero.
     */
    private int remaining;

    private String status;

    private String note;

    private long timestamp;

    private String label;

    private int score;

    private int maxScore;

    private String detail;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public int getTotal() {
        return total;
    }

    public int getCompleted() {
        return completed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
