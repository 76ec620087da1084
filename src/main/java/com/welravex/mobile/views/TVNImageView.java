/*
 * Volley NetworkImageView with a one-argument setImageUrl that loads through the shared
 * ImageLoader from TVNVolleyHelper, so callers need not supply a loader themselves.
 */
package com.welravex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.welravex.mobile.helpers.TVNVolleyHelper;

public class TVNImageView extends NetworkImageView {

    public TVNImageView(Context context) {
        super(context);
    }

    public TVNImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVNImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        super.setImageUrl(url, TVNVolleyHelper.getVolleyLoader().getImageLoader());
    }
}
