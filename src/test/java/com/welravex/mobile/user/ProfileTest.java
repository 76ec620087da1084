/*
 * Tests the profile screen that a logged-in user reaches from the home drawer. One test checks
 * that the server's user fills the fields and lists, and that an edit and save are kept. One
 * checks that logout ends the session, and one that a lost session cookie turns the load into an
 * error dialog. The three-argument openProfile logs in through the home, opens the screen and
 * waits for its load to finish; the one-argument form only taps the drawer.
 */
package com.welravex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.welravex.R;
import com.welravex.mobile.helpers.TVNVolleyHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.user.Login.LoginActivity;
import com.welravex.mobile.user.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ProfileTest extends UserTest {

    @Test
    public void showsTheServersUserAndSavesItsChanges() {
        // The profile is read only after its progress bar is gone, so these values are the
        // server's answer, not empty fields.
        ProfileActivity profile = openProfile(startHome(), "marta.rios@example.com", "clave9012");
        assertEquals("Marta", text(profile, R.id.profile_name));
        assertEquals("marta.rios@example.com", text(profile, R.id.profile_email));
        assertEquals("02/12/1978", text(profile, R.id.etPlannedDate));
        assertEquals("Femenino", selected(profile, R.id.gender_profile));
        assertEquals("Panamá", selected(profile, R.id.country_profile));
        assertEquals("Chiriquí", selected(profile, R.id.province_profile));
        assertEquals("Boquete", selected(profile, R.id.district_profile));

        // Edit mode comes first because the fields are read only otherwise; after saving they are
        // disabled again, as the last checks show.
        shadowOf(profile).clickMenuItem(R.id.profile_edit);
        ((EditText) profile.findViewById(R.id.profile_surname)).setText("Ríos Paz");
        ((EditText) profile.findViewById(R.id.profile_password)).setText("nueva5678");
        profile.findViewById(R.id.etPlannedDate).performClick();
        // The picker opens on the stored date's month: from 02/12/1978 that is month 12, which is
        // Calendar.DECEMBER (months count from 0).
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(Calendar.DECEMBER, picker.getDatePicker().getMonth());
        picker.updateDate(1978, Calendar.DECEMBER, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The field shows day/month/year, so 3 December 1978 reads 03/12/1978.
        waitFor(() -> "03/12/1978".equals(text(profile, R.id.etPlannedDate)));
        shadowOf(profile).clickMenuItem(R.id.profile_save);
        // The save answers with a toast, so the checks below wait for it and then see the saved
        // values.
        waitFor(() -> "Usuario editado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ríos Paz", text(profile, R.id.profile_surname));
        assertEquals("03/12/1978", text(profile, R.id.etPlannedDate));
        assertEquals("Boquete", selected(profile, R.id.district_profile));
        assertFalse(profile.findViewById(R.id.profile_surname).isEnabled());
        // No value in USER_PREFERENCE may be the new password, under any key.
        assertFalse(profile.getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE).getAll().containsValue("nueva5678"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLogin() {
        TVNHomeActivity home = startHome();
        ProfileActivity profile = openProfile(home, "ana.perez@example.com", "clave1234");
        shadowOf(profile).clickMenuItem(R.id.profile_logout);
        // Logout starts the login screen and finishes the profile in the same step.
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        assertFalse(UserManager.getInstance().isUserLogged());
        // The session cookie may be cleared after the click returns, so this polls for it.
        waitFor(() -> TVNVolleyHelper.getVolleyLoader().getCookieManager().getCookie("bb3_session_id") == null);
        // Handing the profile's result back to the home lets the drawer show the logged-out label
        // again.
        returnTo(home, profile);
        assertEquals("Iniciar sesión", text(home, R.id.tv_drawer_user_nick));
    }

    @Test
    public void failedLoadLogsOutAndShowsTheError() {
        TVNHomeActivity home = startHome();
        logInFromHome(home, "ana.perez@example.com", "clave1234");
        // The process ends and starts again: the login is kept, the session cookie is not.
        TVNVolleyHelper.getVolleyLoader().getCookieManager().getCookieStore().removeAll();
        ProfileActivity profile = openProfile(home);
        // message() stays null until an error dialog is showing.
        waitFor(() -> message() != null);
        assertEquals(profile.getString(R.string.profile_error_message), message());
        assertFalse(UserManager.getInstance().isUserLogged());
        // The dialog's button reads on its white background.
        assertEquals(profile.getColor(R.color.colorPrimary), ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
    }

    /**
     * The email and password must belong to a user the server knows, since the load that follows
     * needs the session they open.
     */
    private ProfileActivity openProfile(TVNHomeActivity home, String email, String password) {
        logInFromHome(home, email, password);
        ProfileActivity profile = openProfile(home);
        waitFor(() -> profile.findViewById(R.id.progress_bar_view).getVisibility() == View.GONE);
        return profile;
    }

    /** The drawer's user line, now that a user is logged in. */
    private ProfileActivity openProfile(TVNHomeActivity home) {
        // This is the drawer image that openLogin taps; with a user logged in it leads here
        // instead.
        home.findViewById(R.id.iv_drawer_user_image).performClick();
        return follow(home);
    }

    /**
     * Returns the spinner's item as an Object, compared by equals with the expected strings.
     */
    private static Object selected(ProfileActivity profile, int spinner) {
        return ((Spinner) profile.findViewById(spinner)).getSelectedItem();
    }
}
