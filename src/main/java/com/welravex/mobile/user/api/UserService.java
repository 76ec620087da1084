/*
 * Builds account HTTP requests and adds them to the app's Volley queue; each URL is the configured
 * protocol and domain plus a fixed path. Form parameters go in the request body, and register and
 * editProfile also put the API key from the application auth config into the query. Responses are
 * not handled here: the caller's Service.Callback is attached to each request and receives the raw
 * result.
 */
package com.welravex.mobile.user.api;

import android.util.Log;

import com.android.volley.Request;
import com.caldevio.sdklib.auth.BB3ServiceNoAuth;
import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.network.RequestFactory;
import com.caldevio.sdklib.network.Service;
import com.welravex.mobile.user.FormInfoEntity;

import java.util.HashMap;

public class UserService extends Service implements UserServiceInterface {

    /**
     * Paths start with a slash because they are appended directly to the domain; their %s
     * placeholders are filled by String.format in getUserData, register and editProfile.
     */
    private static final String PATH_LOGIN = "/usuarios/login.json";
    private static final String PATH_LOGIN_FB = "/tvn/facebook_login.json";
    private static final String PATH_SERVICE_GET_DATA = "/tvn/app/%s/getUserData.json";
    private static final String PATH_REGISTER = "/bb3rest/BB3User/?apiKey=%s";
    private static final String PATH_EDIT_PROFILE = "/bb3rest/BB3User/%s?apiKey=%s";
    private static final String PATH_LOGOUT = "/usuarios/logout.json";
    private static final String PATH_RECOVER_PASSWORD = "/usuarios/olvide-mi-contrasena.json";

    public UserService(Application application) {
        super(application);
    }

    @Override
    public void login(String email, String password, Callback callback) {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("getUserData", "true");
        params.put("email", email);
        params.put("password", password);

        // The URL is rebuilt from config on every call, so a change of protocol or domain applies
        // from the next request on.
        String url = app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+PATH_LOGIN;
        Log.d("UserService", url);
        Request request = new RequestFactory(app).setUrl(url).setMethod(Request.Method.POST).setCallback(callback).setBody(params).makeRequest();
        app.getQueue().add(request);
    }

    @Override
    public void loginFb(String token, Callback callback) {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("facebookAccessToken", token);

        String url = app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+PATH_LOGIN_FB;
        Log.d("UserService", url);
        Request request = new RequestFactory(app).setUrl(url).setMethod(Request.Method.POST).setCallback(callback).setBody(params).makeRequest();
        app.getQueue().add(request);
    }

    @Override
    public void getUserData(Callback callback) {
        // The service version from config goes into the path; no method is set, so the
        // RequestFactory default applies.
        String path = String.format(PATH_SERVICE_GET_DATA, app.getConfig().getServiceVersion());
        String url = app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+path;
        Log.d("UserService", url);
        Request request = new RequestFactory(app).setUrl(url).setCallback(callback).makeRequest();
        app.getQueue().add(request);
    }

