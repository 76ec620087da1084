/*
 * Hosts the most-viewed screen. It sets its layout and, on first creation only, adds a
 * MostViewedFragment into the mostviewed_fragment container.
 */
package com.welravex.mobile.mostviewed;

import android.os.Bundle;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;

public class MostViewedActivity extends TVNActivity {

    public static final String ACTIVITY_ID = "TVN_LAYOUT_MOST_VIEWED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_viewed);
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            setupMainFragment();
        }
    }

    private void setupMainFragment() {
        MostViewedFragment fragment = MostViewedFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.mostviewed_fragment, fragment)
                .commit();
    }
}
