/*
 * Assigns SettingButtonView's four child-view fields by id from a source view and nulls them in
 * unbind; the title and description must be TVNTextView and the switch a Switch, while the divider
 * is taken as a plain View.
 */
package com.welravex.mobile.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class SettingButtonView_ViewBinding implements Unbinder {
    private SettingButtonView target;

    public SettingButtonView_ViewBinding(SettingButtonView target) {
        // The row serves as its own source because the child views are inflated inside it.
        this(target, target);
    }

    public SettingButtonView_ViewBinding(SettingButtonView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.text_setting_button, "field 'titleView'", TVNTextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description_setting_button, "field 'descriptionView'", TVNTextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_setting_button, "field 'switchView'", Switch.class);
        // findRequiredView skips the type check, since dividerView is declared as a plain View.
        target.dividerView = Utils.findRequiredView(source, R.id.divider_setting_button, "field 'dividerView'");
    }

    @Override
    public void unbind() {
        SettingButtonView target = this.target;
        // unbind may run once; a second call throws IllegalStateException because target was
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.descriptionView = null;
        target.switchView = null;
        target.dividerView = null;
    }
}
