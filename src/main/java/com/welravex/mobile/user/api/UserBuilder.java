package com.welravex.mobile.user.api;

import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.data.Builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a server JSON body into a User that holds the profile fields, the server errors, or both.
 */
public class UserBuilder extends Builder {
    public UserBuilder(Application application) {
        super(application);
    }

    private User internalBuild(String data) throws JSONException {

        // A null body gives null, the same result as a parse failure.
        if (data == null)
            return null;

        JSONObject object = new JSONObject(data);
        User u = null;
        // When "data" is missing or is not an object, no User is made here. A User made only for
        // errors may still follow.
        if (object.has("data") && object.optJSONObject("data") != null) {

            JSONObject obje = object.getJSONObject("data");

            u = new User();

            if (obje.has("userId")) {
                // userId is read as an int. A non-numeric value throws, and build() then returns
                // null.
                u.setId(String.valueOf(obje.getInt("userId")));
            }
            if (obje.has("name")) {
                u.setName(obje.getString("name"));
            }
            if (obje.has("surname")) {
                u.setSurName(obje.getString("surname"));
            }
            if (obje.has("nick")) {
                u.setNick(obje.getString("nick"));
            }
            if (obje.has("email")) {
                u.setEmail(obje.getString("email"));
            }
            if (obje.has("emailValidated")) {
                u.setEmailValidated(obje.getBoolean("emailValidated"));
            }
            if (obje.has("active")) {
                u.setActive(obje.getBoolean("active"));
            }
            if (obje.has("sex")) {
                u.setGender(obje.getString("sex"));
            }
            if (obje.has("phoneNumber")) {
                u.setPhone(obje.getString("phoneNumber"));
            }
            if (obje.has("country")) {
                u.setCountry(obje.getString("country"));
            }
            if (obje.has("province")) {
                u.setProvince(obje.getString("province"));
            }
            if (obje.has("district")) {
                u.setDistrict(obje.getString("district"));
            }
            if (obje.has("birthDate")) {
                u.setBirthdate(obje.getString("birthDate"));
            }
        }

        // The "errors" entries are attached even when "data" was parsed, so callers must check for
        // them before treating the result as a login.
        if (object.optJSONArray("errors") != null && object.optJSONArray("errors").length() > 0) {
            if (u == null)
                u = new User();

            JSONArray errorsArray = object.getJSONArray("errors");
            List<HashMap<String, String>> errorList = new ArrayList<>();
            for (int j = 0; j < errorsArray.length(); j++) {
                JSONObject errorObject = errorsArray.getJSONObject(j);

                HashMap<String, String> serverError = new HashMap<>();
                // Only the keys present in the entry are stored, so lookups on the map can return
                // null.
                if (errorObject.has("errorCode"))
                    serverError.put("errorCode", errorObject.getString("errorCode"));
                if (errorObject.has("errorMessage"))
                    serverError.put("errorMessage", errorObject.getString("errorMessage"));
                if (errorObject.has("param"))
                    serverError.put("param", errorObject.getString("param"));

                errorList.add(serverError);
            }
            u.setServerErrors(errorList);
        }
        return u;
    }

    /**
     * Every exception is swallowed. Callers treat null as "unparseable response".
     */
    public User build(String data) {
        User u = null;
        try {
            u = internalBuild(data);
        } catch (Exception e) {
        }
        return u;
    }
}
