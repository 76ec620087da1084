/*
 * Registers the user routes. The routes that read or change users or sessions run under one lock
 * on the class, so the shared sessions map and the stored users list change one request at a time.
 * Login and registration put a random UUID into that map and set it as the session cookie, and
 * later requests find their user by that cookie.
 */
package cms;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement server's endpoints of the user area: login (email and password, or a Facebook
 * access token), password recovery, registration, the session's user, profile edit, logout, and
 * the country / province / district lists of the forms. Users come from stubs/data/user.json and
 * are kept and changed in memory; "facebook" there plays Facebook's side (which account each
 * access token belongs to). Sessions are the bb3_session_id cookie. Errors are HTTP 200 with an
 * "errors" array, as the app's UserBuilder reads them.
 */
final class UserApi {

    static final String SESSION_COOKIE = "bb3_session_id";

    /** Session id to user, for the sessions the server has started. */
    private static final Map<String, Map<String, Object>> sessions = new HashMap<>();

    /** The user fields answered to the app; password and Facebook id stay on the server. */
    private static final String[] PUBLIC_FIELDS = {"userId", "name", "surname", "nick", "email", "emailValidated",
            "active", "sex", "phoneNumber", "country", "province", "district", "birthDate"};

    /** The profile fields that the register and edit forms send. */
    private static final String[] FORM_FIELDS = {"name", "surname", "sex", "phoneNumber", "country", "province", "district"};

