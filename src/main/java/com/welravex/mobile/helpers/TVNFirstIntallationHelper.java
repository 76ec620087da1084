/*
 * Records whether the app has run before, using one boolean in a private SharedPreferences file.
 * isFirstInstallation reads it and defaults to true when nothing was written, and
 * putFirstInstallation stores false through apply, so later reads in this process see the new
 * value at once.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class TVNFirstIntallationHelper {

    private static final String PREFS_NAME = "firstInstallationFile";
    private static final String FIRST_INSTALLATION_KEY = "first_installation";

    public static boolean isFirstInstallation(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        return pref.getBoolean(FIRST_INSTALLATION_KEY, true);
    }

    public static void putFirstInstallation(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FIRST_INSTALLATION_KEY, false);
        editor.apply();
    }
}
