/*
 * Tests the register form that opens from the login screen's register button. A valid form creates
 * the user, logs them in and opens a profile that shows the entered data. A too-short name is
 * refused before any request, and an email the server already has is marked once the server
 * answers. openRegister waits for the form's cascading lists to load their first entries, and fill
 * sets the text fields that both tests share.
 */
package com.welravex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.welravex.R;
import com.welravex.mobile.user.Login.LoginActivity;
import com.welravex.mobile.user.profile.ProfileActivity;
import com.welravex.mobile.user.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class RegisterTest extends UserTest {

    @Test
    public void validFormCreatesTheUserAndOpensTheirProfile() {
        RegisterActivity register = openRegister();
        fill(register, "Rosa", "rosa.castillo@example.com");
        // The user picks another province, then one of its districts, which stays picked.
        String veraguas = "GET /bb3htmlform/countryprovince.json?country=Panam%C3%A1&province=Veraguas";
        // requests counts over the whole run, so this test compares against the count before its
        // own change.
        long asked = requests(veraguas);
        ((Spinner) register.findViewById(R.id.register_province)).setSelection(4);
        Spinner district = register.findViewById(R.id.register_district);
        waitFor(() -> "Atalaya".equals(district.getSelectedItem()));
        // The entry at index 3 is the district that the profile shows later, Soná, so the choice
        // survives the registration.
        district.setSelection(3);
        register.findViewById(R.id.etPlannedDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A new form has no date yet, so its picker opens on the current month.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), picker.getDatePicker().getMonth());
        picker.updateDate(1992, Calendar.MAY, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "15/05/1992".equals(text(register, R.id.etPlannedDate)));

        shadowOf(register).clickMenuItem(R.id.register_item);
        // A successful registration logs the user in, and only then does the form start the
        // profile.
        waitFor(() -> UserManager.getInstance().isUserLogged());
        ProfileActivity profile = follow(register);
        waitFor(() -> "Rosa".equals(text(profile, R.id.profile_name)));
        assertEquals("15/05/1992", text(profile, R.id.etPlannedDate));
        assertEquals("Soná", ((Spinner) profile.findViewById(R.id.district_profile)).getSelectedItem());
        // Veraguas's districts were asked for once by the form, once by the profile.
        assertEquals(asked + 2, requests(veraguas));
    }

    @Test
    public void shortNameAndDuplicatedEmailAreMarked() {
        RegisterActivity register = openRegister();
        // Counted first, so the test can show that a two-letter name sends no registration.
        long registrations = requests("POST /bb3rest/BB3User/");
        fill(register, "Al", "ana.perez@example.com");
        shadowOf(register).clickMenuItem(R.id.register_item);
        // The name error is set on the click itself, with no wait, because it needs no server
        // answer.
        assertEquals(register.getString(R.string.tvn_register_error_name), ((EditText) register.findViewById(R.id.register_name)).getError());
        assertEquals(registrations, requests("POST /bb3rest/BB3User/"));

        ((EditText) register.findViewById(R.id.register_name)).setText("Alba");
        shadowOf(register).clickMenuItem(R.id.register_item);
        EditText email = register.findViewById(R.id.register_email);
        // A duplicate email is known only from the server's answer, so the test waits for the
        // error.
        waitFor(() -> email.getError() != null);
        assertEquals(register.getString(R.string.tvn_register_error_email_duplicated), email.getError().toString());
    }

    /** The login screen's register button, with the form's lists loaded in cascade. */
    private RegisterActivity openRegister() {
        // openLogin waits until the drawer's user image is visible before tapping it.
        LoginActivity login = openLogin(startHome());
        login.findViewById(R.id.login_register_button).performClick();
        RegisterActivity register = follow(login);
        // The lists load in cascade: country, then province, then district. Once the progress bar
        // is gone, each one shows its first entry.
        waitFor(() -> register.findViewById(R.id.progress_bar_view).getVisibility() == View.GONE);
        assertEquals("Masculino", ((Spinner) register.findViewById(R.id.register_genre)).getSelectedItem());
        assertEquals("Panamá", ((Spinner) register.findViewById(R.id.register_country)).getSelectedItem());
        assertEquals("Bocas del Toro", ((Spinner) register.findViewById(R.id.register_province)).getSelectedItem());
        assertEquals("Almirante", ((Spinner) register.findViewById(R.id.register_district)).getSelectedItem());
        return register;
    }

    /**
     * Only the name and email vary; the surname, phone and password are fixed, and the date and
     * lists are left as they are.
     */
    private static void fill(RegisterActivity register, String name, String email) {
        ((EditText) register.findViewById(R.id.register_name)).setText(name);
        ((EditText) register.findViewById(R.id.register_surname)).setText("Castillo");
        ((EditText) register.findViewById(R.id.register_email)).setText(email);
        ((EditText) register.findViewById(R.id.register_phone)).setText("6000-0100");
        ((EditText) register.findViewById(R.id.register_password)).setText("clave3456");
    }
}
