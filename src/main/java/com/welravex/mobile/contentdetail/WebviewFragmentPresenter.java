/*
 * Turns the argument JSON into content for the screen and decides where tapped links lead. bind
 * must be called before loadContent or navigateTo, since both report through the bound screen.
 */
package com.welravex.mobile.contentdetail;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.helpers.TVNConvertActionUrl;

import java.lang.reflect.Type;

class WebviewFragmentPresenter {
    private WebviewFragmentScreen screen;

    static WebviewFragmentPresenter newInstance() {
        return new WebviewFragmentPresenter();
    }

    void bind(WebviewFragmentScreen screen) {
        this.screen = screen;
    }

    /**
     * A null string, a null parse result or content without HTML all give the same error; only
     * complete content reaches showContent.
     */
    void loadContent(String contentJson) {
        if(contentJson == null) {
            screen.showError("No se ha podido cargar el contenido");
            return;
        }
        Type type = new TypeToken<TVNContent>() {}.getType();
        Gson gson = new Gson();
        TVNContent content = gson.fromJson(contentJson, type);
        if(content == null || content.getHtml() == null) {
            screen.showError("No se ha podido cargar el contenido");
            return;
        }
        screen.showContent(content);
    }

    /**
     * A bkm URL with host galleryplayer and a contentId parameter is rewritten to the photo
     * gallery action URL. The same URL without contentId does nothing, and every other URL is
     * passed through unchanged.
     */
    void navigateTo(String url) {
        Uri uri = Uri.parse(url);
        if(isBkmUrl(uri)) {
            if(isPhotoGallery(uri)) {
                String contentId = uri.getQueryParameter("contentId");
                if(contentId != null) {
                    executeActionUrl(TVNConvertActionUrl.getPhotoGalleryActionUrl(contentId));
                }
            } else {
                executeActionUrl(url);
            }
        } else {
            executeActionUrl(url);
        }
    }

    private boolean isBkmUrl(Uri uri) {
        return uri.getScheme().equalsIgnoreCase("bkm");
    }

    private boolean isPhotoGallery(Uri uri) {
        return uri.getHost().equalsIgnoreCase("galleryplayer");
    }

    private void executeActionUrl(String actionUrl) {
        screen.navigateTo(actionUrl);
    }
}
