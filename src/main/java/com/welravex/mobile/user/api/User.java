/*
 * Holds a user account as plain mutable properties: a no-argument constructor, then one getter and
 * setter per field, with no validation or conversion, so values such as gender and birthdate stay
 * the server's strings. Fields are independent and need only be set before they are read.
 */
package com.welravex.mobile.user.api;

import java.util.HashMap;
import java.util.List;

/**
 * A user account as UserBuilder reads it from the server, with the server errors if any.
 */
public class User {
    private String id;
    private String name;
    private String surName;
    private String nick;
    private String email;
    /**
     * A primitive flag, so a value never set reads false rather than null.
     */
    private boolean emailValidated;
    /**
     * Like emailValidated, false unless set.
     */
    private boolean active;
    private String gender;
    private String phone;
    private String country;
    private String province;
    private String district;
    /**
     * Kept as raw text; nothing here parses it, so callers that need a date must parse it
     * themselves.
     */
    private String birthdate;
    // Stays null when the server listed no errors; callers check for null.
    private List<HashMap<String, String>> serverErrors;

    /**
     * Leaves every String field and the error list null and both flags false until the setters
     * run.
     */
    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailValidated() {
        return emailValidated;
    }

    public void setEmailValidated(boolean emailValidated) {
        this.emailValidated = emailValidated;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The server "sex" value, "M" or "F".
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * The server "birthDate" value, "yyyy-MM-dd".
     */
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<HashMap<String, String>> getServerErrors() {
        return serverErrors;
    }

    /**
     * Stores the given reference as is; passing null means no server errors, as the field note
     * says.
     */
    public void setServerErrors(List<HashMap<String, String>> serverErrors) {
        this.serverErrors = serverErrors;
    }
}
