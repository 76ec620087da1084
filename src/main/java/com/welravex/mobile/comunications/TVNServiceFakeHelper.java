/*
 * Reads a text file from the app's assets and returns it as one string. It returns null when the
 * context or path is null, when the asset cannot be opened, or when reading fails. Lines are
 * decoded as UTF-8 and joined without their line breaks.
 */
package com.welravex.mobile.comunications;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Clase de utilidad pública que extrae el mock del test
 */
public class TVNServiceFakeHelper {

    public static String getContentForAssetAtPath(Context context, String path) {
        String content = null;
        if (context == null || path == null) {
            return content;
        }
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            json = context.getAssets().open(path);
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            // Content is set only after the whole file is read, so a failure partway through still
            // returns null.
            content = buf.toString();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }


}
