/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView: not the vendor's code; written from its
 * callers (TVNPhotoGalleryCellView, ZoomImageFragment), which use only ImageView members. A plain
 * ImageView (the default fit-centre scaling); no zoom gestures.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
