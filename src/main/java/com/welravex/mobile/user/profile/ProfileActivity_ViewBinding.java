/*
 * Connects a ProfileActivity to the views of its layout. The constructor looks up each view by
 * resource id inside a source view and stores it in a matching field of the activity, and unbind
 * later nulls those same fields. The lookups use ButterKnife's required-view helpers, so a missing
 * id or a view of the wrong class fails at construction with an IllegalStateException naming the
 * field. The activity must have its content view set before binding, and unbind may run only once
 * for each binding.
 */
package com.welravex.mobile.user.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welravex.R;
import com.welravex.mobile.views.TVNEditText;
import com.welravex.mobile.views.TVNTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; set to null by unbind, which is how a
   * second unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Binds against the window's decor view, which contains the whole activity layout, so
   * setContentView must already have run or every required lookup fails.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against any view that holds this layout;
   * each lookup searches only the subtree of source.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each call finds the view with the given id, casts it to the given class and assigns it. The
    // quoted string only labels the field in the exception message when the id is absent or the
    // cast fails, and the order of calls matters only for which missing view is reported first.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameView'", TVNEditText.class);
    target.surnameView = Utils.findRequiredViewAsType(source, R.id.profile_surname, "field 'surnameView'", TVNEditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'passwordView'", TVNEditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'emailView'", TVNEditText.class);
    target.nickTextView = Utils.findRequiredViewAsType(source, R.id.profile_nick_textview, "field 'nickTextView'", TVNTextView.class);
    target.loadingContainerView = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'loadingContainerView'", ViewGroup.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingView'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_profile, "field 'genderView'", Spinner.class);
    target.countryView = Utils.findRequiredViewAsType(source, R.id.country_profile, "field 'countryView'", Spinner.class);
    target.provinceView = Utils.findRequiredViewAsType(source, R.id.province_profile, "field 'provinceView'", Spinner.class);
    target.districtView = Utils.findRequiredViewAsType(source, R.id.district_profile, "field 'districtView'", Spinner.class);
    target.birthdateFakeView = Utils.findRequiredViewAsType(source, R.id.birthdate_fake_spinner, "field 'birthdateFakeView'", Spinner.class);
    target.inputEmailView = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmailView'", TextInputLayout.class);
    target.inputSurnameView = Utils.findRequiredViewAsType(source, R.id.input_surname, "field 'inputSurnameView'", TextInputLayout.class);
    target.inputNameView = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputNameView'", TextInputLayout.class);
    target.inputPasswordView = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPasswordView'", TextInputLayout.class);
    target.inputPhoneView = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhoneView'", TextInputLayout.class);
    target.birthdateContainerView = Utils.findRequiredViewAsType(source, R.id.birthdate_container, "field 'birthdateContainerView'", ViewGroup.class);
    target.genderContainerView = Utils.findRequiredViewAsType(source, R.id.gender_container, "field 'genderContainerView'", ViewGroup.class);
    target.countryContainerView = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'countryContainerView'", RelativeLayout.class);
    target.provinceContainerView = Utils.findRequiredViewAsType(source, R.id.province_container, "field 'provinceContainerView'", RelativeLayout.class);
    target.districtContainerView = Utils.findRequiredViewAsType(source, R.id.district_container, "field 'districtContainerView'", RelativeLayout.class);
    target.countryHeaderView = Utils.findRequiredViewAsType(source, R.id.country_header, "field 'countryHeaderView'", TextView.class);
    target.provinceHeaderView = Utils.findRequiredViewAsType(source, R.id.province_header, "field 'provinceHeaderView'", TextView.class);
    target.districtHeaderView = Utils.findRequiredViewAsType(source, R.id.district_header, "field 'districtHeaderView'", TextView.class);
    target.genderHeaderView = Utils.findRequiredViewAsType(source, R.id.gender_header, "field 'genderHeaderView'", TextView.class);
    target.birthdateHeaderView = Utils.findRequiredViewAsType(source, R.id.birthdate_header, "field 'birthdateHeaderView'", TextView.class);
    // The birthday field is bound to the etPlannedDate id rather than a profile-prefixed one, so
    // the layout must keep that exact id.
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.etPlannedDate, "field 'birthdayView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_profile, "field 'phoneView'", TVNEditText.class);
    // Divider views use the untyped lookup, so they are stored as plain View and accept any view
    // class in the layout.
    target.genderDividerView = Utils.findRequiredView(source, R.id.gender_divider, "field 'genderDividerView'");
    target.countryDividerView = Utils.findRequiredView(source, R.id.country_divider, "field 'countryDividerView'");
    target.provinceDividerView = Utils.findRequiredView(source, R.id.province_divider, "field 'provinceDividerView'");
    target.districtDividerView = Utils.findRequiredView(source, R.id.district_divider, "field 'districtDividerView'");
    target.birthdateDividerView = Utils.findRequiredView(source, R.id.birthdate_divider, "field 'birthdateDividerView'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // second call hits the null check and throws instead of touching the activity again.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity stops holding the
    // view tree; a field added to one list must also be added to the other.
    target.nameView = null;
    target.surnameView = null;
    target.passwordView = null;
    target.emailView = null;
    target.nickTextView = null;
    target.loadingContainerView = null;
    target.loadingView = null;
    target.toolbar = null;
    target.genderView = null;
    target.countryView = null;
    target.provinceView = null;
    target.districtView = null;
    target.birthdateFakeView = null;
    target.inputEmailView = null;
    target.inputSurnameView = null;
    target.inputNameView = null;
    target.inputPasswordView = null;
    target.inputPhoneView = null;
    target.birthdateContainerView = null;
    target.genderContainerView = null;
    target.countryContainerView = null;
    target.provinceContainerView = null;
    target.districtContainerView = null;
    target.countryHeaderView = null;
    target.provinceHeaderView = null;
    target.districtHeaderView = null;
    target.genderHeaderView = null;
    target.birthdateHeaderView = null;
    target.birthdayView = null;
    target.phoneView = null;
    target.genderDividerView = null;
    target.countryDividerView = null;
    target.provinceDividerView = null;
    target.districtDividerView = null;
    target.birthdateDividerView = null;
  }
}
