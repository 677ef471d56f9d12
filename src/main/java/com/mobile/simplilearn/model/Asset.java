/*
 * Mutable record for an asset. It holds source code, name, subject, body and author text, plus
 * integer settings: length bounds, max count, version, priority, rank, review count and depth.
 * Values are stored exactly as passed. Body, author, rank, review count, the two length bounds and
 * max count are write-only here; the other fields also have getters.
 */
package com.mobile.simplilearn.model;

public class Asset {

    private String sourceCode;

    private int priority;

    private String subject;

    /**
     * The lower bound is kept independently of maxLength, so a caller that sets 10 here and 5 as
     * the maximum gets both stored unchanged.
     */
    private int minLength;

    private int maxLength;

    private int version;

    private int maxCount;

    private String name;

    private String body;

    private String author;

    private int rank;

    private int reviewCount;

    private int depth;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public int getVersion() {
        return version;
    }

    public int getDepth() {
        return depth;
    }

    public String getSubject() {
        return subject;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
