/*
 * View contract the registration presenter drives: loading and per-field error marks, filling and
 * selecting the country, province and district pickers, the gender list, the birthday text and
 * navigation.
 */
package com.welravex.mobile.user.register;

import java.util.List;

public interface RegisterScreen {

    void showLoading();

    void hideLoading();

    void showGenericError();

    void showToolbar();

    void showNameError();

    void showSurnameError();

    void showEmailError();

    void showGenderError();

    void showBirthdateError();

    void showPasswordError();

    void showCountryError();

    void showProvinceError();

    void showDistrictError();

    /**
     * messageId is a string resource id, such as the countries, provinces or districts unavailable
     * texts the presenter passes.
     */
    void showUnavailableRegisterDialog(int messageId);

    void showGender(List<String> genderList);

    void selectCountry(String country);

    void appendCountries(List<String> countries);

    void selectProvince(String province);

    void appendProvinces(List<String> provinces);

    void selectDistrict(String district);

    void appendDistricts(List<String> districts);

    void hideProvince();

    void hideDistrict();

    void navigateToExternalUrl(String s);

    void showBirthdaySpinner();

    void showBirthday(String birthday);

    void navigateToProfile();

    void resetFormErrors();

    void setFocusInTheFirstFormFieldWithError();

    /**
     * Marks the email field with a message given by resource id, used for a duplicated address;
     * the no-argument form is used for an invalid one.
     */
    void showEmailError(int messageId);
}
