/*
 * Shows one image from a URL in a zoomable PhotoView with the system bars hidden, toggling them on
 * each tap. The URL comes in as a fragment argument. onCreateView binds the views, hides the bars
 * and starts a Picasso load whose callback either hides the spinner or switches to the error text.
 * systemBarsVisible records which state the last tap set.
 */
package com.welravex.mobile.zoom;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.welravex.R;

public class ZoomImageFragment extends Fragment {

    private static final String ARG_IMAGE_URL = "zoomimagefrag:imageurl";
    @BindView(R.id.image_zoom) PhotoView imageView;
    @BindView(R.id.loading_zoom) ProgressBar loadingView;
    @BindView(R.id.error_zoom) TextView errorView;
    /**
     * Starts false to match the hideSystemUI call in onCreateView; each tap applies the opposite
     * state and then flips it.
     */
    private boolean systemBarsVisible = false;

    public static ZoomImageFragment newInstance(String imageUrl) {
        ZoomImageFragment fragment = new ZoomImageFragment();
        // A null URL leaves the fragment without arguments, which setupZoomImage treats as an
        // error.
        setArguments(fragment, imageUrl);
        Log.d("zoomimage", String.valueOf(imageUrl));
        return fragment;
    }

    private static void setArguments(ZoomImageFragment fragment, String imageUrl) {

        if (imageUrl == null) return;

        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zoom_image, container, false);
        ButterKnife.bind(this, view);
        errorView.setVisibility(View.GONE);

        // Example: the first tap sees false, shows the bars and sets true; the second tap hides
        // them and sets false.
        imageView.setOnClickListener(clickedView -> {
            if (systemBarsVisible) {
                hideSystemUI();
            } else {
                showSystemUI();
            }
            systemBarsVisible = !systemBarsVisible;
        });

        hideSystemUI();
        setupZoomImage();
        return view;
    }

    private void showSystemUI() {

        // The window is reached through the activity, so without an attached one nothing changes.
        if (getActivity() == null || isDetached()) return;

        // Keeps the stable and fullscreen layout flags so content does not shift, but drops the
        // hide flags so both bars reappear.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private void hideSystemUI() {
        if (getActivity() == null || isDetached()) return;

        View decorView = getActivity().getWindow().getDecorView();
        // Below KitKat no flags are set here, so the bars stay as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // IMMERSIVE keeps the bars hidden until the user swipes from a screen edge.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    private void setupZoomImage() {
        if (getArguments() == null) {
            showError();
            return;
        }

        String url = getArguments().getString(ARG_IMAGE_URL);

        // An empty URL is treated the same as a missing one.
        if (url == null || url.isEmpty()) {
            showError();
            return;
        }

        // Only a successful load hides the spinner; a failure goes to the same error path as a
        // missing URL.
        Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                showError();
            }
        });
    }

    private void showError() {
        imageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setText("No hay imagen disponible");
        errorView.setVisibility(View.VISIBLE);
        // The bars are brought back while the error shows.
        showSystemUI();
    }
}
