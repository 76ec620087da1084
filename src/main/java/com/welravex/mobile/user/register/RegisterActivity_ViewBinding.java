/*
 * Binds RegisterActivity's annotated view fields to views from its layout and clears them again.
 * The one-argument constructor searches the whole window through its decor view. The two-argument
 * one looks up each id under the given root and stores the typed view straight into the activity's
 * package-visible fields. unbind nulls the same fields and may run only once.
 */
package com.welravex.mobile.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNEditText;
import com.welravex.mobile.views.TVNTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing under the root
    // or the view has a different type, so layout ids and field types must stay in step.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'nameView'", TVNEditText.class);
    target.surnameView = Utils.findRequiredViewAsType(source, R.id.register_surname, "field 'surnameView'", TVNEditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phoneView'", TVNEditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'emailView'", TVNEditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'passwordView'", TVNEditText.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.register_genre, "field 'genderView'", Spinner.class);
    target.countryView = Utils.findRequiredViewAsType(source, R.id.register_country, "field 'countryView'", Spinner.class);
    target.provinceView = Utils.findRequiredViewAsType(source, R.id.register_province, "field 'provinceView'", Spinner.class);
    target.districtView = Utils.findRequiredViewAsType(source, R.id.register_district, "field 'districtView'", Spinner.class);
    target.subtitleHeaderView = Utils.findRequiredViewAsType(source, R.id.subtitle_register, "field 'subtitleHeaderView'", TVNTextView.class);
    target.birthdateSpinnerView = Utils.findRequiredViewAsType(source, R.id.birthdate_fake_spinner, "field 'birthdateSpinnerView'", Spinner.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.etPlannedDate, "field 'birthdayView'", EditText.class);
    target.privacyView = Utils.findRequiredViewAsType(source, R.id.register_politics_privacy, "field 'privacyView'", TVNTextView.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.loadingContainerView = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'loadingContainerView'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingView'", ProgressBar.class);
    target.countryContainerView = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'countryContainerView'", RelativeLayout.class);
    target.provinceContainerView = Utils.findRequiredViewAsType(source, R.id.province_container, "field 'provinceContainerView'", RelativeLayout.class);
    target.districtContainerView = Utils.findRequiredViewAsType(source, R.id.district_container, "field 'districtContainerView'", RelativeLayout.class);
    target.countryHeaderView = Utils.findRequiredViewAsType(source, R.id.country_header, "field 'countryHeaderView'", TextView.class);
    target.provinceHeaderView = Utils.findRequiredViewAsType(source, R.id.province_header, "field 'provinceHeaderView'", TextView.class);
    target.districtHeaderView = Utils.findRequiredViewAsType(source, R.id.district_header, "field 'districtHeaderView'", TextView.class);
    target.birthdateHeaderView = Utils.findRequiredViewAsType(source, R.id.birthdate_header, "field 'birthdateHeaderView'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so this binding
    // no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity drops its view references; any later access to these
    // fields in RegisterActivity meets null.
    target.nameView = null;
    target.surnameView = null;
    target.phoneView = null;
    target.emailView = null;
    target.passwordView = null;
    target.genderView = null;
    target.countryView = null;
    target.provinceView = null;
    target.districtView = null;
    target.subtitleHeaderView = null;
    target.birthdateSpinnerView = null;
    target.birthdayView = null;
    target.privacyView = null;
    target.toolbarView = null;
    target.loadingContainerView = null;
    target.loadingView = null;
    target.countryContainerView = null;
    target.provinceContainerView = null;
    target.districtContainerView = null;
    target.countryHeaderView = null;
    target.provinceHeaderView = null;
    target.districtHeaderView = null;
    target.birthdateHeaderView = null;
  }
}
