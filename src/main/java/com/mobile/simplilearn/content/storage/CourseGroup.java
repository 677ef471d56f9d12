/*
 * Serializable holder that groups a list of Course2 entries with one Module and two counters, rank
 * and total, all set through plain setters.
 */
package com.mobile.simplilearn.content.storage;

import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.Module;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseGroup implements Serializable {
    /**
     * Both counters stay 0 until they are set, and nothing here ties total to the size of courses.
     */
    private int rank, total;
    private Module lecture;
    private ArrayList<Course2> courses;

    public void setLecture ( Module lecture ) {
        this.lecture = lecture;
    }
    
    public Module getLecture(){
    	return lecture;
    }

    public int getRank() {
        return rank;
    }

    public int getTotal() {
        return total;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getCourses.
     */
    public void setCourses ( ArrayList<Course2> courses ) {
        this.courses = courses;
    }
    
    public ArrayList<Course2> getCourses() {
    	return courses;
    }
}
