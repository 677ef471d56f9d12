/*
 * Holds a first and last name, settable but not readable through this class.
 */
package com.mobile.simplilearn.model;

public class PersonName {

    private String firstName;

    private String lastName;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
