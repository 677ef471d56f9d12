package com.mobile.simplilearn.model;

/**
 * Referral data of the refer screen: first is the referral url, last the description text, city
 * the share subject, country the twitter text, email the award text and phone the share message.
 * Strings default to null until set.
 */
public class Profile {

    private String first;

    private String last;

    private String city;

    private String country;

    private String email;

    private String phone;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
