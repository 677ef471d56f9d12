package com.mobile.simplilearn.model;

/**
 * One row of the SyncTime table: watch time not yet sent to the server. The names do not fit
 * what they hold: street is the start time, city the time spent, zip the current slide, phone the
 * total slides, name the sco id, email the section id, country the session id and mobile the video
 * type ("HTML", "MP4"). Strings default to null until set.
 */
public class Address {

    private String street;

    private String city;

    private String zip;

    private String phone;

    private String name;

    private String email;

    private String country;

    private String mobile;

    /**
     * The row id in the SyncTime table; 0 until set.
     */
    private int version;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
