/*
 * Outcome contract for registration: the created user, or a list of RegisterError values
 * describing why it failed.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.register.RegisterError;

import java.util.List;

public interface RegisterUserCallback {

    void onSuccess(User user);

    void onError(List<RegisterError> errorList);
}
