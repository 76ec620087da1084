/*
 * Coordinates user account operations: each public method sends a request through the registered
 * UserService, parses the body with UserBuilder and reports to a callback supplied by the caller.
 * setUp must run before any other call, because the service and builder are looked up under the
 * two keys it registers. Results are classified by checking for a null User (unparseable body) and
 * for a server error list; login also stores the session with UserManager, and register maps
 * server errors to RegisterError values. Facebook user info takes two steps: a Facebook login
 * checks the token, then the regular user-data request runs.
 */
package com.welravex.mobile.user.api;

import android.util.Log;

import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.data.DataManager;
import com.caldevio.sdklib.network.Response;
import com.caldevio.sdklib.network.Service;
import com.welravex.mobile.user.FormInfoEntity;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.domain.RegisterUserCallback;
import com.welravex.mobile.user.register.RegisterError;
import com.welravex.mobile.user.register.RegisterError.RegisterErrorType;
import com.welravex.mobile.user.register.RegisterError.RegisterErrorValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDataManager extends DataManager {
    /**
     * Keys under which setUp registers the builder and service classes; every lookup in this class
     * uses these two keys.
     */
    private static final String BUILDER_USER = "login_builder";
    private static final String SERVICE_USER = "login_service";


    public UserDataManager(Application application) {
        super(application);
    }

    @Override
    public void setUp() {
        putBuilder(BUILDER_USER, UserBuilder.class);
        putService(SERVICE_USER, UserService.class);
    }

    /**
     * Three outcomes: an unparseable body gives an empty UserError, server errors give a UserError
     * carrying them, and otherwise the session is saved with the password before success is
     * reported. A transport failure drops the original exception and also yields an empty
     * UserError.
     */
    public void login(String email, String password, final UserLoginCallback callback) {
        ((UserService)getService(SERVICE_USER)).login(email, password, new Service.Callback() {
            @Override
            public void success(Response response) {
                UserBuilder builder = (UserBuilder) getBuilder(BUILDER_USER);
                User user = builder.build(response.getStringResponse());
                if (user == null) {
                    callback.error(new UserError());
                } else if (user.getServerErrors() != null && user.getServerErrors().size() > 0) {
                    UserError error = new UserError(user.getServerErrors());
                    callback.error(error);
                } else {
                    UserManager.getInstance().saveUserSession(user, password);
                    callback.success(user);
                }
            }

            @Override
            public void error(Exception error) {
                UserError userError = new UserError();
                callback.error(userError);
            }

        });
    }

    /**
     * Wraps getUserInfo and turns a failure into a new Exception that keeps only the message, so
     * the original exception type and cause are not passed on.
     */
    public void getTvnUserInfo(final UserCallback callback) {
        getUserInfo(new UserCallback() {
            @Override
            public void success(User user) {
                callback.success(user);
            }

            @Override
            public void error(Exception error) {
                callback.error(new Exception(error.getMessage()));
            }
        });
    }

    /**
     * On success the user's name and the access token are saved before the callback runs; the
     * access token is stored as the session here, where login stores the password.
     */
    public void loginFb(String token, final UserCallback callback) {
        Log.d("LOGIN FB", "Logging in with Facebook");
        // Copied into a final local so the anonymous callback can capture it.
        final String accessToken = token;
        ((UserService)getService(SERVICE_USER)).loginFb(token, new Service.Callback() {

            @Override
            public void success(Response response) {
                UserBuilder builder = (UserBuilder) getBuilder(BUILDER_USER);
                final User user = builder.build(response.getStringResponse());

                UserManager.getInstance().saveUserName(user.getName());
                UserManager.getInstance().saveUserSession(accessToken);

                callback.success(user);
            }

            @Override
            public void error(Exception error) {
                callback.error(error);
            }
        });
    }

    /**
     * The token is first checked by a Facebook login, and user data is requested only if that
     * succeeds; the result of that request goes straight to the caller's callback.
     */
    public void getFacebookUserInfo(String token, final UserCallback callback) {
        isFacebookSessionAlive(token, new UserCallback() {

            @Override
            public void success(User user) {
                UserDataManager.this.getUserInfo(callback);
            }

            @Override
            public void error(Exception error) {
                callback.error(new Exception(error.getMessage()));
            }
        });
    }

    /**
     * A null callback makes this a no-op, and a null or empty token fails at once without a
     * network call. A login failure and a user carrying server errors are both reported as the
     * same generic "no user" exception.
     */
    private void isFacebookSessionAlive(String token, final UserCallback callback) {
        if (callback == null) return;

        if (token == null || token.isEmpty()) {
            callback.error(new Exception("There is no token available"));
            return;
        }

        loginFb(token, new UserCallback() {
            @Override
            public void success(User user) {
                // UserBuilder sets server errors only when the errors array is non-empty, so a
                // null check is enough to tell a clean user apart.
                if (user != null && user.getServerErrors() == null) {
                    callback.success(user);
                } else {
                    callback.error(new Exception("There is no user available"));
                }
            }

            @Override
            public void error(Exception error) {

                callback.error(new Exception("There is no user available"));
            }
        });
    }

    /**
     * A parsed body that is null or carries server errors becomes a plain "no user" Exception, so
     * no server error detail reaches the caller.
     */
    private void getUserInfo(final UserCallback callback) {
        ((UserService) getService(SERVICE_USER)).getUserData(new Service.Callback() {
            @Override
            public void success(Response response) {
                UserBuilder builder = (UserBuilder) getBuilder(BUILDER_USER);
                final User user = builder.build(response.getStringResponse());
                if (user != null && user.getServerErrors() == null) {
                    callback.success(user);
                } else {
                    callback.error(new Exception("There is no user available"));
                }
            }

            @Override
            public void error(Exception error) {
                callback.error(error);
            }
        });
    }


    /**
     * The local session is deleted before the request is sent, so the user is logged out locally
     * even if the server call fails; success passes a null User.
     */
    public void logout(final UserCallback callback) {
        UserManager.getInstance().deleteUserSession();
        ((UserService) getService(SERVICE_USER)).logout(new Service.Callback() {
            @Override
            public void success(Response response) {
                callback.success(null);
            }

            @Override
            public void error (Exception error) {
                callback.error(error);
            }
        });
    }


    /**
     * On error the callback always receives a non-empty list: one UNKNWON entry for a transport
     * failure or an unparseable body, otherwise one RegisterError per server error.
     */
    public void register(FormInfoEntity formInfoEntity, final RegisterUserCallback callback) {
        ((UserService)getService(SERVICE_USER)).register(formInfoEntity, new Service.Callback() {
            @Override
            public void success(Response response) {
                String jsonResponseString = response.getStringResponse();
                UserBuilder userBuilder = (UserBuilder) getBuilder(BUILDER_USER);
                User userBuilt = userBuilder.build(jsonResponseString);

                List<RegisterError> listErrors = new ArrayList<>();

                if (userBuilt == null) {
                    RegisterError error = new RegisterError(RegisterErrorType.UNKNWON);
                    listErrors.add(error);
                    callback.onError(listErrors);
                }else if (isUserWithErrors(userBuilt)) {
                    listErrors = parseUserErrors(userBuilt);
                    callback.onError(listErrors);
                } else {
                    callback.onSuccess(userBuilt);
                }
            }

            @Override
            public void error(Exception error) {
                RegisterError registerError = new RegisterError(RegisterErrorType.UNKNWON);
                List<RegisterError> errorList = new ArrayList<>();
                errorList.add(registerError);

                callback.onError(errorList);
            }
        });
    }

    private boolean isUserWithErrors(User user) {
        return user.getServerErrors() != null && user.getServerErrors().size() > 0;
    }

    /**
     * Each server error maps to exactly one RegisterError, so the result keeps the size and order
     * of the server list. Example: errorCode BB3Core::ERROR_CODE_INVALID_PARAM_VALUE with param
     * "email" becomes EMAIL/INVALID_EMAIL, while the same code with param "name" falls through to
     * UNKNWON.
     */
    private List<RegisterError> parseUserErrors(User user) {
        List<RegisterError> errorList = new ArrayList<>();

        for (HashMap<String, String> hashMap : user.getServerErrors()) {
            RegisterError registerError;
            String errorCode = hashMap.get("errorCode");
            String param = hashMap.get("param");

            // An entry lacking either key cannot be classified, so it is recorded as unknown.
            if (errorCode == null || param== null) {
                registerError = new RegisterError(RegisterErrorType.UNKNWON);
            } else if (isDuplicatedEmail(errorCode, param)) {
                registerError = new RegisterError(RegisterErrorType.EMAIL, RegisterErrorValue.DUPLICATED_EMAIL);
            } else if (isInvalidEmail(errorCode, param)) {
                registerError = new RegisterError(RegisterErrorType.EMAIL, RegisterErrorValue.INVALID_EMAIL);
            }else if (isInvalidPassword(errorCode, param)) {
                registerError = new RegisterError(RegisterErrorType.PASSWORD, RegisterErrorValue.INVALID_PASSWORD);
            } else {
                registerError = new RegisterError(RegisterErrorType.UNKNWON);
            }

            errorList.add(registerError);
        }

        return errorList;
    }

    /**
     * Both the error code and the field name are compared ignoring case.
     */
    private boolean isInvalidPassword(String errorCode, String param) {
        return errorCode.equalsIgnoreCase("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE") && param.equalsIgnoreCase("password");
    }

    private boolean isInvalidEmail(String errorCode, String param) {
        return errorCode.equalsIgnoreCase("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE") && param.equalsIgnoreCase("email");
    }

    private boolean isDuplicatedEmail(String errorCode, String param) {
        return errorCode.equalsIgnoreCase("BB3ObjectPersistent::ERROR_CODE_DUPLICATE_UNIQUE_FIELD") && param.equalsIgnoreCase("email");
    }

    /**
     * The parsed User, which may be null or carry server errors, is passed to success without any
     * check, so callers must inspect it.
     */
    public void editProfile(String userId, FormInfoEntity entity, final UserCallback callback) {
        ((UserService)getService(SERVICE_USER)).editProfile(userId, entity, new Service.Callback() {
            @Override
            public void success(Response response) {
                UserBuilder builder = (UserBuilder) getBuilder(BUILDER_USER);
                final User user = builder.build(response.getStringResponse());
                callback.success(user);
            }

            @Override
            public void error(Exception error) {
                callback.error(error);
            }
        });
    }

    /**
     * Both paths may pass null: a parsed body with server errors calls error(null), so callers
     * must not dereference the exception. A body that fails to parse counts as success.
     */
    public void recoverPassword(String email, final UserCallback callback) {
        ((UserService) getService(SERVICE_USER)).recoverPassword(email, new Service.Callback() {

            @Override
            public void success(Response response) {
                final UserBuilder builder = (UserBuilder) getBuilder(BUILDER_USER);
                final User user = builder.build(response.getStringResponse());
                if (user != null && user.getServerErrors() != null) {
                    callback.error(null);
                } else {
                    callback.success(null);
                }
            }

            @Override
            public void error(Exception error) {
                callback.error(error);
            }
        });
    }

    /**
     * Login reports a UserError so callers can read the server error list; the other operations
     * use UserCallback with a plain Exception.
     */
    public interface UserLoginCallback {
        void success(User user);

        void error(UserError error);
    }

    public interface UserCallback {
        void success(User user);
        void error(Exception error);
    }

}
