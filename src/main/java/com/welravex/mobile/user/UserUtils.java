/*
 * Static input checks with inclusive bounds: a field of 3 or 30 characters passes, and so does a
 * password of 8 or 15.
 */
package com.welravex.mobile.user;

public class UserUtils {

    public static boolean isEmailValid(String email) {
        return email.contains("@");
    }

    public static boolean isFieldValid(String value) {
        return value.length() >= 3 && value.length() <= 30;
    }

    public static boolean isPasswordValid(String password) {
        return password.length()>=8 && password.length()<=15;
    }
}
