/*
 * Contract for objects that can report whether they are completed.
 */
package com.mobile.simplilearn.model;

public interface Trackable {

    public boolean isCompleted ();
}
