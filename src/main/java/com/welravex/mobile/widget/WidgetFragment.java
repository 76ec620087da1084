/*
 * Shows one URL in a WebView and turns each link the page tries to open into app navigation. The
 * URL arrives as a fragment argument from newInstance. onCreateView binds the views, fades in the
 * loading indicator and configures the WebView. onViewCreated then passes the URL to
 * WidgetFragmentPresenter, which calls back showWebview. Link taps go to the presenter's
 * userClicksOnWebview and come back as navigateToUrl.
 */
package com.welravex.mobile.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;

public class WidgetFragment extends Fragment implements WidgetFragmentScreen {

    /**
     * Bundle key under which newInstance stores the URL and onViewCreated reads it back.
     */
    public static final String ARG_URL = "widgetfrag:arg:url";
    private static final int LAYOUT_ID = R.layout.fragment_widget;
    @BindView(R.id.webview_widget) WebView webView;
    @BindView(R.id.error) TextView errorView;
    @BindView(R.id.loading_view) ProgressBar loadingView;
    /**
     * Created in onCreate, which runs before onCreateView and onViewCreated, so both bind and the
     * WebView callbacks can use it.
     */
    private WidgetFragmentPresenter presenter;

    public static WidgetFragment newInstance(String url) {
        Bundle args = new Bundle();
        // Arguments are restored when the fragment is recreated, unlike a constructor parameter.
        args.putString(ARG_URL, url);
        WidgetFragment fragment = new WidgetFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WidgetFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT_ID, container, false);
        ButterKnife.bind(this, view);
        initViews();
        mountWebView();

        return view;
    }

    private void initViews(){
        // The indicator starts invisible and fades in, while the error and the WebView stay hidden
        // until the presenter picks one.
        loadingView.setAlpha(0);
        loadingView.animate().alpha(1).start();
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void mountWebView(){

        WebViewClient webViewClient = new WebViewClient() {

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (Build.VERSION.SDK_INT >= 21) {
                    presenter.userClicksOnWebview(request.getUrl().toString());
                }

                // Returning true stops the WebView from loading the link itself, so the link is
                // handled only through the presenter.
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older-API form of the same hook; it also cancels the in-view load and routes the
                // link to the presenter.
                presenter.userClicksOnWebview(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The indicator is only faded by alpha here and elsewhere; its visibility is never
                // changed.
                loadingView.animate().alpha(0).start();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hide the loading indicator after 30 seconds even if the page never finishes
                new Handler().postDelayed(() -> {
                    // The delayed task can run after the fragment is removed, so isAdded gates the
                    // fade.
                    if (WidgetFragment.this.isAdded()){
                        loadingView.animate().alpha(0).start();
                    }
                }, 30000L);
            }
        };

        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        // The SetJavaScriptEnabled lint suppression on this method covers this call.
        webSettings.setJavaScriptEnabled(true);
        // A transparent background lets the layout behind the WebView show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no URL, so the error shows instead of the WebView.
        if (getArguments() != null) {
            String url = getArguments().getString(ARG_URL);
            presenter.bind(url);
        } else {
            showError("No hay contenido disponible");
        }
    }

    @Override
    public void showError(String message) {
        loadingView.animate().alpha(0).start();
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    @Override
    public void showWebview(String url) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Loading fires onPageStarted and onPageFinished, which drive the indicator fade.
        webView.loadUrl(url);
    }

    @Override
    public void navigateToUrl(String url) {
        TVNLayoutManager layoutManager = TVNLayoutManager.getInstance();
        // Navigation needs an attached activity; when the fragment is detached, the link is
        // dropped.
        if (getActivity() != null && isAdded()) {
            layoutManager.navigate(getActivity(), url);
        }
    }
}
