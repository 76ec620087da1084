/*
 * Binds the settings fragment's views. The constructor looks up each switch row and the loading
 * bar in the given root view and stores them on the fragment's fields, and unbind clears them
 * again. Rows slave_1 to slave_6 go to the live, trends, judicial, politics, coverages and
 * nationals fields, which is the same order as keys 1 to 6 in SettingsPersistenceManager.
 */
package com.welravex.mobile.settings;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time with an exception naming the field if the id is missing from
    // the layout or its view has another type.
    target.masterSettingView = Utils.findRequiredViewAsType(source, R.id.master_settings, "field 'masterSettingView'", SettingButtonView.class);
    target.liveSettingView = Utils.findRequiredViewAsType(source, R.id.slave_1_settings, "field 'liveSettingView'", SettingButtonView.class);
    target.trendsSettingView = Utils.findRequiredViewAsType(source, R.id.slave_2_settings, "field 'trendsSettingView'", SettingButtonView.class);
    target.judicialSettingView = Utils.findRequiredViewAsType(source, R.id.slave_3_settings, "field 'judicialSettingView'", SettingButtonView.class);
    target.politicsSettingView = Utils.findRequiredViewAsType(source, R.id.slave_4_settings, "field 'politicsSettingView'", SettingButtonView.class);
    target.coveragesSettingView = Utils.findRequiredViewAsType(source, R.id.slave_5_settings, "field 'coveragesSettingView'", SettingButtonView.class);
    target.nationalsSettingView = Utils.findRequiredViewAsType(source, R.id.slave_6_settings, "field 'nationalsSettingView'", SettingButtonView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.loading_settings, "field 'progressBarView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masterSettingView = null;
    target.liveSettingView = null;
    target.trendsSettingView = null;
    target.judicialSettingView = null;
    target.politicsSettingView = null;
    target.coveragesSettingView = null;
    target.nationalsSettingView = null;
    target.progressBarView = null;
  }
}
