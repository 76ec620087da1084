/*
 * Drives the profile screen. On bind it loads the user through GetUser, maps the user to a
 * FormInfo, and then loads countries, provinces and districts in that order; each step selects the
 * saved value or a default before the next step starts, and the last step shows the form. The
 * province and district steps run only for Panama, and any other country hides them. Later choices
 * by the user reload the dependent lists, and saving validates the edited FormInfo before sending
 * it through UserDataManager and storing the reply in UserManager.
 */
package com.welravex.mobile.user.profile;

import android.text.TextUtils;

import com.caldevio.sdklib.data.DataManagerFactory;
import com.welravex.R;
import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.FormInfoEntity;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.UserUtils;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.domain.GetCountries;
import com.welravex.mobile.user.domain.GetDistricts;
import com.welravex.mobile.user.domain.GetGender;
import com.welravex.mobile.user.domain.GetProvinces;
import com.welravex.mobile.user.domain.GetUser;
import com.welravex.mobile.user.domain.GetUserCallback;
import com.welravex.mobile.user.domain.LogoutUser;
import com.welravex.mobile.user.register.RegisterMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfilePresenter {

  /**
   * Selected when the user has no stored country; it passes isPanama, so the province and district
   * steps run for it.
   */
  private static final String INITIAL_COUNTRY = "Panamá";

  private ProfileScreen screen;
  /**
   * The form as loaded from the server. The location steps read their saved selections from it,
   * and it is shown when a step ends or fails.
   */
  private FormInfo formInfo;
  /**
   * Set only when GetUser succeeds, and saving reads its id, so the save path depends on a
   * successful load.
   */
  private User userInfo;
  private GetUser getUser;
  private LogoutUser logoutUser;
  private final GetCountries getCountries;
  private final GetProvinces getProvinces;
  private final GetDistricts getDistricts;
  private final GetGender getGender;

  /**
   * Each subscription is kept so unbind can cancel it; the province subscription is also cancelled
   * when the user picks a new country.
   */
  private Disposable disposableCountries;
  private Disposable disposableProvinces;
  private Disposable disposableDistricts;
  private Disposable disposableGender;

  public ProfilePresenter(
      GetUser getUser,
      LogoutUser logoutUser,
      GetCountries getCountries,
      GetProvinces getProvinces,
      GetGender getGender,
      GetDistricts getDistricts) {
    this.getUser = getUser;
    this.logoutUser = logoutUser;
    this.getCountries = getCountries;
    this.getProvinces = getProvinces;
    this.getDistricts = getDistricts;
    this.getGender = getGender;
  }

  /**
   * Must run before any other method, because every step reports through screen. It starts the
   * user load and the gender load independently.
   */
  void bind(ProfileScreen screen) {
    this.screen = screen;
    this.screen.showToolbarBackButton();
    this.screen.disableEditMode();
    getUserProfileInfo();
    loadGender();
  }

  private void getUserProfileInfo() {
    this.screen.showLoading();
    getUser.execute(new GetUserCallback() {
      @Override
      public void onSuccess(final User user) {
        userInfo = user;
        ProfileMapper profileMapper = new ProfileMapper();
        formInfo = profileMapper.map(user);

        // An unverified email opens a dialog but does not stop the profile from loading.
        if(!user.isEmailValidated()){
          screen.showEmailDialog(user);

        }

        // Set to false here and back to true at each end of the location chain, bracketing the
        // list selections the presenter makes itself.
        screen.notifySelection(false);

        loadLocations(formInfo);
      }

      @Override
      public void onError() {
        screen.showProfileUserInfoError();
      }
    });
  }

  private void loadLocations(final FormInfo formInfo) {
    // The request runs on the IO scheduler and the callbacks run on the Android main thread, where
    // the screen calls must happen.
    disposableCountries = getCountries.execute()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(countries -> {
          // An empty country list is handled the same way as a failed request.
          if(countries.size() == 0) {
            showCountryUnavailable();

          } else {
            screen.appendCountries(countries);

            String country = formInfo.getCountry();
            // With no stored country the chain continues with Panamá, so provinces are still
            // loaded.
            if (country == null) {
              screen.selectCountry(INITIAL_COUNTRY);
              country = INITIAL_COUNTRY;

            } else {
              screen.selectCountry(country);
            }

            loadProvinces(country);
          }

        }, error -> showCountryUnavailable());
  }

  /**
   * Ends the chain with all three location fields marked in error, shows formInfo as loaded so far
   * and turns selection notifications back on.
   */
  private void showCountryUnavailable() {
    screen.hideLoading();
    screen.showUnavailableProfileDialog(R.string.tvn_countries_unavailable);
    screen.showCountryError();
    screen.showProvinceError();
    screen.showDistrictError();
    screen.hideProvince();
    screen.hideDistrict();
    screen.showProfileUserInfo(formInfo);
    screen.notifySelection(true);
  }

  private void loadProvinces(String country) {
    // The saved province is read before the request so the callback can select it.
    final String province = formInfo.getProvince();

    // For a country that isPanama rejects, the chain stops here: province and district are hidden
    // and the form is shown.
    if(!isPanama(country)) {
      screen.hideLoading();
      screen.hideProvince();
      screen.hideDistrict();
      screen.showProfileUserInfo(formInfo);
      screen.notifySelection(true);
      return;
    }

    disposableProvinces = getProvinces.execute(country)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(provinces -> {

          // Copied into a local so it can be replaced; when no province is saved, the first
          // province in the list is both selected and used for the district request.
          String provinceToSearch = province;
          if(provinces.size() == 0) {
            showProvincesUnavailable();
            screen.notifySelection(true);

          } else {
            screen.appendProvinces(provinces);
            if (provinceToSearch == null) {
              screen.selectProvince(provinces.get(0));
              provinceToSearch = provinces.get(0);

            } else {
              screen.selectProvince(provinceToSearch);
            }

            // The district load waits for the province list so it uses the province that was
            // actually selected.
            loadDistricts(country, provinceToSearch);
          }

        }, error -> showProvincesUnavailable());
  }

  /**
   * Leaves notifySelection unchanged; the empty-list branches in the callers turn it back on
   * themselves.
   */
  private void showProvincesUnavailable() {
    screen.hideLoading();
    screen.showUnavailableProfileDialog(R.string.tvn_provinces_unavailable);
    screen.showProvinceError();
    screen.hideDistrict();
    screen.showProfileUserInfo(formInfo);
  }

  private void loadDistricts(String country, String province) {
    // The last step when everything succeeds: it selects the saved district or the first one, then
    // shows the form and turns notifications back on.
    final String district = formInfo.getDistrict();

    disposableDistricts = getDistricts.execute(country, province)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(districts -> {
          if(districts.size() == 0) {
            showDistrictUnavailable();
            screen.notifySelection(true);

          } else {
            screen.appendDistricts(districts);

            if (district == null) {
              screen.selectDistrict(districts.get(0));

            } else {
              screen.selectDistrict(district);
            }

            screen.showProfileUserInfo(formInfo);
            screen.notifySelection(true);
          }

        }, error -> showDistrictUnavailable());
  }

  private void showDistrictUnavailable() {
    screen.hideLoading();
    screen.showUnavailableProfileDialog(R.string.tvn_districts_unavailable);
    screen.showDistrictError();
    screen.showProfileUserInfo(formInfo);
  }

  void onCountrySelected(String country) {
    // Cancels a province request still in flight, so an earlier and slower response cannot fill
    // the list after the user has picked another country.
    if(disposableProvinces != null && !disposableProvinces.isDisposed()) {
      disposableProvinces.dispose();
    }
    screen.showLoading();

    // For a country other than Panama only the dependent fields are hidden; no request is made.
    if(!isPanama(country)) {
      screen.hideLoading();
      screen.hideProvince();
      screen.hideDistrict();
      return;
    }

    disposableProvinces = getProvinces.execute(country)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(provinces -> {
          screen.hideLoading();
          if(provinces.size() == 0) {
            showProvincesUnavailable();

          } else {
            screen.appendProvinces(provinces);
            // A choice made by the user always selects the first province, not the saved one.
            screen.selectProvince(provinces.get(0));
          }

        }, error -> showProvincesUnavailable());
  }

  void onProvinceSelected(String country, String province) {
    // Reloads the districts for the chosen province and selects the first one, without showing a
    // loading indicator.
    disposableDistricts = getDistricts.execute(country, province)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(districts -> {
          if(districts.size() == 0) {
            showDistrictUnavailable();
            screen.notifySelection(true);

          } else {
            screen.appendDistricts(districts);
            screen.selectDistrict(districts.get(0));
          }

        }, error -> {
          showDistrictUnavailable();
        });
  }

  private void loadGender() {
    // No error consumer is given, so a failed gender request goes to RxJava's global error handler
    // rather than to the screen.
    disposableGender = getGender.execute()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(genders -> screen.showGender(genders));
  }

  private void editProfile(String id, FormInfo formInfo) {
    this.screen.resetErrors();

    // If validation fails, nothing is sent and focus moves to the first field marked in error.
    if (checkFormConsistency(formInfo)) {
      launchEditProfile(id, formInfo);

    } else {
      this.screen.setFocusInTheFirstFormFieldWithError();
    }
  }

  private void launchEditProfile(String id, FormInfo formInfo) {
    this.screen.showLoading();

    // The FormInfo is converted with RegisterMapper into the entity that the edit request sends.
    FormInfoEntity formInfoEntity = new RegisterMapper().map(formInfo);

    UserDataManager userDataManager =
        (UserDataManager) DataManagerFactory.getDataManager(UserDataManager.class);
    userDataManager.editProfile(id, formInfoEntity, new UserDataManager.UserCallback() {
      @Override
      public void success(User user) {
        screen.hideLoading();
        // A null user, or one that carries server errors, counts as a failure even though the
        // success callback ran.
        if (user == null || user.getServerErrors() != null) {
          screen.showEditProfileError();
          return;
        }

        UserManager userManager = UserManager.getInstance();
        // The name and password are stored from what was sent, and the other fields come from the
        // server's reply.
        userManager.saveUserName(formInfoEntity.getName());
        userManager.saveLastname(user.getSurName());
        userManager.savePhone(user.getPhone());
        userManager.saveGender(user.getGender());
        userManager.saveBirthday(user.getBirthdate());
        userManager.saveCountry(user.getCountry());
        userManager.saveProvince(user.getProvince());
        userManager.saveDistrict(user.getDistrict());
        userManager.savePassword(formInfoEntity.getPassword());

        ProfileMapper profileMapper = new ProfileMapper();
        // The reply is mapped again so the screen shows the server's values in display format.
        FormInfo newFormInfo = profileMapper.map(user);

        screen.disableEditMode();
        screen.editProfileSuccess(newFormInfo);
      }

      @Override
      public void error(Exception e) {
        screen.hideLoading();
        screen.showEditProfileError();
      }
    });
  }

  /**
   * Checks every field instead of stopping at the first error, so all invalid fields are marked at
   * once; returns false if any check failed.
   */
  private boolean checkFormConsistency(FormInfo formInfo) {
    boolean isFormOk = true;
    this.screen.resetErrors();

    String name = formInfo.getName();
    String surname = formInfo.getSurname();
    String gender = formInfo.getGender();
    String country = formInfo.getCountry();
    String province = formInfo.getProvince();
    String district = formInfo.getDistrict();
    String date = formInfo.getBirthdate();
    String pass = formInfo.getPassword();

    // The name is validated only when UserManager.isLoginFb() is false.
    if (!UserManager.getInstance().isLoginFb() && (TextUtils.isEmpty(name) || !UserUtils.isFieldValid(name))) {
      isFormOk = false;
      this.screen.showNameError();
    }

    if (TextUtils.isEmpty(surname) || !UserUtils.isFieldValid(surname)) {
      isFormOk = false;
      this.screen.showSurnameError();
    }

    if (TextUtils.isEmpty(gender)) {
      isFormOk = false;
      this.screen.showGenderError();
    }

    // The location checks stop at the first missing level. A missing country reports only the
    // country, and for Panama a missing province hides a missing district. Outside Panama,
    // province and district may be empty.
    if (TextUtils.isEmpty(country)) {
      isFormOk = false;
      this.screen.showCountryError();
      this.screen.showUnavailableProfileDialog(R.string.tvn_countries_unavailable);

    } else if (isPanama(country) && TextUtils.isEmpty(province)) {
      isFormOk = false;
      this.screen.showProvinceError();
      this.screen.showUnavailableProfileDialog(R.string.tvn_provinces_unavailable);

    } else if (isPanama(country) && TextUtils.isEmpty(district)) {
      isFormOk = false;
      this.screen.showDistrictError();
      this.screen.showUnavailableProfileDialog(R.string.tvn_districts_unavailable);
    }

    if (TextUtils.isEmpty(date)) {
      isFormOk = false;
      this.screen.showBirthdateError();
    }

    // A null or empty password passes, so it is validated only when one has been typed.
    if (pass != null && pass.length() > 0 && !UserUtils.isPasswordValid(pass)) {
      isFormOk = false;
      this.screen.showPasswordError();
    }

    return isFormOk;
  }

  void userHasPressedOnEditProfileButton() {
    this.screen.enableEditMode();
  }

  void userHasPressedOnSaveProfileButton(FormInfo formInfo) {
    // Uses the id from the loaded profile; userInfo stays null until GetUser succeeds.
    editProfile(this.userInfo.getId(), formInfo);
  }

  void userHasPressedOnBackButton() {
    this.screen.navigateToHome();
  }

  void userHasPressedOnLogoutButton() {
    // Runs the logout use case, opens login and finishes this activity so Back does not return to
    // the profile.
    logoutUser.execute();
    this.screen.navigateToLogin();
    this.screen.finishProfileActivity();
  }

  /**
   * The month is zero-based, as Calendar expects. For example, (1990, 6, 15) gives "15/07/1990",
   * the same format ProfileMapper produces.
   */
  void onBirthdateSelected(int year, int month, int dayOfMonth) {
    Calendar cal = Calendar.getInstance();
    cal.set(year, month, dayOfMonth);
    Date date = cal.getTime();
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    final String selectedDate = format.format(date);
    this.screen.showBirthday(selectedDate);
  }

  void clickOnBirthdayField() {
    this.screen.showBirthdaySpinner();
  }

  private boolean isPanama(String country) {
    // Accepts the name with or without the accent, in any case; country must not be null.
    return country.equalsIgnoreCase("panamá") || country.equalsIgnoreCase("panama");
  }

  /**
   * Cancels any pending load so no callback reaches the screen after it is gone. Each subscription
   * is null-checked because its load may never have started.
   */
  public void unbind() {
    if(disposableCountries != null && !disposableCountries.isDisposed()) {
      disposableCountries.dispose();
    }

    if(disposableProvinces != null && !disposableProvinces.isDisposed()) {
      disposableProvinces.dispose();
    }

    if(disposableDistricts != null && !disposableDistricts.isDisposed()) {
      disposableDistricts.dispose();
    }

    if(disposableGender != null && !disposableGender.isDisposed()) {
      disposableGender.dispose();
    }

  }
}
