/*
 * Stores the signed-in user's profile and session data as strings in one private SharedPreferences
 * file, one key per value, and reads them back with null for anything absent. init creates the
 * shared instance and getInstance fetches it. The preferences file is reopened by name on every
 * call, so all instances see the same data. Login state comes from stored values, not from a
 * field: a stored email means a session exists, and a stored token means a token login exists.
 */
package com.welravex.mobile.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravex.mobile.user.api.User;

public class UserManager {

    /**
     * Null until init runs, so getInstance called earlier returns null; a second init replaces the
     * instance.
     */
    private static UserManager instance;

    /**
     * Name of the preferences file that every method opens; changing it would leave data saved
     * under the old name unread.
     */
    private static final String USER_PREFERENCE = "USER_PREFERENCE";
    /**
     * These key strings are what is written to disk, so a constant can be renamed freely, but
     * changing its string makes earlier values unreadable.
     */
    private static final String NAME_KEY = "nickKey";
    private static final String EMAIL_KEY = "userKey";
    private static final String LASTNAME_KEY = "lastnameKey";
    private static final String PHONE_KEY = "phoneKey";
    private static final String GENDER_KEY = "genderKey";
    private static final String BIRTHDAY_KEY = "birthdayKey";

    private static final String COUNTRY_KEY = "countryKey";
    private static final String DISTRICT_KEY = "districtKey";
    private static final String PROVINCE_KEY = "provinceKey";

    private static final String PASS_KEY = "passKey";

    private static final String ACCESSTOKEN_KEY = "accessToken";

    /**
     * Held for the life of the instance and used only to open the preferences file.
     */
    private Context context;

    public static void init(Context context) {
        instance = new UserManager(context);
    }

    public UserManager(Context context) {
        this.context = context;
    }

    public static UserManager getInstance() {
        return instance;
    }

    public void saveUserName(String name) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this call already sees the new name.
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(NAME_KEY, name);
        editor.apply();
    }

    /**
     * Stores the email, which is the value isUserLogged checks.
     */
    public void saveUserSession(String email, String password) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(EMAIL_KEY, email);
        // The password is not kept on the device; one stored earlier is cleared.
        editor.remove(PASS_KEY);
        editor.apply();
    }

    public void savePassword(String password) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The password is not kept on the device; one stored earlier is cleared.
        editor.remove(PASS_KEY);
        editor.apply();
    }

    /**
     * This overload takes only a token and stores it under its own key, leaving email and profile
     * untouched, so isLoginFb can be true while isUserLogged is false.
     */
    public void saveUserSession(String accesToken){
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ACCESSTOKEN_KEY, accesToken);
        editor.apply();
    }

    public String getUserName() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        // The null default makes a missing key read as null, which the is-methods below rely on.
        return prefs.getString(NAME_KEY,null);
    }

    public String getEmail() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(EMAIL_KEY,null);
    }

    public String getPassword() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(PASS_KEY,null);
    }

    public String getAccessToken(){
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(ACCESSTOKEN_KEY,null);
    }

    /**
     * Writing null with putString removes the key, so these four session values read back as null
     * afterwards. The surname, phone, gender, birthday and location keys stay stored.
     */
    public void deleteUserSession() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(NAME_KEY, null);
        editor.putString(EMAIL_KEY, null);
        editor.putString(PASS_KEY, null);
        editor.putString(ACCESSTOKEN_KEY, null);

        // All four removals are committed together by this single apply.
        editor.apply();
    }

    /**
     * True once an email has been stored, and until deleteUserSession clears it.
     */
    public boolean isUserLogged() {
        return getEmail() != null;
    }

    /**
     * True while an access token is stored, regardless of the email-based login.
     */
    public boolean isLoginFb(){
        return getAccessToken() != null;
    }

    public void saveLastname(String lastname) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LASTNAME_KEY, lastname);
        editor.apply();
    }

    public void savePhone(String phone) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PHONE_KEY, phone);
        editor.apply();
    }

    public void saveGender(String gender) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(GENDER_KEY, gender);
        editor.apply();
    }

    public void saveBirthday(String birthday) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(BIRTHDAY_KEY, birthday);
        editor.apply();
    }

    public void saveCountry(String country) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(COUNTRY_KEY, country);
        editor.apply();
    }

    public void saveDistrict(String district) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DISTRICT_KEY, district);
        editor.apply();
    }

    public void saveProvince(String province) {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROVINCE_KEY, province);
        editor.apply();
    }

    public String getSurname() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(LASTNAME_KEY,null);
    }

    public String getPhone() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(PHONE_KEY,null);
    }

    public String getGender() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(GENDER_KEY,null);
    }

    /**
     * Reads the value that saveBirthday wrote under the birthday key.
     */
    public String getBirthdate() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(BIRTHDAY_KEY,null);
    }

    public String getCountry() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(COUNTRY_KEY,null);
    }

    public String getDistrict() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(DISTRICT_KEY,null);
    }

    public String getProvince() {
        SharedPreferences prefs = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        return prefs.getString(PROVINCE_KEY,null);
    }

    /**
     * Copies each profile field from the user into its own key, each with a separate apply, and
     * saves the email last. A null getter result removes that key, and the surname from getSurName
     * goes under the lastname key.
     */
    public void saveUserSession(User user, String pass) {
        saveUserName(user.getName());

        saveLastname(user.getSurName());
        savePhone(user.getPhone());
        saveGender(user.getGender());
        saveBirthday(user.getBirthdate());

        saveCountry(user.getCountry());
        saveProvince(user.getProvince());
        saveDistrict(user.getDistrict());

        saveUserSession(user.getEmail(), pass);
    }
}
