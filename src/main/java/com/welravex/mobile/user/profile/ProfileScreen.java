/*
 * Declares what the presenter needs from the profile view: loading indicators, error marks for
 * each field, filling and selecting the gender and location lists, switching edit mode and
 * navigation. The presenter calls it from the Android main thread.
 */
package com.welravex.mobile.user.profile;

import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.api.User;

import java.util.List;

interface ProfileScreen {
  void showToolbarBackButton();

  void showLoading();

  void showNameError();

  void showSurnameError();

  void showGenderError();

  void showCountryError();

  void showProvinceError();

  void showDistrictError();

  void showBirthdateError();

  void showPasswordError();

  void showProfileUserInfo(FormInfo formInfo);

  void navigateToHome();

  void navigateToLogin();

  void finishProfileActivity();

  void enableEditMode();

  void disableEditMode();

  void showEditProfileError();

  void editProfileSuccess(FormInfo newFormInfo);

  void resetErrors();

  void showProfileUserInfoError();

  /**
   * Takes a string resource id, such as R.string.tvn_countries_unavailable, naming the list that
   * could not be loaded.
   */
  void showUnavailableProfileDialog(int errorResourceId);

  void setFocusInTheFirstFormFieldWithError();

  void appendCountries(List<String> countries);

  void appendProvinces(List<String> provinces);

  void appendDistricts(List<String> districts);

  void showGender(List<String> genders);

  void showBirthday(String birthday);

  void showBirthdaySpinner();

  void selectCountry(String country);

  void selectProvince(String province);

  void selectDistrict(String district);

  void hideProvince();

  void hideDistrict();

  void hideLoading();

  /**
   * The presenter passes false before making its own list selections during loading, and true once
   * they are done.
   */
  void notifySelection(Boolean notify);

  void showEmailError();

  void showEmailDialog(User user);
}
