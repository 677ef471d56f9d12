/*
 * Mutable holder for a postal address: street, city, country and postal code each have a getter
 * and a setter, while floor and house number have setters alone. Every field starts at its Java
 * default, null for strings and zero for the two ints, until a setter runs.
 */
package com.mobile.simplilearn.model;

public class Address2 {

    private String street;

    private String city;

    private String country;

    private int houseNumber;

    private String postalCode;

    private int floor;

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setHouseNumber(int houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
