/*
 * Exercises the login screen on top of the UserTest base: email login, refused logins, password
 * recovery and Facebook login. recover and editText reach into the recovery dialog by walking its
 * view tree to the first text field. facebookAnswer builds the result intent that the Facebook
 * login activity would return, so the SDK can complete without that screen. After a successful
 * login the login screen finishes, and on returning to the home the drawer must show the user's
 * nick.
 */
package com.welravex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.user.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Collections;

public class LoginTest extends UserTest {

    @Test
    public void storedUserLogsInAndTheDrawerShowsTheirName() {
        TVNHomeActivity home = startHome();
        LoginActivity login = openLogin(home);
        logIn(login, "ana.perez@example.com", "clave1234");
        // The login screen finishes after a successful answer, so finishing is the signal to go
        // on.
        waitFor(login::isFinishing);

        returnTo(home, login);
        assertEquals("Ana", ((TextView) home.findViewById(R.id.tv_drawer_user_nick)).getText().toString());
        // The session keeps the email, never the password.
        assertFalse(home.getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE).getAll().containsValue("clave1234"));
    }

    @Test
    public void refusedLoginsShowTheirDialogs() {
        LoginActivity login = openLogin(startHome());
        String loginError = login.getString(R.string.tvn_login_error_alert_message);
        // The count of login posts taken before any attempt lets the later checks prove whether a
        // request was sent.
        long logins = requests("POST /usuarios/login.json");
        // An email without an @ and then a too-short password must both get the error dialog
        // without any post, as the unchanged count below shows.
        logIn(login, "ana.perez.example.com", "clave1234");
        assertEquals(loginError, dismiss());
        logIn(login, "ana.perez@example.com", "corta");
        assertEquals(loginError, dismiss());
        assertEquals(logins, requests("POST /usuarios/login.json"));

        // A well-formed but wrong password does reach the server, one more post, and its refusal
        // shows the same error dialog.
        logIn(login, "ana.perez@example.com", "equivocada");
        waitFor(() -> message() != null);
        assertEquals(loginError, dismiss());
        assertEquals(logins + 1, requests("POST /usuarios/login.json"));

        // This account's answer must show the registration-ok message formatted with the email and
        // leave no user logged in.
        logIn(login, "luis.gomez@example.com", "clave5678");
        waitFor(() -> message() != null);
        assertEquals(String.format(login.getString(R.string.tvn_register_ok_alert_message), "luis.gomez@example.com"), message());
        assertFalse(UserManager.getInstance().isUserLogged());
    }

    @Test
    public void passwordRecoveryConfirmsAKnownEmailAndOffersARetryForAnUnknownOne() {
        LoginActivity login = openLogin(startHome());
        recover(login, "marta.rios@example.com");
        String sent = String.format(login.getString(R.string.tvn_register_ok_alert_message), "marta.rios@example.com");
        // The confirmation comes after a server round trip, so the dialog text is polled.
        waitFor(() -> sent.equals(message()));

        // The confirmation is dismissed first, so the next message read belongs to the second
        // recovery.
        dismiss();
        recover(login, "nadie@example.com");
        waitFor(() -> login.getString(R.string.tvn_login_error_recover_message).equals(message()));
    }

    @Test
    public void facebookLoginPostsTheTokenAndOpensAFacebookSession() throws Exception {
        TVNHomeActivity home = startHome();
        LoginActivity login = openLogin(home);
        View spinner = login.findViewById(R.id.progress_bar_view);
        login.findViewById(R.id.login_fb_button).performClick();
        // Tapping the Facebook button must show the spinner and start FacebookActivity for a
        // result, and a cancelled result must hide the spinner again.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, spinner.getVisibility());

        login.findViewById(R.id.login_fb_button).performClick();
        facebook = shadowOf(login).getNextStartedActivityForResult();
        // The second attempt answers OK with a synthesized token. The app must then post to the
        // Facebook login endpoint and mark the session as a Facebook one.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookAnswer(facebook.intent, "EAAFB-carlos-token"));
        waitFor(login::isFinishing);
        assertTrue(server.requests().contains("POST /tvn/facebook_login.json"));
        assertTrue(UserManager.getInstance().isLoginFb());

        returnTo(home, login);
        assertEquals("Carlos", ((TextView) home.findViewById(R.id.tv_drawer_user_nick)).getText().toString());
    }

    private static void recover(LoginActivity login, String email) {
        login.findViewById(R.id.login_recover_password_button).performClick();
        // The recovery dialog is taken as the latest dialog shown, and its text field is found by
        // walking the decor view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first search: the loop runs only for view groups and returns the first EditText
        // found. It returns null when there is none, and setText in recover then throws.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What Facebook's login screen hands back: a token for the account, with the asked permission. */
    private static Intent facebookAnswer(Intent request, String token) throws Exception {
        // The login request is taken back out of the start intent's bundle, so the result refers
        // to the same request.
        Parcelable asked = request.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is built with the SDK's application id and grants only the email permission,
        // with the remaining optional arguments left null.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "100200300",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The result factory is looked up by reflection on LoginClient$Result for the request's
        // runtime class and made accessible.
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", asked.getClass(), AccessToken.class);
        result.setAccessible(true);
        // The result is stored under the result key that pairs with the request key read above.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, asked, accessToken));
    }
}
