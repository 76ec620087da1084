/*
 * Looks up each LoginActivity widget by id in a source view and assigns it to the matching
 * package-visible field, then clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so the content view must already be set. Every
 * lookup is required and typed: a missing id or a view of another class fails the bind, and the
 * quoted field name identifies the field in that failure.
 */
package com.welravex.mobile.user.Login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target,
                                     View source) {
        this.target = target;

        target.emailView = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'emailView'", TVNEditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordView'", TVNEditText.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerView'", TextView.class);
        target.registerHeaderView = Utils.findRequiredViewAsType(source, R.id.register_header, "field 'registerHeaderView'", TextView.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
        target.loginFb = Utils.findRequiredViewAsType(source, R.id.login_fb_button, "field 'loginFb'", Button.class);
        target.facebookButtonTitle = Utils.findRequiredViewAsType(source, R.id.fb_text, "field 'facebookButtonTitle'", TextView.class);
        target.registerButton = Utils.findRequiredViewAsType(source, R.id.login_register_button, "field 'registerButton'", Button.class);
        target.recoverPassword = Utils.findRequiredViewAsType(source, R.id.login_recover_password_button, "field 'recoverPassword'", Button.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'loadingView'", RelativeLayout.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the object is marked unbound even though the activity's
        // fields are nulled afterwards.
        this.target = null;

        target.emailView = null;
        target.passwordView = null;
        target.headerView = null;
        target.registerHeaderView = null;
        target.loginButton = null;
        target.loginFb = null;
        target.facebookButtonTitle = null;
        target.registerButton = null;
        target.recoverPassword = null;
        target.loadingView = null;
        target.toolbarView = null;
    }
}
