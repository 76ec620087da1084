/*
 * Shows one content item in a WebView through a small presenter. onCreate creates the presenter
 * and binds this fragment as its screen, and onCreateView binds the views and sets up the WebView.
 * onActivityCreated hands the argument JSON to the presenter, which calls back showContent or
 * showError. Link taps are caught by the WebViewClient, passed to the presenter's navigateTo, and
 * come back to this fragment's navigateTo.
 */
package com.welravex.mobile.contentdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.configuration.TVNLayoutManager;

public class WebviewFragment extends Fragment implements ContentFragment, WebviewFragmentScreen {

    @BindView(R.id.content_webview) WebView webView;
    @BindView(R.id.errorTextView) TextView errorTextView;

    private WebviewFragmentPresenter presenter;

    private static final String ARG_CONTENT = "content";

    /**
     * Set only in showContent, so getContent returns null until content has loaded, or when
     * loading failed.
     */
    private TVNContent content;

    public WebviewFragment() {}

    public static WebviewFragment newInstance(TVNContent content) {
        WebviewFragment fragment = new WebviewFragment();

        // Save json content in arguments
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTENT, content.toJson());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView installs the WebViewClient that calls into it.
        presenter = WebviewFragmentPresenter.newInstance();
        presenter.bind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_tvncontent_detail_all, container, false);
        ButterKnife.bind(this, view);
        mountWebView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if(arguments == null) {
            showError("No se ha podido cargar el contenido");
            return;
        }

        String argContent = arguments.getString(ARG_CONTENT);
        // A null string is handled by the presenter, which shows the same error message.
        presenter.loadContent(argContent);
    }

    private void mountWebView() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    presenter.navigateTo(url);
                }
                // Returning true keeps the WebView from loading any link itself, so every
                // navigation goes through the presenter; null URLs are dropped.
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // Fully transparent, so the layout background shows behind the page.
        webView.setBackgroundColor(0x00000000);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public TVNContent getContent() {
        return content;
    }

    @Override
    public void showContent(TVNContent content) {
        this.content = content;
        // The getHtml value is passed to loadUrl, so it is loaded as a URL.
        webView.loadUrl(content.getHtml());
    }

    @Override
    public void showError(String errorString) {
        webView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(errorString);
    }

    @Override
    public void navigateTo(String url) {
        TVNLayoutManager manager = TVNLayoutManager.getInstance();
        // Navigation is skipped when getActivity returns null.
        if(getActivity() != null) {
            manager.navigate(getActivity(), url);
        }
    }

}
