package com.welravex.mobile.schemes;

import android.app.Activity;
import android.net.Uri;

import com.welravex.mobile.configuration.TVNLayoutManager;

public class SchemeBkmLid implements Scheme{

    @Override
    public boolean canManagerUrl(String url){
        if(url == null){
            return false;
        }

        try {
          Uri uri =  Uri.parse(url);
          return uri.getScheme().equalsIgnoreCase(Constants.SCHEME_BKM) &&
                  uri.getHost().equalsIgnoreCase(Constants.SCHEME_HOST_NAVIGATION) &&
                  uri.getPath().equalsIgnoreCase(Constants.SCHEME_PATH_PANEL);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean executeUrl(Activity activity, String url){
        if(!canManagerUrl(url)){
          return false;
        }
        Uri uri = null;
        try {
            uri =  Uri.parse(url);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        if(uri == null){
           return false;
        }
        String lId = uri.getQueryParameter(Constants.SCHEME_QUERY_LID);
        String lDatas = uri.getQueryParameter(Constants.SCHEME_QUERY_LDATAS);
        // Only lid is required; a missing datas parameter is passed on as null.
        if (lId == null) {
            return false;
        }

        return TVNLayoutManager.getInstance().navigate(activity, lId, lDatas, null, null);

    }
    @Override
    public boolean consumeUrl(String url){
        return true;
    }
}
