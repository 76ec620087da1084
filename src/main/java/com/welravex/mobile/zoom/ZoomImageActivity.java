/*
 * Full-screen host for ZoomImageFragment, passing it the image URL read from the intent extra.
 */
package com.welravex.mobile.zoom;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.welravex.R;

public class ZoomImageActivity extends AppCompatActivity {

    public static final String TVN_LAYOUT_ZOOMIMAGE = "TVN_LAYOUT_IMAGE_ZOOM";
    public static final String EXTRA_IMAGE_URL = "kLayoutParamsKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        // On recreation the fragment manager restores the earlier fragment, so adding one only
        // without saved state avoids a second copy.
        if (savedInstanceState == null) {
            setupFragment();
        }
    }

    private void setupFragment(){
        String url = null;
        if (getIntent() != null) {
            // A missing extra leaves url null, and the fragment then shows its error.
            url = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.zoom_fragment, ZoomImageFragment.newInstance(url))
                .commit();

    }
}
