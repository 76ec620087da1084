/*
 * Holds the server error maps from a failed login, or none when the failure carried no detail.
 * getServerErrors throws NotSpecificErrorsAvailable for a null or empty list, so callers must
 * handle the no-detail case through that checked exception.
 */
package com.welravex.mobile.user.api;

import java.util.HashMap;
import java.util.List;

public class UserError {
    private List<HashMap<String, String>> serverErrors;

    public UserError() {
    }

    public UserError(List<HashMap<String, String>> serverErrors) {
        this.serverErrors = serverErrors;
    }


    public List<HashMap<String, String>> getServerErrors() throws NotSpecificErrorsAvailable {
        if (serverErrors == null || serverErrors.size() == 0) {
            throw new NotSpecificErrorsAvailable();
        } else {
            return serverErrors;
        }
    }

    public static class NotSpecificErrorsAvailable extends Exception {

    }
}
