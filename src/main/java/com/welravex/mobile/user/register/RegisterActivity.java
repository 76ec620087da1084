/*
 * Shows the registration form and passes user actions to the injected RegisterPresenter, which
 * answers through the RegisterScreen methods implemented here. onCreate binds views, injects the
 * presenter, wires listeners, seeds the birthday field with today's date and then binds the
 * presenter; onDestroy unbinds it. Country, province and district spinners form a cascade: the
 * presenter supplies lists through the append methods, selections return through onCountrySelected
 * and onProvinceSelected, and the province and district rows are shown or hidden to match. Saving
 * gathers the widgets into a FormInfo, and field errors set flags so focus can move to the first
 * invalid field.
 */
package com.welravex.mobile.user.register;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNApplicationManager;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.helpers.TVNDateHelper;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.user.FormInfo;
import com.welravex.mobile.user.profile.ProfileActivity;
import com.welravex.mobile.views.TVNEditText;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.tracking.TrackingManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RegisterActivity extends TVNActivity implements RegisterScreen, DatePickerDialog.OnDateSetListener {

    /**
     * Pattern used both for the initial birthday text and for the string handed to the date
     * helper, so the helper parses text written in this pattern.
     */
    public static final String REGISTER_BIRTHDAY_FORMAT = "dd/MM/yyyy";

    /**
     * Set by the show*Error methods for text fields, then read and cleared by
     * setFocusInTheFirstFormFieldWithError; spinner and birthdate errors set no flag, so they
     * never take focus.
     */
    private boolean isNameError;
    private boolean isSurnameError;
    private boolean isEmailError;
    private boolean isPasswordError;

    @BindView(R.id.register_name) TVNEditText nameView;
    @BindView(R.id.register_surname) TVNEditText surnameView;
    @BindView(R.id.register_phone) TVNEditText phoneView;
    @BindView(R.id.register_email) TVNEditText emailView;
    @BindView(R.id.register_password) TVNEditText passwordView;
    @BindView(R.id.register_genre) Spinner genderView;
    @BindView(R.id.register_country) Spinner countryView;
    @BindView(R.id.register_province) Spinner provinceView;
    @BindView(R.id.register_district) Spinner districtView;
    @BindView(R.id.subtitle_register) TVNTextView subtitleHeaderView;
    @BindView(R.id.birthdate_fake_spinner) Spinner birthdateSpinnerView;
    @BindView(R.id.etPlannedDate) EditText birthdayView;

    @BindView(R.id.register_politics_privacy) TVNTextView privacyView;
    @BindView(R.id.toolbar) Toolbar toolbarView;
    @BindView(R.id.progress_bar_view) RelativeLayout loadingContainerView;
    @BindView(R.id.progress_bar) ProgressBar loadingView;

    @BindView(R.id.country_container) RelativeLayout countryContainerView;
    @BindView(R.id.province_container) RelativeLayout provinceContainerView;
    @BindView(R.id.district_container) RelativeLayout districtContainerView;

    @BindView(R.id.country_header) TextView countryHeaderView;
    @BindView(R.id.province_header) TextView provinceHeaderView;
    @BindView(R.id.district_header) TextView districtHeaderView;
    @BindView(R.id.birthdate_header) TextView birthdateHeaderView;

    @Inject RegisterPresenter presenter;

    /**
     * Rebuilt on each append call; selectCountry, selectProvince and selectDistrict look positions
     * up in these adapters, so each select call needs its matching append call to have run first.
     */
    private ArrayAdapter<String> countryAdapter;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> districtAdapter;
    private DatePickerDialog datePickerDialog;
    /**
     * The same list instances the adapters wrap, kept so an item listener can turn a selected
     * position back into its string.
     */
    private List<String> provinces;
    private List<String> countries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_screen);
        // Must come before every later step, since they all dereference bound view fields.
        ButterKnife.bind(this);

        setupDependencyInjector();
        listenPrivacyEvents();
        setupBirthday();
        listenBirthdayEvents();
        listenCountryViewEvents();
        listenProvinceEvents();
        CxenseManager.viewNewUserPage();

        FontsUtils.setTypefaceForText(this, subtitleHeaderView, "Oxygen-Bold.ttf");

        // Comes last, so any callback the presenter makes from here on finds views, listeners and
        // the date dialog already in place.
        presenter.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.register);
    }

    /**
     * Fills the presenter field from the application's Dagger component; the cast requires the
     * application object to be a TVNApplicationManager.
     */
    private void setupDependencyInjector() {
        ((TVNApplicationManager) getApplicationContext()).getAppComponent().inject(this);
    }

    private void listenBirthdayEvents() {
        this.birthdayView.setOnClickListener(v -> presenter.clickOnBirthdayField());
    }

    private void listenPrivacyEvents() {
        this.privacyView.setOnClickListener(v -> presenter.clickOnPrivacyPolicyLink());
    }

    @Override
    public void navigateToExternalUrl(String url) {
        openUrl(url);
    }

    @Override
    public void navigateToProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @Override
    public void hideProvince() {
        this.provinceContainerView.setVisibility(View.GONE);
    }

    @Override
    public void hideDistrict() {
        this.districtContainerView.setVisibility(View.GONE);
    }

    @Override
    public void showToolbar() {
        this.toolbarView.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbarView);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Puts today's date in the birthday field and builds the date dialog preset to it. The
     * helper's result is read by index as year, month and day; if the call throws, the dialog is
     * built with all-zero values instead, so showBirthdaySpinner always has a dialog to show.
     */
    private void setupBirthday() {
        String currentDateTime = this.getCurrentDateTime();

        birthdayView.setText(currentDateTime);
        this.setSpinnerArrowColor(birthdateSpinnerView);

        try{
            int[] date = TVNDateHelper.extractYearMonthAndDateFrom(currentDateTime);
            int year = date[0];
            int month = date[1];
            int day = date[2];
            this.datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        }catch(Exception e){
            this.datePickerDialog = new DatePickerDialog(this, this, 0, 0, 0);
        }
    }

    /**
     * Formats the device's current time with REGISTER_BIRTHDAY_FORMAT in the default locale:
     * two-digit day and month and a four-digit year, separated by slashes.
     */
    private String getCurrentDateTime() {
        Date currentDate = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat(REGISTER_BIRTHDAY_FORMAT, Locale.getDefault());
        return dateFormat.format(currentDate);
    }

    @Override
    public void showBirthday(String birthday) {
        birthdayView.setText("");
        birthdayView.setText(birthday);
    }

    /**
     * The dialog reports its pick through onDateSet on this activity, which setupBirthday passed
     * as the dialog's listener.
     */
    @Override
    public void showBirthdaySpinner() {
        this.datePickerDialog.show();
    }

    /**
     * Android passes month zero-based, January being 0; the value reaches the presenter unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.presenter.onBirthdateSelected(year, month, dayOfMonth);
    }

    @Override
    public void showGender(List<String> genders) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, genders);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        this.genderView.setAdapter(adapter);
        this.setSpinnerArrowColor(this.genderView);
    }

    /**
     * Tints the spinner's background drawable white; SRC_ATOP paints the colour only where the
     * drawable is already opaque, so its shape is kept.
     */
    private void setSpinnerArrowColor(Spinner spinner) {
        spinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Clears only the inline error text on the five text inputs.
     */
    @Override
    public void resetFormErrors() {
        nameView.setError(null);
        surnameView.setError(null);
        phoneView.setError(null);
        emailView.setError(null);
        passwordView.setError(null);
    }

    @Override
    public void showLoading() {
        // The progress bar is tinted on every call; the visibility check changes the container
        // only when it is not yet shown.
        this.loadingView.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);

        if (loadingContainerView.getVisibility() != View.VISIBLE) {
            loadingContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadingContainerView.setVisibility(View.GONE);
    }

    @Override
    public void showGenericError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.tvn_register_error_alert_title);
        builder.setPositiveButton(R.string.tvn_register_error_alert_ok, (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register_activity, menu);
        return true;
    }

    /**
     * The register menu item submits a snapshot of the form; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.register_item){
            presenter.onSaveFormClick(buildFormInfo());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies current widget values into a FormInfo; a getter that returns null leaves that builder
     * field unset, and spinner values are taken as the selected item's toString.
     */
    private FormInfo buildFormInfo() {
        FormInfo.Builder builder = new FormInfo.Builder();
        if(nameView.getText() != null){ builder.setName(nameView.getText().toString()); }
        if(surnameView.getText() != null){ builder.setSurname(surnameView.getText().toString()); }
        if(emailView.getText() != null){ builder.setEmail(emailView.getText().toString()); }
        if(genderView.getSelectedItem() != null){ builder.setGender(genderView.getSelectedItem().toString()); }
        if(phoneView.getText() != null){ builder.setPhone(phoneView.getText().toString()); }

        // Location fields are only sent when their container is shown
        boolean isCountryVisible = countryContainerView.getVisibility() == View.VISIBLE;
        if(countryView.getSelectedItem() != null && isCountryVisible){ builder.setCountry(countryView.getSelectedItem().toString()); }

        boolean isProvinceVisible = provinceContainerView.getVisibility() == View.VISIBLE;
        // The province and district containers are hidden by hideProvince and hideDistrict and
        // made visible again by appendProvinces and appendDistricts, so these checks follow the
        // presenter's latest decision.
        if(provinceView.getSelectedItem() != null && isProvinceVisible){ builder.setProvince(provinceView.getSelectedItem().toString()); }

        boolean isDistrictVisible = districtContainerView.getVisibility() == View.VISIBLE;
        if(districtView.getSelectedItem() != null && isDistrictVisible){ builder.setDistrict(districtView.getSelectedItem().toString()); }

        if(passwordView.getText() != null){ builder.setPassword(passwordView.getText().toString()); }
        // The birthday goes out as displayed, in REGISTER_BIRTHDAY_FORMAT unless showBirthday
        // wrote other text; RegisterMapper turns slashes in such a value into dashes.
        if(birthdayView.getText() != null){ builder.setBirthdate(birthdayView.getText().toString()); }

        return builder.build();
    }

    private void listenCountryViewEvents() {
        countryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from in
                // appendCountries, so it maps back to the chosen name; this needs appendCountries
                // to have run first.
                String country = countries.get(position);
                presenter.onCountrySelected(country);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void appendCountries(List<String> countries) {
        this.countries = countries;
        countryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, countries);
        countryAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        countryView.setAdapter(countryAdapter);
        setSpinnerArrowColor(this.countryView);
    }

    @Override
    public void selectCountry(String country) {
        // ArrayAdapter.getPosition matches with equals and returns -1 when the name is not in the
        // adapter.
        int position = countryAdapter.getPosition(country);
        countryView.setSelection(position);
    }

    /**
     * Makes the province row visible before filling it, undoing any earlier hideProvince.
     */
    @Override
    public void appendProvinces(List<String> provinces) {
        provinceContainerView.setVisibility(View.VISIBLE);
        this.provinces = provinces;
        provinceAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, provinces);
        provinceAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        provinceView.setAdapter(provinceAdapter);
        setSpinnerArrowColor(this.provinceView);
    }

    private void listenProvinceEvents() {
        provinceView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The country is read from the country spinner's current item rather than stored
                // separately, so the presenter gets whatever the country spinner shows at that
                // moment.
                String country = countryView.getSelectedItem().toString();
                String province = provinces.get(position);
                presenter.onProvinceSelected(country, province);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void selectProvince(String province) {
        int position = provinceAdapter.getPosition(province);
        provinceView.setSelection(position);
    }

    /**
     * Districts are not kept in a field because no district listener needs positions;
     * buildFormInfo reads the selected item straight from the spinner.
     */
    @Override
    public void appendDistricts(List<String> districts) {
        districtContainerView.setVisibility(View.VISIBLE);
        districtAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, districts);
        districtAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        districtView.setAdapter(districtAdapter);
        setSpinnerArrowColor(this.districtView);
    }

    @Override
    public void selectDistrict(String district) {
        int position = districtAdapter.getPosition(district);
        districtView.setSelection(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.bind in onCreate.
        presenter.unbind();
    }

    /**
     * Shows a titled alert with the given string resource as message and one OK button that only
     * dismisses it; showBirthdateError reuses it.
     */
    @Override
    public void showUnavailableRegisterDialog(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this, R.style.AlertDialogCustom);
        builder.setTitle(getString(R.string.tvn_layouttitle_register));
        builder.setMessage(messageId);
        builder.setPositiveButton(getString(R.string.tvn_login_error_alert_ok), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    public void showNameError() {
        nameView.setError(getString(R.string.tvn_register_error_name));
        isNameError = true;
    }

    @Override
    public void showSurnameError() {
        surnameView.setError(getString(R.string.tvn_register_error_surname));
        isSurnameError = true;
    }

    @Override
    public void showEmailError() {
        emailView.setError(getString(R.string.tvn_register_error_email));
        isEmailError = true;
    }

    /**
     * Lets the presenter choose the message by resource id; like the plain variant, it sets the
     * email flag used for focus.
     */
    @Override
    public void showEmailError(int errorMessage) {
        emailView.setError(getString(errorMessage));
        isEmailError = true;
    }

    /**
     * Spinner rows get no inline error, so the header label turns red instead; nothing in this
     * class turns it back.
     */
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
    public void showGenderError() {

    }

    @Override
    public void showBirthdateError() {
        // Marks the header red and also shows the birthdate message in the shared alert dialog.
        birthdateHeaderView.setTextColor(Color.RED);
        showUnavailableRegisterDialog(R.string.tvn_register_error_birthdate);
    }

    @Override
    public void showPasswordError() {
        passwordView.setError(getString(R.string.tvn_register_error_password));
        isPasswordError = true;
    }

    /**
     * Focus goes to the first flagged field in form order: name, surname, email, password. For
     * example, if email and password both failed, the email field gets focus. All flags are then
     * cleared for the next validation pass, so that pass's show*Error calls must come before this
     * one.
     */
    @Override
    public void setFocusInTheFirstFormFieldWithError() {
        if(isNameError){
            nameView.requestFocus();
        }else if(isSurnameError){
            surnameView.requestFocus();
        }else if(isEmailError){
            emailView.requestFocus();
        }else if(isPasswordError){
            passwordView.requestFocus();
        }
        isNameError = false;
        isSurnameError = false;
        isEmailError = false;
        isPasswordError = false;
    }
}
