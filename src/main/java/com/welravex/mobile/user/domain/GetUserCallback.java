/*
 * Result contract for user loads: either the loaded user or an error that carries no detail.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.api.User;

public interface GetUserCallback {

    void onSuccess(User user);

    void onError();
}
