/*
 * Parses a server JSON response into a User, copying fields from the "data" object and collecting
 * any "errors" entries as string maps on the same User. internalBuild does the parsing and may
 * throw on malformed or wrongly typed JSON. build is the public entry point; it swallows every
 * exception and returns null instead, so callers treat null as an unusable response.
 */
package com.welravex.mobile.user.api;

import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.data.Builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBuilder extends Builder {
    public UserBuilder(Application application) {
        super(application);
    }

    /**
     * Returns null for null input, and also when the body has neither a non-null data object nor a
     * non-empty errors array.
     */
    private User internalBuild(String data) throws JSONException {

        if (data == null)
            return null;

        JSONObject object = new JSONObject(data);
        User user = null;
        if (object.has("data") && object.optJSONObject("data") != null) {

            JSONObject userData = object.getJSONObject("data");

            user = new User();

            // userId is read as an int and stored as text; a value that cannot be read as an int
            // throws, and through build the whole result becomes null.
            if (userData.has("userId")) {
                user.setId(String.valueOf(userData.getInt("userId")));
            }
            if (userData.has("name")) {
                user.setName(userData.getString("name"));
            }
            if (userData.has("surname")) {
                user.setSurName(userData.getString("surname"));
            }
            if (userData.has("nick")) {
                user.setNick(userData.getString("nick"));
            }
            if (userData.has("email")) {
                user.setEmail(userData.getString("email"));
            }
            if (userData.has("emailValidated")) {
                user.setEmailValidated(userData.getBoolean("emailValidated"));
            }
            if (userData.has("active")) {
                user.setActive(userData.getBoolean("active"));
            }
            if (userData.has("sex")) {
                user.setGender(userData.getString("sex"));
            }
            if (userData.has("phoneNumber")) {
                user.setPhone(userData.getString("phoneNumber"));
            }
            if (userData.has("country")) {
                user.setCountry(userData.getString("country"));
            }
            if (userData.has("province")) {
                user.setProvince(userData.getString("province"));
            }
            if (userData.has("district")) {
                user.setDistrict(userData.getString("district"));
            }
            if (userData.has("birthDate")) {
                user.setBirthdate(userData.getString("birthDate"));
            }
        }

        // An errors array on its own still yields a User that is empty apart from its error list,
        // so callers must check getServerErrors and not only null.
        if (object.optJSONArray("errors") != null && object.optJSONArray("errors").length() > 0) {
            if (user == null)
                user = new User();

            JSONArray errorsArray = object.getJSONArray("errors");
            List<HashMap<String, String>> errorList = new ArrayList<>();
            for (int j = 0; j < errorsArray.length(); j++) {
                JSONObject errorObject = errorsArray.getJSONObject(j);

                // Only the keys present in the error object are stored, so a map may lack
                // errorCode, errorMessage or param, and reading a missing key returns null.
                HashMap<String, String> serverError = new HashMap<>();
                if (errorObject.has("errorCode"))
                    serverError.put("errorCode", errorObject.getString("errorCode"));
                if (errorObject.has("errorMessage"))
                    serverError.put("errorMessage", errorObject.getString("errorMessage"));
                if (errorObject.has("param"))
                    serverError.put("param", errorObject.getString("param"));

                errorList.add(serverError);
            }
            user.setServerErrors(errorList);
        }
        return user;
    }

    /**
     * Any failure, such as a malformed body or a wrongly typed field, is caught here and returned
     * as null.
     */
    public User build(String data) {
        User user = null;
        try {
            user = internalBuild(data);
        } catch (Exception e) {
        }
        return user;
    }
}
