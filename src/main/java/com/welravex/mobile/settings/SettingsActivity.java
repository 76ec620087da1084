/*
 * Sets the settings layout and title, adds the fragment only on first creation, and turns on the
 * up arrow. Each time the screen resumes, it reports the settings screen to TrackingManager.
 */
package com.welravex.mobile.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.support.tracking.TrackingManager;

/**
 * Hosts a single SettingsFragment under the theme's action bar, with an up action.
 */
public class SettingsActivity extends TVNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        setTitle(R.string.tvn_layouttitle_settings);

        // On re-creation the fragment manager restores the fragment already mounted.
        if (savedInstanceState == null) {
            mountFragment();
        }
        showBackAction();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reporting here rather than in onCreate counts every return to the screen, such as coming
        // back from another activity, not only the first creation.
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.settings);
    }


    //-- Navegación

    private void showBackAction() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the up arrow is then
        // skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    //-- Fragment

    private void mountFragment() {
        // The transaction commits asynchronously into the container from the layout set in
        // onCreate, so setContentView must run before this.
        SettingsFragment fragment = SettingsFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.settings_fragment_container, fragment)
                .commit();
    }
}
