/*
 * Interface for loading images into an ImageView, from a URL with or without a placeholder or from
 * a resource id.
 */
package com.welravex.mobile.mostviewed.holders;

import android.widget.ImageView;

public interface ImageInjector {
    void setImage(ImageView view, String url, ImageInfo info);

    void setImageNoPlaceHolder(ImageView view, String url, ImageInfo info);

    void setImage(ImageView imageView, int res, ImageInfo info);
}
