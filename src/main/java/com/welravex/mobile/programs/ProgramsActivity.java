package com.welravex.mobile.programs;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;

/**
 * Hosts a single ProgramsFragment (the programs grid) under the theme's action bar, with an up
 * action.
 */
public class ProgramsActivity extends TVNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_programs);
        setTitle(R.string.tvn_layouttitle_programs);

        // On re-creation the fragment manager restores the fragment already mounted.
        if (savedInstanceState == null) {
            mountFragment();
        }
        showBackAction();
    }


    //-- Navegación

    private void showBackAction() {
        ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gets no up button.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    //-- Fragment

    private void mountFragment() {
        ProgramsFragment fragment = new ProgramsFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.programs_fragment_container, fragment)
                .commit();
    }
}
