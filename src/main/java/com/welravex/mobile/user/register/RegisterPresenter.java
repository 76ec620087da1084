/*
 * Drives the registration form through the RegisterScreen it is bound to: bind loads the gender
 * list and the country list, and each chosen country or province then fetches the next level of
 * the location cascade. Each list query runs on the io scheduler and reports back on the Android
 * main thread. Its Disposable is kept in a field so unbind can cancel whatever is still running.
 * The loading indicator is not hidden when a country or province list arrives with entries, so it
 * stays up until the district answer or an empty or failed step hides it. Saving checks every
 * field locally first and only then calls RegisterUser, whose per-field error codes are mapped
 * back onto the form.
 */
package com.welravex.mobile.user.register;

import android.text.TextUtils;

import com.welravex.R;
import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.UserUtils;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.domain.GetCountries;
import com.welravex.mobile.user.domain.GetDistricts;
import com.welravex.mobile.user.domain.GetGender;
import com.welravex.mobile.user.domain.GetProvinces;
import com.welravex.mobile.user.domain.RegisterUser;
import com.welravex.mobile.user.domain.RegisterUserCallback;
import com.welravex.mobile.user.register.RegisterError.RegisterErrorType;
import com.welravex.mobile.user.register.RegisterError.RegisterErrorValue;
import com.welravex.support.tracking.TrackingManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RegisterPresenter {
    /**
     * Preselected once the country list arrives; isPanama matches this spelling, so the first
     * province query runs under the Panama rules.
     */
    private static final String INITIAL_COUNTRY = "Panamá";
    private RegisterScreen screen;
    /**
     * One handle per running query; province and district handles stay null until a selection
     * starts them.
     */
    private Disposable disposableCountries;
    private Disposable disposableProvinces;
    private Disposable disposableDistricts;
    private Disposable disposableGender;

    private GetCountries getCountries;
    private final GetProvinces getProvinces;
    private final GetDistricts getDistricts;
    private final GetGender getGender;
    private RegisterUser registerUser;

    /**
     * Never reset, so only the first non-empty province list and the first non-empty district list
     * get their first entry preselected from here.
     */
    private boolean isCountrySelectedForFirstTime = true;
    private boolean isProvinceSelectedForFistTime = true;

    /**
     * The country and province whose lists were last asked for. A spinner may report one choice
     * twice; the repeat asks nothing, since a second answer would put the first entry back over
     * the one the user has picked since.
     */
    private String requestedCountry;
    private String requestedProvince;

    public RegisterPresenter(GetCountries getCountries, GetProvinces getProvinces, GetDistricts getDistricts, GetGender getGender, RegisterUser registerUser) {
        this.getCountries = getCountries;
        this.getProvinces = getProvinces;
        this.getDistricts = getDistricts;
        this.getGender = getGender;
        this.registerUser = registerUser;
    }

    /**
     * The screen is stored before any query starts, since every callback below writes to it; the
     * gender and country queries then run side by side.
     */
    public void bind(RegisterScreen screen) {
        this.screen = screen;
        screen.showToolbar();
        loadGender();
        loadLocationInfo();
    }

    /**
     * Passes the gender list to the screen unchanged, on the main thread.
     */
    private void loadGender() {
        disposableGender = getGender.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> screen.showGender(list));
    }

    /**
     * An empty country list is handled like a failed query: without countries no location field
     * can be filled, so a dialog opens and the country, province and district fields are all
     * marked in error.
     */
    private void loadLocationInfo() {
        screen.showLoading();
        disposableCountries = getCountries.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    if(list.size() == 0) {
                        screen.hideLoading();
                        screen.showUnavailableRegisterDialog(R.string.tvn_countries_unavailable);
                        screen.showCountryError();
                        screen.showProvinceError();
                        screen.showDistrictError();
                    } else {
                        screen.appendCountries(list);
                        // Loading is left on here; onCountrySelected shows it again for the
                        // province step and a later step hides it.
                        screen.selectCountry(INITIAL_COUNTRY);
                    }
                }, e -> {
                    screen.hideLoading();
                    screen.showUnavailableRegisterDialog(R.string.tvn_countries_unavailable);
                    screen.showCountryError();
                    screen.showProvinceError();
                    screen.showDistrictError();
                });
    }

    /**
     * The null checks are needed because the province and district handles are set only after a
     * selection; isDisposed skips handles already finished or cancelled.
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

    /**
     * Loads the provinces of a country. Choosing the same country twice in a row returns at the
     * first check with no query. A new country clears requestedProvince so the next province
     * choice always loads, even if its name matches one from the old country.
     */
    void onCountrySelected(String country) {
        if (country.equals(requestedCountry)) {
            return;
        }
        requestedCountry = country;
        requestedProvince = null;
        // Cancels a province query still running for the previous country, so its late answer
        // cannot append that country's provinces after the new one's.
        if(disposableProvinces != null && !disposableProvinces.isDisposed()) {
            disposableProvinces.dispose();
        }
        screen.showLoading();
        disposableProvinces = getProvinces.execute(country)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    // Panama must have provinces, so an empty list there is an error with a
                    // dialog; for any other country an empty list just hides the province and
                    // district fields, which validateForm also lets stay empty.
                    if (isPanama(country) && list.size() == 0) {
                        screen.hideLoading();
                        screen.showUnavailableRegisterDialog(R.string.tvn_provinces_unavailable);
                        screen.showProvinceError();
                        screen.showDistrictError();
                    } else if (list.size() == 0) {
                        screen.hideLoading();
                        screen.hideProvince();
                        screen.hideDistrict();
                    } else {
                        screen.appendProvinces(list);
                        // Later countries append their provinces without a selection from here;
                        // only the first non-empty list has its first entry picked.
                        if (isCountrySelectedForFirstTime) {
                            screen.selectProvince(list.get(0));
                            isCountrySelectedForFirstTime = false;
                        }
                    }
                }, e -> {
                    screen.hideLoading();
                    screen.showUnavailableRegisterDialog(R.string.tvn_provinces_unavailable);
                    screen.showProvinceError();
                    screen.showDistrictError();
                });
    }

    /**
     * Matches with or without the accent and in any letter case, so both spellings get the same
     * rules here and in validateForm.
     */
    private boolean isPanama(String country) {
        return  country.equalsIgnoreCase("panamá") || country.equalsIgnoreCase("panama");
    }

    void onProvinceSelected(String country, String province) {
        // Repeats of the last requested province are ignored; since a new country clears
        // requestedProvince, the same name under another country still loads.
        if (province.equals(requestedProvince)) {
            return;
        }
        requestedProvince = province;
        screen.showLoading();
        disposableDistricts = getDistricts.execute(country, province)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    // Last step of the cascade, so loading is hidden whatever the answer; an empty
                    // district list is an error for every country, unlike the province step.
                    screen.hideLoading();
                    if (list.size() == 0) {
                        screen.showUnavailableRegisterDialog(R.string.tvn_districts_unavailable);
                        screen.showDistrictError();
                    } else {
                        screen.appendDistricts(list);
                        if (isProvinceSelectedForFistTime) {
                            screen.selectDistrict(list.get(0));
                            isProvinceSelectedForFistTime = false;
                        }
                    }
                }, e -> {
                    screen.hideLoading();
                    screen.showUnavailableRegisterDialog(R.string.tvn_districts_unavailable);
                    screen.showDistrictError();
                });
    }

    /**
     * Opens the privacy policy page through the screen; the address is fixed here.
     */
    void clickOnPrivacyPolicyLink() {
        screen.navigateToExternalUrl("https://www.news-channel.example/politica_de_privacidad/");
    }

    void clickOnBirthdayField() {
        screen.showBirthdaySpinner();
    }

    /**
     * Turns the picker's values into the birthday text. month is zero-based as Calendar expects (0
     * is January), so day 5 with month 0 formats as "05/01/" followed by the four-digit year; the
     * time of day kept from getInstance does not reach the dd/MM/yyyy text.
     */
    void onBirthdateSelected(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        Date date = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String newDateStr = sdf.format(date);

        screen.showBirthday(newDateStr);
    }

    void onSaveFormClick(FormInfo formInfo) {
        // Loading goes up before validation. A failing form hides it at once and moves focus to
        // the first marked field, while a valid one keeps it up until RegisterUser calls back.
        screen.showLoading();
        if (validateForm(formInfo)) {
            registerUser(formInfo);
        } else {
            screen.hideLoading();
            screen.setFocusInTheFirstFormFieldWithError();
        }
    }

    /**
     * Both callback paths hide the loading indicator before acting, so it does not stay up once
     * RegisterUser has answered.
     */
    private void registerUser(FormInfo formInfo) {
        registerUser.execute(formInfo, new RegisterUserCallback() {
            @Override
            public void onSuccess(User user) {
                screen.hideLoading();
                manageRegisterSuccess();
            }

            @Override
            public void onError(List<RegisterError> listErrors) {
                screen.hideLoading();
                manageRegisterError(listErrors);
            }
        });
    }

    /**
     * Checks every field without stopping at the first failure, so all bad fields are marked at
     * once, and returns false if any was marked. resetFormErrors runs first so marks from an
     * earlier attempt don't stay on fields that are now valid.
     */
    private boolean validateForm(FormInfo formInfo) {
        boolean valid = true;
        screen.resetFormErrors();

        String name = formInfo.getName();
        String lastName = formInfo.getSurname();
        String email = formInfo.getEmail();
        String gender = formInfo.getGender();
        String country = formInfo.getCountry();
        String province = formInfo.getProvince();
        String district = formInfo.getDistrict();
        String birthDate = formInfo.getBirthdate();
        String password = formInfo.getPassword();

        // TextUtils.isEmpty is true for null or "", and the || stops there, so isFieldValid never
        // receives an empty or null name.
        if (TextUtils.isEmpty(name) || !UserUtils.isFieldValid(name)) {
            screen.showNameError();
            valid = false;
        }

        if (TextUtils.isEmpty(lastName) || !UserUtils.isFieldValid(lastName)) {
            screen.showSurnameError();
            valid = false;
        }

        if (TextUtils.isEmpty(email) || !UserUtils.isEmailValid(email)) {
            screen.showEmailError();
            valid = false;
        }

        if (TextUtils.isEmpty(gender)) {
            screen.showGenderError();
            valid = false;
        }

        if (TextUtils.isEmpty(country)) {
            screen.showCountryError();
            valid = false;
        } else {
            // Province and district are required only for Panama; other countries may leave both
            // empty, matching the hidden fields in onCountrySelected.
            if (isPanama(country) && TextUtils.isEmpty(province)) {
                screen.showProvinceError();
                valid = false;
            }
            if (isPanama(country) && TextUtils.isEmpty(district)) {
                screen.showDistrictError();
                valid = false;
            }
        }

        if (TextUtils.isEmpty(birthDate)) {
            screen.showBirthdateError();
            valid = false;
        }

        // The password has no empty check in front of it, so isPasswordValid receives the raw
        // value, possibly null or empty.
        if (!UserUtils.isPasswordValid(password)) {
            screen.showPasswordError();
            valid = false;
        }

        return valid;
    }

    /**
     * Records the successful registration with TrackingManager before leaving for the profile
     * screen.
     */
    private void manageRegisterSuccess() {
        TrackingManager.getInstance().registerSuccess();
        screen.navigateToProfile();
    }

    private void manageRegisterError(List<RegisterError> listErrors) {
        // Errors are handled in list order, so several errors can mark several fields or show the
        // generic error more than once.
        for (RegisterError error : listErrors) manageError(error);
    }

    // Error type 0 is the email field, 1 the password field
    private void manageError(RegisterError error) {
        // getErrorType names the field and getErrorValue the reason; a field code other than EMAIL
        // or PASSWORD shows the generic error.
        int fieldError = error.getErrorType();
        int typeError = error.getErrorValue();

        switch (fieldError) {
            case RegisterErrorType.EMAIL:
                manageEmailError(typeError);
                break;
            case RegisterErrorType.PASSWORD:
                managePasswordError(typeError);
                break;
            default:
                screen.showGenericError();
                break;
        }
    }

    private void manageEmailError(int typeError) {
        // A duplicated address gets its own message and an invalid one the plain email error; any
        // other reason shows the generic error.
        switch (typeError) {
            case RegisterErrorValue.DUPLICATED_EMAIL:
                screen.showEmailError(R.string.tvn_register_error_email_duplicated);
                break;
            case RegisterErrorValue.INVALID_EMAIL:
                screen.showEmailError();
                break;
            default:
                screen.showGenericError();
        }
    }

    private void managePasswordError(int typeError) {
        // Only INVALID_PASSWORD marks the password field; other password codes fall back to the
        // generic error.
        switch (typeError) {
            case RegisterErrorValue.INVALID_PASSWORD:
                screen.showPasswordError();
                break;
            default:
                screen.showGenericError();
        }
    }
}