    static void register(CmsServer server) {
        server.route("POST", "/usuarios/login.json", request -> {
            synchronized (UserApi.class) {
                Map<String, String> form = request.form();
                Map<String, Object> user = findByEmail(server, form.get("email"));
                if (user == null || !String.valueOf(form.get("password")).equals(user.get("password"))) {
                    return errors("BB3User::ERROR_CODE_LOGIN_FAILED", "Wrong email or password", "email");
                }
                if (!Boolean.TRUE.equals(user.get("active"))) {
                    return errors("BB3User::ERROR_CODE_LOGIN_FAILED_INACTIVE_USER", "The user is not active yet", "email");
                }
                return startSession(user);
            }
        });
        server.route("POST", "/tvn/facebook_login.json", request -> {
            synchronized (UserApi.class) {
                Map<String, Object> account = facebookAccount(server, request.form().get("facebookAccessToken"));
                Map<String, Object> user = null;
                for (Object each : users(server)) {
                    if (account != null && account.get("id").equals(Json.object(each).get("facebookId"))) {
                        user = Json.object(each);
                    }
                }
                if (user == null) {
                    return errors("BB3User::ERROR_CODE_FACEBOOK_LOGIN_FAILED", "The Facebook access token is not valid", "facebookAccessToken");
                }
                return startSession(user);
            }
        });
        server.route("POST", "/usuarios/olvide-mi-contrasena.json", request -> {
            synchronized (UserApi.class) {
                Map<String, Object> user = findByEmail(server, request.form().get("email"));
                if (user == null) {
                    return errors("BB3User::ERROR_CODE_USER_NOT_FOUND", "No user has this email", "email");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("email", user.get("email"));
                return answer(data);
            }
        });
        server.route("GET", "/tvn/app/{version}/getUserData.json", request -> {
            synchronized (UserApi.class) {
                Map<String, Object> user = sessions.get(request.cookie(SESSION_COOKIE));
                if (user == null) {
                    return errors("BB3User::ERROR_CODE_NOT_LOGGED_IN", "There is no session", null);
                }
                return answer(view(user));
            }
        });
        server.route("POST", "/bb3rest/BB3User/", request -> {
            synchronized (UserApi.class) {
                if (!AppApi.apiKey(server).equals(request.query.get("apiKey"))) {
                    return errors("BB3Core::ERROR_CODE_INVALID_API_KEY", "Invalid API key", "apiKey");
                }
                Map<String, String> form = request.form();
                String email = String.valueOf(form.get("email"));
                List<Object> errors = new ArrayList<>();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    errors.add(error("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE", "Invalid email", "email"));
                } else if (findByEmail(server, email) != null) {
                    errors.add(error("BB3ObjectPersistent::ERROR_CODE_DUPLICATE_UNIQUE_FIELD", "The email is already registered", "email"));
                }
                String password = form.get("password");
                if (password == null || password.length() < 8) {
                    errors.add(error("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE", "Invalid password", "password"));
                }
                String birthDate = storedDate(form.get("birthDate"));
                if (birthDate == null) {
                    errors.add(error("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE", "Invalid birth date", "birthDate"));
                }
                if (String.valueOf(form.get("name")).trim().isEmpty()) {
                    errors.add(error("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE", "Invalid name", "name"));
                }
                if (!errors.isEmpty()) {
                    return errors(errors);
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("userId", nextId(server));
                user.put("email", email);
                user.put("password", password);
                user.put("nick", email.substring(0, email.indexOf('@')));
                // Registered accounts can use the app at once; the email is validated later.
                user.put("emailValidated", false);
                user.put("active", true);
                copyForm(form, user);
                user.put("birthDate", birthDate);
                users(server).add(user);
                return startSession(user);
            }
        });
        server.route("PUT", "/bb3rest/BB3User/{id}", request -> {
            synchronized (UserApi.class) {
                if (!AppApi.apiKey(server).equals(request.query.get("apiKey"))) {
                    return errors("BB3Core::ERROR_CODE_INVALID_API_KEY", "Invalid API key", "apiKey");
                }
                Map<String, Object> user = sessions.get(request.cookie(SESSION_COOKIE));
                if (user == null || !id(user).equals(request.param("id"))) {
                    return errors("BB3Core::ERROR_CODE_PERMISSION_DENIED", "Not allowed to change this user", null);
                }
                Map<String, String> form = request.form();
                String birthDate = storedDate(form.get("birthDate"));
                String password = form.get("password");
                if (birthDate == null) {
                    return errors("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE", "Invalid birth date", "birthDate");
                }
                if (password != null && password.length() < 8) {
                    return errors("BB3Core::ERROR_CODE_INVALID_PARAM_VALUE", "Invalid password", "password");
                }
                copyForm(form, user);
                user.put("birthDate", birthDate);
                if (password != null) {
                    user.put("password", password);
                }
                return answer(view(user));
            }
        });
        server.route("POST", "/usuarios/logout.json", request -> {
            synchronized (UserApi.class) {
                sessions.remove(request.cookie(SESSION_COOKIE));
                return CmsServer.Reply.json(new LinkedHashMap<>())
                        .header("Set-Cookie", SESSION_COOKIE + "=deleted; Path=/; Max-Age=0");
            }
        });

        server.route("GET", "/bb3htmlform/countries.json", request ->
                CmsServer.Reply.json(new ArrayList<>(locations(server).keySet())));
        server.route("GET", "/bb3htmlform/countryprovince.json", request -> {
            // A province asks for its districts; a country alone for its provinces. Unknown: [].
            Map<String, Object> provinces = Json.object(locations(server).get(request.query.get("country")));
            String province = request.query.get("province");
            if (provinces == null) {
                return CmsServer.Reply.json(new ArrayList<>());
            }
            if (province == null) {
                return CmsServer.Reply.json(new ArrayList<>(provinces.keySet()));
            }
            Object districts = provinces.get(province);
            return CmsServer.Reply.json(districts == null ? new ArrayList<>() : districts);
        });
    }

    private static List<Object> users(CmsServer server) {
        return Json.list(Json.object(server.store().get("user.json")).get("users"));
    }

    private static Map<String, Object> locations(CmsServer server) {
        return Json.object(server.store().get("user_locations.json"));
    }

    private static Map<String, Object> findByEmail(CmsServer server, String email) {
        for (Object user : users(server)) {
            if (String.valueOf(Json.object(user).get("email")).equalsIgnoreCase(email)) {
                return Json.object(user);
            }
        }
        return null;
    }

    /** Facebook's account for an access token it issued, or null for a token it doesn't know. */
    private static Map<String, Object> facebookAccount(CmsServer server, String token) {
        for (Object account : Json.list(Json.object(server.store().get("user.json")).get("facebook"))) {
            if (Json.object(account).get("accessToken").equals(token)) {
                return Json.object(account);
            }
        }
        return null;
    }

    private static String id(Map<String, Object> user) {
        return String.valueOf(((Number) user.get("userId")).longValue());
    }

    private static long nextId(CmsServer server) {
        long max = 0;
        for (Object user : users(server)) {
            max = Math.max(max, ((Number) Json.object(user).get("userId")).longValue());
        }
        return max + 1;
    }

    private static void copyForm(Map<String, String> form, Map<String, Object> user) {
        for (String field : FORM_FIELDS) {
            if (form.containsKey(field)) {
                user.put(field, form.get(field));
            }
        }
    }

    /** A "dd-MM-yyyy" date of the forms as stored and answered ("yyyy-MM-dd"); null if invalid. */
    private static String storedDate(String date) {
        SimpleDateFormat in = new SimpleDateFormat("dd-MM-yyyy");
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(String.valueOf(date)));
        } catch (ParseException e) {
            return null;
        }
    }

    private static CmsServer.Reply startSession(Map<String, Object> user) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        return answer(view(user)).header("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
    }

    /** The user as the app reads it: only the fields it has, never a JSON null. */
    private static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : PUBLIC_FIELDS) {
            if (user.get(field) != null) {
                data.put(field, user.get(field));
            }
        }
        return data;
    }

    private static CmsServer.Reply answer(Map<String, Object> data) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("data", data);
        root.put("errors", new ArrayList<>());
        return CmsServer.Reply.json(root);
    }

    private static Map<String, Object> error(String code, String message, String param) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("errorMessage", message);
        if (param != null) {
            error.put("param", param);
        }
        return error;
    }

    private static CmsServer.Reply errors(String code, String message, String param) {
        List<Object> errors = new ArrayList<>();
        errors.add(error(code, message, param));
        return errors(errors);
    }

    private static CmsServer.Reply errors(List<Object> errors) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("errors", errors);
        return CmsServer.Reply.json(root);
    }
}
