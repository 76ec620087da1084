/*
 * Connects WidgetFragment to navigation. bind shows the given URL unchanged, while
 * userClicksOnWebview rewrites photo gallery links before navigating. A link counts as a gallery
 * link when its scheme is bkm, its host is galleryplayer (both case-insensitive) and it carries a
 * contentId query parameter; only then is contentId passed to TVNConvertActionUrl.
 */
package com.welravex.mobile.widget;

import android.net.Uri;

import com.welravex.mobile.helpers.TVNConvertActionUrl;

public class WidgetFragmentPresenter {

    private WidgetFragmentScreen screen;

    public WidgetFragmentPresenter(WidgetFragmentScreen screen) {
        this.screen = screen;
    }

    public void bind(String url){
        screen.showWebview(url);
    }

    public void userClicksOnWebview(final String url){

        Uri uri = Uri.parse(url);
        // Only hierarchical URIs carry query parameters, so for an opaque one such as mailto:x
        // contentId stays null.
        String contentId = uri.isHierarchical() ? uri.getQueryParameter("contentId") : null;

        if (isPhotogalleryUrl(uri, contentId)){
            String photoGalleryUrl = TVNConvertActionUrl.getPhotoGalleryActionUrl(contentId);
            screen.navigateToUrl(photoGalleryUrl);
        } else {
            screen.navigateToUrl(url);
        }
    }

    private boolean isPhotogalleryUrl(Uri uri, String contentId){
        return isBkmUrl(uri) &&
                isPhotoGallery(uri) &&
                contentId != null;
    }

    private boolean isBkmUrl(Uri uri){
        String schemeIdentifier = "bkm";
        return uri.getScheme().equalsIgnoreCase(schemeIdentifier);
    }

    private boolean isPhotoGallery(Uri uri){
        String hostIdentifier = "galleryplayer";
        return uri.getHost().equalsIgnoreCase(hostIdentifier);
    }

}
