/*
 * Registers a new account by mapping the form to a FormInfoEntity and sending it through the data
 * manager. On success the profile fields returned by the server are stored in UserManager,
 * together with a session built from the returned email and the password typed in the form, and
 * only then does the caller's callback run. Errors are passed through unchanged and nothing is
 * stored.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.FormInfoEntity;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.register.RegisterError;
import com.welravex.mobile.user.register.RegisterMapper;

import java.util.List;

public class RegisterUser {

    private UserDataManager dataManager;
    private UserManager userManager;

    public RegisterUser(UserDataManager dataManager, UserManager userManager) {
        this.dataManager = dataManager;
        this.userManager = userManager;
    }

    public void execute(final FormInfo formInfo, final RegisterUserCallback callback) {
        FormInfoEntity entity = new RegisterMapper().map(formInfo);
        dataManager.register(entity, new RegisterUserCallback() {
            @Override
            public void onSuccess(User user) {
                userManager.saveUserName(user.getName());
                userManager.saveLastname(user.getSurName());
                userManager.savePhone(user.getPhone());
                userManager.saveGender(user.getGender());
                userManager.saveBirthday(user.getBirthdate());
                userManager.saveCountry(user.getCountry());
                userManager.saveProvince(user.getProvince());
                userManager.saveDistrict(user.getDistrict());
                // The password comes from formInfo, not the response, which is why formInfo is
                // final and captured by this callback; the email is the server's value.
                userManager.saveUserSession(user.getEmail(), formInfo.getPassword());
                callback.onSuccess(user);
            }

            @Override
            public void onError(List<RegisterError> errors) {
                callback.onError(errors);
            }
        });
    }
}
