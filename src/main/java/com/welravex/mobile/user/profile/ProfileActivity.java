/*
 * Shows the signed-in user's profile and lets them edit it, acting as the view of a presenter
 * pair. Each user action (menu item, birthday tap, country or province pick, date set) goes to the
 * injected ProfilePresenter, and the presenter calls back through ProfileScreen methods to fill
 * fields, load spinner lists, flag errors and switch modes. onCreate binds the views before it
 * injects and binds the presenter, so any early callback finds the views in place. isEditableMode
 * and blockEditMode decide which menu items show. The flags set by the field-error methods are
 * consumed once by setFocusInTheFirstFormFieldWithError.
 */
package com.welravex.mobile.user.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNApplicationManager;
import com.welravex.mobile.helpers.TVNDateHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.Login.LoginActivity;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.views.TVNEditText;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.tracking.TrackingManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ProfileActivity extends TVNActivity implements ProfileScreen, DatePickerDialog.OnDateSetListener {

    /**
     * Normal header text color; resetErrors restores it, and the header-error methods turn headers
     * red instead.
     */
    private final static int LIGHT_GRAY_68 = Color.parseColor("#ADABAB");

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.profile_nick_textview)
    TVNTextView nickTextView;
    @BindView(R.id.profile_name)
    TVNEditText nameView;
    @BindView(R.id.profile_surname)
    TVNEditText surnameView;
    @BindView(R.id.etPlannedDate)
    EditText birthdayView;
    @BindView(R.id.birthdate_container)
    ViewGroup birthdateContainerView;
    @BindView(R.id.gender_profile)
    Spinner genderView;
    @BindView(R.id.gender_container)
    ViewGroup genderContainerView;
    @BindView(R.id.profile_email)
    TVNEditText emailView;
    @BindView(R.id.phone_profile)
    TVNEditText phoneView;
    @BindView(R.id.country_profile)
    Spinner countryView;
    @BindView(R.id.country_container)
    RelativeLayout countryContainerView;
    @BindView(R.id.province_profile)
    Spinner provinceView;
    @BindView(R.id.province_container)
    RelativeLayout provinceContainerView;
    @BindView(R.id.district_profile)
    Spinner districtView;
    @BindView(R.id.district_container)
    RelativeLayout districtContainerView;
    @BindView(R.id.progress_bar_view)
    ViewGroup loadingContainerView;
    @BindView(R.id.progress_bar)
    ProgressBar loadingView;

    @BindView(R.id.profile_password)
    TVNEditText passwordView;

    /**
     * Filled by setupPresenter through the application's component, so it stays null until
     * onCreate has run that step.
     */
    @Inject
    ProfilePresenter presenter;

    @BindView(R.id.input_name)
    TextInputLayout inputNameView;
    @BindView(R.id.input_surname)
    TextInputLayout inputSurnameView;
    @BindView(R.id.input_email)
    TextInputLayout inputEmailView;
    @BindView(R.id.input_password)
    TextInputLayout inputPasswordView;
    @BindView(R.id.input_phone)
    TextInputLayout inputPhoneView;

    @BindView(R.id.gender_header)
    TextView genderHeaderView;
    @BindView(R.id.birthdate_header)
    TextView birthdateHeaderView;

    @BindView(R.id.country_header)
    TextView countryHeaderView;
    @BindView(R.id.province_header)
    TextView provinceHeaderView;
    @BindView(R.id.district_header)
    TextView districtHeaderView;

    @BindView(R.id.gender_divider)
    View genderDividerView;
    @BindView(R.id.birthdate_divider)
    View birthdateDividerView;
    @BindView(R.id.country_divider)
    View countryDividerView;
    @BindView(R.id.province_divider)
    View provinceDividerView;
    @BindView(R.id.district_divider)
    View districtDividerView;

    /**
     * Only styled here, with a white arrow set in setupBirthday; the birthday text itself lives in
     * birthdayView.
     */
    @BindView(R.id.birthdate_fake_spinner)
    Spinner birthdateFakeView;

    /**
     * Set by the matching show*Error method, then read and cleared by
     * setFocusInTheFirstFormFieldWithError, so focus moves once per validation pass.
     */
    private boolean isNameError;
    private boolean isSurnameError;
    private boolean isEmailError;
    private boolean isPasswordError;
    private ArrayAdapter<String> genderAdapter;
    private ArrayAdapter<String> countryAdapter;
    /**
     * True while the fields are enabled; it picks edit or save in the menu and lets spinner picks
     * reach the presenter.
     */
    private boolean isEditableMode = false;
    /**
     * Set once loading the profile fails; from then on both edit and save stay hidden for this
     * activity.
     */
    private boolean blockEditMode = false;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> districtAdapter;
    /**
     * Written only by notifySelection; both spinner listeners check it before forwarding a pick.
     */
    private Boolean notifySelection = true;
    /**
     * Rebuilt by selectDate whenever a date is shown, so the picker opens on the birthday
     * currently displayed.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_screen);
        ButterKnife.bind(this);
        blockEditMode = false;
        // Runs after ButterKnife.bind and before the birthday and spinner setup, so the presenter
        // exists before any listener can call it.
        setupPresenter();
        // Seeds the picker with today's date until showProfileUserInfo supplies the stored
        // birthdate.
        setupBirthday(getCurrentDateTime());
        listenCountryViewEvents();
        listenProvinceViewEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only at creation, so coming back from another screen
        // counts again.
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.profile);
    }

    private void setupPresenter() {
        // Casts the application object to TVNApplicationManager; any other application class makes
        // this throw ClassCastException.
        TVNApplicationManager tvnApplicationManager = (TVNApplicationManager)getApplicationContext();
        tvnApplicationManager.getAppComponent().inject(this);
        presenter.bind(this);
    }

    private void setupBirthday(String date) {
        selectDate(date);
        listenBirthdayEvents();
        setSpinnerArrowColor(birthdateFakeView);
    }

    private void selectDate(String date) {
        try {
            // TVNDateHelper returns year, month and day in that order. Any exception, such as a
            // null or badly formatted string, falls to the catch, which opens the dialog at year
            // 0, month 0, day 0.
            int[] dateArray = TVNDateHelper.extractYearMonthAndDateFrom(date);
            int year = dateArray[0];
            int month = dateArray[1];
            int day = dateArray[2];
            datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        } catch (Exception exp) {
            datePickerDialog = new DatePickerDialog(this, this, 0, 0, 0);
        }
    }

    private String getCurrentDateTime() {
        Date c = Calendar.getInstance().getTime();
        // Gives a two-digit day and month and a four-digit year, separated by slashes, in the
        // device locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return df.format(c);
    }

    private void listenBirthdayEvents() {
        // A tap goes through the presenter rather than straight to the dialog. In read mode the
        // field is disabled by setEnableViewStatus, so taps fire nothing.
        birthdayView.setOnClickListener(view -> presenter.clickOnBirthdayField());
    }


    private void listenCountryViewEvents() {
        countryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinners also report a selection when they first get an adapter, after their
                // next layout: later than the presenter opens this gate again. Only in edit mode,
                // the only time the spinners are enabled, is a report the user's choice.
                if (notifySelection && isEditableMode) {
                    // i is the adapter position, so the name is read from the current
                    // countryAdapter list.
                    String selectedCountry = countryAdapter.getItem(i);
                    presenter.onCountrySelected(selectedCountry);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void listenProvinceViewEvents() {
        provinceView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (notifySelection && isEditableMode) {
                    // The country is sent along so the presenter can place the province in it.
                    // toString is called on the selected country, so a country must be selected by
                    // the time a province is picked.
                    String selectedCountry = countryView.getSelectedItem().toString();
                    String selectedProvince = provinceAdapter.getItem(i);
                    presenter.onProvinceSelected(selectedCountry, selectedProvince);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int date) {
        // The picker's raw year, month and day are passed on unformatted; formatting is left to
        // the presenter.
        presenter.onBirthdateSelected(year, month, date);
    }

    @Override
    public void showBirthdaySpinner() {
        datePickerDialog.show();
    }

    @Override
    public void showBirthday(String birthday) {
        birthdayView.setText("");
        birthdayView.setText(birthday);
    }

    /**
     * Snapshot of the form for the save action. Each value is set only when present, so an empty
     * spinner (no adapter or no selection) leaves that builder field unset. Email is not read at
     * all.
     */
    private FormInfo getFormInfo() {
        FormInfo.Builder formInfoBuilder = new FormInfo.Builder();

        if (nameView.getText() != null)
            formInfoBuilder.setName(nameView.getText().toString());

        if (surnameView.getText() != null)
            formInfoBuilder.setSurname(surnameView.getText().toString());

        if (genderView.getSelectedItem() != null)
            formInfoBuilder.setGender(genderView.getSelectedItem().toString());

        if (countryView.getSelectedItem() != null)
            formInfoBuilder.setCountry(countryView.getSelectedItem().toString());

        if (phoneView.getText() != null)
            formInfoBuilder.setPhone(phoneView.getText().toString());

        if (provinceView.getSelectedItem() != null)
            formInfoBuilder.setProvince(provinceView.getSelectedItem().toString());

        if (districtView.getSelectedItem() != null)
            formInfoBuilder.setDistrict(districtView.getSelectedItem().toString());

        if (birthdayView.getText() != null)
            formInfoBuilder.setBirthdate(birthdayView.getText().toString());

        if (passwordView.getText() != null)
            formInfoBuilder.setPassword(passwordView.getText().toString());

        return formInfoBuilder.build();
    }

    @Override
    public void showGender(List<String> gender) {
        // Each call builds a new adapter that replaces the whole list. showGender(String) looks
        // positions up in this adapter, so the list must arrive first.
        genderAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, gender);
        genderAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        genderView.setAdapter(genderAdapter);
        setSpinnerArrowColor(genderView);
    }

    private void setSpinnerArrowColor(Spinner spinner) {
        // SRC_ATOP paints white over the background drawable's own pixels, so the arrow keeps its
        // shape and turns white.
        spinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showToolbarBackButton() {
        // The toolbar must become the action bar before its up button can be turned on; the up
        // arrow then arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showEmailDialog(User user) {
        AlertDialog.Builder builder;
        // Material light alert theme on API 21 and up, the default dialog theme below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // The resource string is a format pattern that takes the user's email.
        String message = String.format(getString(R.string.tvn_profile_ok_alert_message), user.getEmail());
        builder.setTitle(R.string.tvn_register_ok_alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.profile_alert_dialog_ok, (dialog, which) -> {

                })
                .show();
    }

    @Override
    public void showProfileUserInfo(FormInfo userInfo) {
        // Runs after the first load and again after a successful save through editProfileSuccess,
        // so the loading overlay is hidden in both cases.
        hideLoading();
        FontsUtils.setTypefaceForText(this, nickTextView, "Oxygen-Bold.ttf");
        // The nick comes from UserManager, not from userInfo.
        nickTextView.setText(UserManager.getInstance().getUserName());
        nameView.setText(userInfo.getName());
        surnameView.setText(userInfo.getSurname());
        emailView.setText(userInfo.getEmail());
        phoneView.setText(userInfo.getPhone());
        // Calls the private String overload, which selects the stored gender in the list that is
        // already loaded.
        showGender(userInfo.getGender());
        showDate(userInfo.getBirthdate());
    }

    private void showDate(String birthdate) {
        // A null birthdate falls back to today. The text field and the picker are both updated so
        // they show the same date.
        if (birthdate == null) {
            birthdate = getCurrentDateTime();
        }
        showBirthday(birthdate);
        selectDate(birthdate);
    }

    private void showGender(String gender) {
        // ArrayAdapter.getPosition returns -1 when the value is not in the list, for example null
        // or an unknown entry.
        int genderPosition = genderAdapter.getPosition(gender);
        genderView.setSelection(genderPosition);
    }

    @Override
    public void appendCountries(List<String> countries) {
        countryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, countries);
        countryAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        // setAdapter moves the spinner to the first item. selectCountry then moves it to the
        // stored value.
        countryView.setAdapter(countryAdapter);
        setSpinnerArrowColor(countryView);
    }

    @Override
    public void selectCountry(String country) {
        // Same -1 lookup rule as showGender.
        int countryPosition = countryAdapter.getPosition(country);
        countryView.setSelection(countryPosition);
    }

    @Override
    public void appendProvinces(List<String> provinces) {
        // Loading provinces also shows the container again after hideProvince has hidden it.
        provinceContainerView.setVisibility(View.VISIBLE);
        provinceAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, provinces);
        provinceAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        provinceView.setAdapter(provinceAdapter);
        setSpinnerArrowColor(provinceView);
    }

    @Override
    public void selectProvince(String province) {
        int provincePosition = provinceAdapter.getPosition(province);
        provinceView.setSelection(provincePosition);
    }

    @Override
    public void appendDistricts(List<String> districts) {
        // Loading districts also shows the container again after hideDistrict has hidden it.
        districtContainerView.setVisibility(View.VISIBLE);
        districtAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, districts);
        districtAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        districtView.setAdapter(districtAdapter);
        setSpinnerArrowColor(districtView);
    }

    @Override
    public void selectDistrict(String district) {
        // Same -1 lookup rule as the other select methods.
        int districtPosition = districtAdapter.getPosition(district);
        districtView.setSelection(districtPosition);
    }

    @Override
    public void notifySelection(Boolean notify) {
        // The presenter sets this to mute or unmute both spinner listeners.
        this.notifySelection = notify;
    }

    @Override
    public void showUnavailableProfileDialog(int resourceId) {
        // AppCompat builder with the app's custom style, unlike the framework builders used
        // elsewhere. The message is a string resource id that the caller supplies.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this,
                R.style.AlertDialogCustom);
        dialog.setTitle(getString(R.string.tvn_layouttitle_profile));
        dialog.setMessage(resourceId);
        dialog.setPositiveButton(getString(R.string.tvn_login_error_alert_ok), (dialog1, which) -> dialog1.cancel());
        dialog.show();
    }

    @Override
    public void showProfileUserInfoError() {
        // Loading failed, so edit and save are hidden for good and the menu is rebuilt. The error
        // dialog's OK then closes the activity.
        blockEditMode = true;
        invalidateOptionsMenu();
        hideLoading();
        showErrorDialog();
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(R.string.profile_alert_dialog_title)
                .setMessage(R.string.profile_error_message)
                .setPositiveButton(R.string.profile_alert_dialog_ok, (dialog, which) -> finish())
                .show();
    }

    @Override
    public void disableEditMode() {
        // Focus is cleared before the keyboard is hidden, so no field about to be disabled keeps
        // the cursor.
        phoneView.clearFocus();
        surnameView.clearFocus();
        passwordView.clearFocus();
        nameView.clearFocus();
        hideKeyboard(this);
        formEditMode(false);
    }

    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        // When nothing has focus, a new unattached View supplies the window token.
        if (focusedView == null) {
            focusedView = new View(activity);
        }
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    @Override
    public void enableEditMode() {
        formEditMode(true);
    }

    private void formEditMode(boolean isEnable) {
        // The flag is set before invalidateOptionsMenu, so the rebuilt menu reads the new mode.
        isEditableMode = isEnable;
        invalidateOptionsMenu();
        setEnableViewStatus(isEnable);
    }

    private void setEnableViewStatus(boolean isEnable) {
        // Enabled fields show at full opacity and disabled ones at 40 percent.
        float alpha = isEnable ? 1.0f : 0.4f;
        // Email stays disabled and dimmed in both modes.
        emailView.setEnabled(false);
        inputEmailView.setAlpha(0.4f);
        birthdayView.setEnabled(isEnable);
        birthdateContainerView.setAlpha(alpha);
        surnameView.setEnabled(isEnable);
        inputSurnameView.setAlpha(alpha);
        passwordView.setEnabled(isEnable);
        inputPasswordView.setAlpha(alpha);
        phoneView.setEnabled(isEnable);
        inputPhoneView.setAlpha(alpha);
        birthdateContainerView.setAlpha(alpha);
        genderView.setEnabled(isEnable);
        genderContainerView.setAlpha(alpha);
        countryView.setEnabled(isEnable);
        countryContainerView.setAlpha(alpha);
        provinceView.setEnabled(isEnable);
        provinceContainerView.setAlpha(alpha);
        districtView.setEnabled(isEnable);
        districtContainerView.setAlpha(alpha);

        // When UserManager reports isLoginFb, the name stays locked even in edit mode, while its
        // label still follows the mode's alpha.
        if (UserManager.getInstance().isLoginFb()) {
            nameView.setEnabled(false);
        } else {
            nameView.setEnabled(isEnable);
        }
        inputNameView.setAlpha(alpha);
    }

    @Override
    public void resetErrors() {
        // Clears every field error and returns every spinner header to the normal color.
        nameView.setError(null);
        surnameView.setError(null);
        emailView.setError(null);
        passwordView.setError(null);
        genderHeaderView.setTextColor(LIGHT_GRAY_68);
        countryHeaderView.setTextColor(LIGHT_GRAY_68);
        provinceHeaderView.setTextColor(LIGHT_GRAY_68);
        districtHeaderView.setTextColor(LIGHT_GRAY_68);
        birthdateHeaderView.setTextColor(LIGHT_GRAY_68);
    }

    @Override
    public void setFocusInTheFirstFormFieldWithError() {
        // Checks in form order (name, surname, email, password) and focuses only the first flagged
        // field. Spinner errors have no flag, so they never take focus.
        if (isNameError) {
            nameView.requestFocus();
        } else if (isSurnameError) {
            surnameView.requestFocus();
        } else if (isEmailError) {
            emailView.requestFocus();
        } else if (isPasswordError) {
            passwordView.requestFocus();
        }
        // The flags are cleared whether or not a field got focus, so the next pass starts clean.
        isNameError = false;
        isSurnameError = false;
        isEmailError = false;
        isPasswordError = false;
    }

    @Override
    public void showPasswordError() {
        // A field error sets both the message and a focus flag. The spinner error methods below
        // only recolor their header.
        passwordView.setError(getString(R.string.tvn_register_error_repeat_password));
        isPasswordError = true;
    }

    @Override
    public void showSurnameError() {
        surnameView.setError(getString(R.string.tvn_register_error_surname));
        isSurnameError = true;
    }

    @Override
    public void showNameError() {
        nameView.setError(getString(R.string.tvn_register_error_name));
        isNameError = true;
    }

    @Override
    public void showCountryError() {
        countryHeaderView.setTextColor(Color.RED);
    }

    @Override
    public void showProvinceError() {
        provinceHeaderView.setTextColor(Color.RED);
    }

    @Override
    public void showDistrictError() {
        districtHeaderView.setTextColor(Color.RED);
    }

    @Override
    public void showEmailError() {
        emailView.setError(getString(R.string.tvn_register_error_email));
        isEmailError = true;
    }

    @Override
    public void showGenderError() {
        genderHeaderView.setTextColor(Color.RED);
    }

    @Override
    public void showBirthdateError() {
        birthdateHeaderView.setTextColor(Color.RED);
    }

    @Override
    public void showLoading() {
        loadingView.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        loadingContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingContainerView.setVisibility(View.GONE);
    }

    @Override
    public void editProfileSuccess(FormInfo userInfo) {
        TrackingManager trackingManager = TrackingManager.getInstance();
        trackingManager.profileUpdated();
        // The toast text is a fixed literal, not a string resource.
        Toast.makeText(getApplicationContext(), "Usuario editado", Toast.LENGTH_SHORT).show();
        // Refreshes the form from the saved data, which also hides the loading overlay.
        showProfileUserInfo(userInfo);
    }

    @Override
    public void showEditProfileError() {
        showUnavailableProfileDialog(R.string.tvn_profile_unavailable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu action is handed to the presenter; any other item falls through to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.profile_save:
                // Save sends the current form snapshot; validation and the request are left to the
                // presenter.
                presenter.userHasPressedOnSaveProfileButton(getFormInfo());
                return true;
            case R.id.profile_edit:
                presenter.userHasPressedOnEditProfileButton();
                return true;
            case R.id.profile_logout:
                presenter.userHasPressedOnLogoutButton();
                return true;
            case android.R.id.home:
                presenter.userHasPressedOnBackButton();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToHome() {
        // Starts the screen without finishing this one; finishProfileActivity does that on its
        // own.
        startActivity(new Intent(this, TVNHomeActivity.class));
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void finishProfileActivity() {
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // blockEditMode overrides the mode. Otherwise exactly one item shows: edit in read mode,
        // save in edit mode. Logout is left as inflated.
        if (blockEditMode) {
            menu.findItem(R.id.profile_edit).setVisible(false);
            menu.findItem(R.id.profile_save).setVisible(false);
        } else {
            menu.findItem(R.id.profile_edit).setVisible(!isEditableMode);
            menu.findItem(R.id.profile_save).setVisible(isEditableMode);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void hideProvince() {
        // GONE frees the layout space; appendProvinces makes it visible again.
        provinceContainerView.setVisibility(View.GONE);
    }

    @Override
    public void hideDistrict() {
        districtContainerView.setVisibility(View.GONE);
    }
}
