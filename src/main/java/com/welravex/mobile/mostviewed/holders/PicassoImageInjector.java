/*
 * ImageInjector that delegates to Picasso's shared instance. Every method ignores its ImageInfo
 * argument.
 */
package com.welravex.mobile.mostviewed.holders;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welravex.R;

public class PicassoImageInjector implements ImageInjector {
    private PicassoImageInjector picassoImageInjector;

    /**
     * Lazily creates a separate PicassoImageInjector, stores it in a field of this object, and
     * returns that same one on later calls to this instance.
     */
    public PicassoImageInjector getInstance() {
        if (picassoImageInjector == null) {
            picassoImageInjector = new PicassoImageInjector();
        }
        return picassoImageInjector;
    }

    @Override
    public void setImage(ImageView view, String url, ImageInfo info) {
        // Shows the primary dark color while loading. fit scales the image to the measured view
        // size, and centerCrop fills the view and crops any overflow.
        Picasso.get().load(url)
                .placeholder(R.color.colorPrimaryDark)
                .fit()
                .centerCrop()
                .into(view);
    }

    @Override
    public void setImageNoPlaceHolder(ImageView view, String url, ImageInfo info) {
        // Same fit and centerCrop scaling as setImage, but no placeholder resource is set.
        Picasso.get().load(url)
                .fit()
                .centerCrop()
                .into(view);
    }

    @Override
    public void setImage(ImageView imageView, int res, ImageInfo info) {
        // Resource loads skip fit and centerCrop, so the view's own scale settings apply.
        Picasso.get().load(res).into(imageView);
    }
}
