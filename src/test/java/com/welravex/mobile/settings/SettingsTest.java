/*
 * Verifies the notification settings screen opened from the drawer's settings icon. A master
 * switch row governs the topic rows: while it is on, a topic reads as on and cannot be changed,
 * and once it is off each topic can be toggled. pushTags asks OneSignal for its current tags
 * through a callback and waits for the answer, which shows the choices were sent. Reopening the
 * screen shows they were kept.
 */
package com.welravex.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class SettingsTest extends AppTest {

    private SettingsActivity openSettings(TVNHomeActivity home) {
        home.findViewById(R.id.settings_icon_drawer).performClick();
        SettingsActivity settings = follow(home);
        // Visibility of the slave_6 row is used as the sign that the screen's rows are ready.
        waitFor(() -> row(settings, R.id.slave_6_settings).getVisibility() == View.VISIBLE);
        return settings;
    }

    private static SettingButtonView row(SettingsActivity settings, int id) {
        return settings.findViewById(id);
    }

    private static JSONObject pushTags() {
        // The tags arrive through a callback, so they are held in an AtomicReference and awaited
        // until set.
        AtomicReference<JSONObject> tags = new AtomicReference<>();
        OneSignal.getTags(tags::set);
        waitFor(() -> tags.get() != null);
        return tags.get();
    }

    @Test
    public void masterLocksTopicsAndTopicChoicesAreKeptAndSent() throws Exception {
        TVNHomeActivity home = startHome();
        SettingsActivity settings = openSettings(home);
        SettingButtonView master = row(settings, R.id.master_settings);
        SettingButtonView politics = row(settings, R.id.slave_4_settings);

        assertEquals("La Asamblea, el Gobierno y los partidos",
                ((TextView) politics.findViewById(R.id.description_setting_button)).getText().toString());
        assertTrue(master.isSwitchOn() && politics.isSwitchOn() && !politics.isSwitchEnabled());

        // The sequence is master off, politics off (checked false), then master on, which must
        // lock politics on again; master off and politics off then leave politics false while
        // nationals stays true.
        master.performClick();
        politics.performClick();
        assertFalse(politics.isSwitchOn());
        master.performClick();
        assertTrue(politics.isSwitchOn() && !politics.isSwitchEnabled());
        master.performClick();
        politics.performClick();
        assertEquals("false", pushTags().getString("segment_politics"));
        assertEquals("true", pushTags().getString("segment_nationals"));
        settings.finish();

        // A fresh screen must read the stored state: master and politics off, slave_6 on.
        SettingsActivity again = openSettings(home);
        assertFalse(row(again, R.id.master_settings).isSwitchOn());
        assertFalse(row(again, R.id.slave_4_settings).isSwitchOn());
        assertTrue(row(again, R.id.slave_6_settings).isSwitchOn());
    }
}
