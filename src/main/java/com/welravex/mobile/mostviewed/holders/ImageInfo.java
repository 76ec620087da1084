/*
 * Options passed along with image loading requests, holding only a Context set through the
 * Builder. build returns the same instance that the setters wrote to.
 */
package com.welravex.mobile.mostviewed.holders;

import android.content.Context;

public class ImageInfo {
    private Context context;

    private ImageInfo() {
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private ImageInfo holderImage = new ImageInfo();

        public Builder setContext(Context context) {
            holderImage.context = context;
            return this;
        }

        public ImageInfo build() {
            return holderImage;
        }
    }
}
