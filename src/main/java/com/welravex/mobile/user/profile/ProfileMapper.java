/*
 * Turns an API User into the FormInfo that the profile form shows. Text fields are copied as they
 * are, gender codes become display words, and birthdates change from yyyy-MM-dd to dd/MM/yyyy.
 */
package com.welravex.mobile.user.profile;

import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.api.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfileMapper {

    public FormInfo map(User user) {
        String birthdate = mapBirthdate(user.getBirthdate());
        String gender = mapGender(user.getGender());

        return new FormInfo.Builder()
            .setName(user.getName())
            .setSurname(user.getSurName())
            .setEmail(user.getEmail())
            .setGender(gender)
            .setPhone(user.getPhone())
            .setCountry(user.getCountry())
            .setProvince(user.getProvince())
            .setDistrict(user.getDistrict())
            .setBirthdate(birthdate)
            .build();
    }

    /**
     * A null gender and "M" in any case both give Masculino; any other value, such as "F" or "x",
     * gives Femenino.
     */
    private String mapGender(String gender) {
        if (gender == null) {
            return "Masculino";
        }
        return gender.equalsIgnoreCase("M") ? "Masculino" : "Femenino";
    }

    /**
     * Returns null for a null or unparseable date. For example, "1990-07-15" becomes "15/07/1990",
     * while "15/07/1990" fails to parse and yields null.
     */
    private String mapBirthdate(String date) {
        if (date == null) {
            return null;
        }

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar originalCalendar = Calendar.getInstance();
        try {
            originalCalendar.setTime(originalFormat.parse(date));
            Date formattedDate = originalCalendar.getTime();
            SimpleDateFormat endFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return endFormat.format(formattedDate);
        } catch (ParseException err) {
            return null;
        }

    }
}