    @Override
    public void register(FormInfoEntity formInfoEntity, Callback callback) {
        // The cast requires the application auth to be a BB3ServiceNoAuth; any other type throws
        // ClassCastException before a request is made.
        String path = String.format(PATH_REGISTER, ((BB3ServiceNoAuth)app.getConfig().getApplicationAuth()).getApiKey());
        HashMap<String,String> params = new HashMap<String, String>();
        // Every field except password is always sent, with null replaced by an empty string;
        // password is left out when it is null.
        if (formInfoEntity.getName() != null) {
            params.put("name", formInfoEntity.getName());
        } else params.put("name", "");
        if (formInfoEntity.getSurname() != null) {
            params.put("surname", formInfoEntity.getSurname());
        } else params.put("surname", "");
        if (formInfoEntity.getEmail() != null) {
            params.put("email", formInfoEntity.getEmail());
        } else params.put("email", "");
        if (formInfoEntity.getPassword() != null) {
            params.put("password", formInfoEntity.getPassword());
        }
        if (formInfoEntity.getGender() != null) {
            params.put("sex", formInfoEntity.getGender());
        } else params.put("sex", "");
        if (formInfoEntity.getCountry() != null) {
            params.put("country", formInfoEntity.getCountry());
        } else params.put("country", "");
        if (formInfoEntity.getProvince() != null) {
            params.put("province", formInfoEntity.getProvince());
        } else params.put("province", "");
        if (formInfoEntity.getDistrict() != null) {
            params.put("district", formInfoEntity.getDistrict());
        } else {
            params.put("district", "");
        }
        if (formInfoEntity.getPhone() != null) {
            params.put("phoneNumber", formInfoEntity.getPhone());
        } else {
            params.put("phoneNumber", "");
        }
        if (formInfoEntity.getBirthdate() != null) {
            params.put("birthDate", formInfoEntity.getBirthdate());
        } else params.put("birthDate", "");

        Log.d("UserService", app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+path);
        Request request = new RequestFactory(app).setUrl(app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+path).setMethod(Request.Method.POST).setBody(params).setCallback(callback).makeRequest();
        app.getQueue().add(request);
    }

    @Override
    public void editProfile(String userid, FormInfoEntity formInfoEntity, Callback callback) {
        // The user id forms the resource segment of the path, followed by the API key query.
        String path = String.format(PATH_EDIT_PROFILE, userid, ((BB3ServiceNoAuth)app.getConfig().getApplicationAuth()).getApiKey());

        // Unlike register, email is never sent, and password is sent only when it is non-empty, so
        // a blank password field adds no password parameter.
        HashMap<String,String> params = new HashMap<>();
        if (formInfoEntity.getName() != null) { params.put("name", formInfoEntity.getName());
        } else params.put("name", "");
        if (formInfoEntity.getSurname() != null) { params.put("surname", formInfoEntity.getSurname());
        } else params.put("surname", "");
        if (formInfoEntity.getPassword() != null && formInfoEntity.getPassword().length() > 0) { params.put("password", formInfoEntity.getPassword()); }
        if (formInfoEntity.getGender() != null) { params.put("sex", formInfoEntity.getGender());
        } else { params.put("sex", ""); }
        if (formInfoEntity.getCountry() != null) { params.put("country", formInfoEntity.getCountry());
        } else { params.put("country", ""); }
        if (formInfoEntity.getProvince() != null) { params.put("province", formInfoEntity.getProvince());
        } else { params.put("province", ""); }
        if (formInfoEntity.getDistrict() != null) { params.put("district", formInfoEntity.getDistrict());
        } else { params.put("district", ""); }
        if (formInfoEntity.getPhone() != null) { params.put("phoneNumber", formInfoEntity.getPhone());
        } else { params.put("phoneNumber", ""); }
        if (formInfoEntity.getBirthdate() != null) { params.put("birthDate", formInfoEntity.getBirthdate());
        } else { params.put("birthDate", ""); }

        Log.d("UserService", app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+path);
        // Sent with PUT, where register uses POST.
        Request request = new RequestFactory(app).setUrl(app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+path).setMethod(Request.Method.PUT).setBody(params).setCallback(callback).makeRequest();
        app.getQueue().add(request);
    }

    @Override
    public void logout(Callback callback) {
        Log.d("UserService", app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+PATH_LOGOUT);
        // Logout is a POST with no body.
        Request request = new RequestFactory(app).setUrl(app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+PATH_LOGOUT)
                .setMethod(Request.Method.POST)
                .setCallback(callback)
                .makeRequest();
        app.getQueue().add(request);
    }

    /**
     * The email is the only parameter, and unlike the other calls this request is not logged.
     */
    @Override
    public void recoverPassword(String email, Callback callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("email", email);

        Request request = new RequestFactory(app).setUrl(app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain()+PATH_RECOVER_PASSWORD)
                .setMethod(Request.Method.POST)
                .setCallback(callback)
                .setBody(params)
                .makeRequest();
        app.getQueue().add(request);
    }

}
