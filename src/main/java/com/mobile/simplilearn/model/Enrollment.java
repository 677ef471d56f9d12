/*
 * Record for an enrollment in a course batch. It holds course title and code, instructor, batch,
 * schedule and location text, seat and capacity counts, and a creation time. Title, instructor,
 * schedule and location can be read back, while code, batch, the counts and the time are only set.
 */
package com.mobile.simplilearn.model;

public class Enrollment {

    private String courseTitle;
    private String courseCode;

    private String instructorName;

    private String batch;

    private String schedule;

    /**
     * Seats and capacity are separate ints that nothing here relates, so 30 seats against a
     * capacity of 25 are both stored as given.
     */
    private int seats;

    private int capacity;

    private String location;

    private long createdAt;

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getLocation() {
        return location;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setInstructorName(String instructorName) {
        this.instructorName = instructorName;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
