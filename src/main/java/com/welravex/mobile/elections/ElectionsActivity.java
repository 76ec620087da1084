/*
 * Hosts the elections screen. It sets a layout that holds the fragment container and adds an
 * ElectionsFragment on first creation. It also turns on the up arrow in the action bar and reports
 * the screen to tracking on every resume.
 */
package com.welravex.mobile.elections;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.support.tracking.TrackingManager;

public class ElectionsActivity extends TVNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elections);

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // would stack a duplicate in the container.
        if (savedInstanceState == null) {
            mountFragment();
        }
        showBackAction();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen reports this screen again.
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.tu_decision);
    }


    //-- Navegación

    private void showBackAction() {
        ActionBar actionBar = getSupportActionBar();
        // The action bar may be absent, for example with a no-action-bar theme, in which case no
        // back arrow is shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    //-- Fragment

    private void mountFragment() {
        ElectionsFragment fragment = ElectionsFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_elections, fragment)
                .commit();
    }
}
