/*
 * Keeps an ordered list of Scheme handlers and dispatches URLs to them; getSchemes returns a
 * shallow copy, so callers cannot reorder or change the live list.
 */
package com.welravex.mobile.schemes;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SchemeManager {

    private ArrayList<Scheme> mSchemes = new ArrayList<>();

    public List<Scheme> getSchemes(){
        return (List<Scheme>) mSchemes.clone();
    }

    public void addScheme(Scheme scheme) {
        mSchemes.add(scheme);
    }

    public void removeScheme(Scheme scheme){
        mSchemes.remove(scheme);
    }

    public void removeAllSchemes(){
        mSchemes.clear();
    }

    /**
     * Handlers run in insertion order, and a matching handler that does not consume lets later
     * ones run too; true means a consumer was reached, whatever its executeUrl returned.
     */
    public boolean executeUrl(Activity activity, String url){
        for (Scheme scheme : mSchemes) {
            if (scheme.canManagerUrl(url)) {
                scheme.executeUrl(activity, url);
                if(scheme.consumeUrl(url)){
                    return true;
                }
            }
        }
        return false;
    }
}
