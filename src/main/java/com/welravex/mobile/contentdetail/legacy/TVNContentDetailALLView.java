package com.welravex.mobile.contentdetail.legacy;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.comunications.TVNContentRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Tipo de view genérica, que dibuja el contenido en una WebView.
 */
public class TVNContentDetailALLView extends TVNContentDetailView {

    private WebView mWebView = null;
    // Referencia al contenido que se muestra
    private TVNContent mContent = null;

    // region Constructor and constructors helpers

    public TVNContentDetailALLView(Context context) {
        super(context);

        // Inicializamos las vistas
        mountViews(context);
    }

    public TVNContentDetailALLView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inicializamos las vistas
        mountViews(context);
    }

    public TVNContentDetailALLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inicializamos las vistas
        mountViews(context);
    }

    public TVNContentDetailALLView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inicializamos las vistas
        mountViews(context);
    }

    //endregion

    //region Private Methods

    /**
     * Creamos las vistas que compondran la vista, cargando la vista concreta que vamos a usar para
     * dibujar el contenido
     */
    @Override
    protected void mountViews(Context context) {
        // Buscamos el inflater y el layout correspondiente
        LayoutInflater vInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are not applied; addView uses
        // default params instead.
        View view = vInflater.inflate(R.layout.content_tvncontent_detail_all, null);

        // Configuramos las vistas
        mWebView = (WebView) view.findViewById(R.id.content_webview);
        mountWebView();

        // Lo agregamos a la vista:
        addView(view);
    }

    /**
     * Define el comportamiento de la WebView que muestra el contenido
     */
    @JavascriptInterface
    private void mountWebView() {

        // Intercepts every link navigation. Returning true means the WebView never loads a clicked
        // link itself.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    Uri uri = Uri.parse(url);

                    HashMap<String, String> linkData = new HashMap<String, String>();

                    // Los links con scheme "bkm" se navegan dentro de la app, el resto se abre como url
                    if (uri.getScheme().equalsIgnoreCase("bkm")) {
                        if (!uri.getHost().equalsIgnoreCase("videoplayer")) {
                            if (uri.getHost().equalsIgnoreCase("galleryplayer")) {

                                // A galleryplayer link without contentId is dropped.
                                if (uri.getQueryParameter("contentId") != null) {
                                    linkData.put("contentId", uri.getQueryParameter("contentId"));
                                    // Only contentId is forwarded; any other query parameters of
                                    // the link are discarded.
                                    String parameters = TVNUrlHelper.getParamRepresentationForMap(linkData);
                                    mDelegate.notifyNavigate("TVN_LAYOUT_PHOTOGALLERY", parameters, null, null);
                                }
                            } else {
                                if (!uri.getHost().equalsIgnoreCase("audioplayer")) {
                                    // No sabemos de que tipo de contenido se trata, para algún layout.
                                    // Le decimos al activity o TabActiviy que haga la navegacion.
                                    mDelegate.notifyNavigate(url);
                                }
                            }
                        }
                    } else {
                        // Any scheme other than "bkm", http included, is handed to the delegate to
                        // open as a URL.
                        mDelegate.notifyOpenUrl(url);
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading indicator is turned off here, when the page finishes.
                mDelegate.notifyShowLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A main-frame load error hides the WebView and lets the activity show its single
                // error message.
                if (request.isForMainFrame()) {
                    drawError();
                }
            }
        };

        // Le indicamos al webView que vamos a usar el WebViewClient que definimos, para
        // manejar los links del contenido.
        // Para eso, tambien hay que habilitar el Javascript:
        mWebView.setWebViewClient(webViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Fondo transparente para la web view
        mWebView.setBackgroundColor(0x00000000);
        mWebView.setVisibility(VISIBLE);
    }

    //endregion Private Methods

    // region TVNContentDetailView Methods

    /**
     * Usamos el método padre con <b>TVNContent</b> como parametro para dibujar en pantalla,
     * el parametro tiene todos los elementos necesarios para hacerlo.
     * <p>Una vez que se tiene listo el contenido se informa al Activity, TabActiviy o PagerAdapter
     * que lo usa, para que actualice el view de acuerdo al nuevo contenido.</p>
     *
     * @param content
     */
    @Override
    protected void setContent(TVNContent content) {
        // The delegate is notified first, even when content is null or has no html, so the
        // activity's menu always follows this content.
        this.mContent = content;
        mDelegate.notifyContent(mContent);

        // Cargamos en la WebView la url del contenido, con las credenciales en el entorno PRE:
        if (mWebView != null) {

            // getHtml() holds the URL that is loaded, not markup.
            if (content != null && content.getHtml() != null) {
                Map<String, String> headers = null;

                // Outside PRE, headers stays null and the URL loads with no extra headers.
                if (TVNConfiguration.getEnvironment() == TVNConfiguration.Environment.PRE) {
                    headers = TVNConfiguration.getPreCredential();
                }

                mWebView.loadUrl(content.getHtml(), headers);
            }
        }
    }

    @Override
    protected void setContent(String contentId) {
        // Formamos los parametros para la request
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("contentId", contentId);

        // Empezamos a construir la request con los datos pertinentes
        TVNContentRequest request = new TVNContentRequest();
        request.setContext(getContext());
        request.setQueryParams(queryParams);
        request.setResponseListener(new TVNServiceRequest.Listener<TVNContent>() {
            @Override
            public void onResponse(TVNContent content) {
                // Content without html is treated the same as a failed request.
                if (content != null && content.getHtml() != null) {
                    // Goes through the TVNContent overload, which also notifies the delegate.
                    setContent(content);
                } else {
                    drawError();
                }

            }
        });
        request.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                drawError();
            }
        });
        request.launchConnection();
    }

    // endregion TVNContentDetailView Methods

    //region Class Helpers
    private void drawError() {
        // Before a delegate is set, errors are ignored and the WebView keeps its state.
        if (mWebView != null && mDelegate != null) {
            mWebView.setVisibility(GONE);
            mDelegate.notifyShowError(true);
        }
    }
    //endregion Class Helpers
}
