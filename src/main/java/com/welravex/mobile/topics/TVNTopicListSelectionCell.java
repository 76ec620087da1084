/*
 * A topic list cell that shows a checkbox for whether its topic is one of the user's topics.
 * updateStatusCell animates a change of that state: it shrinks the checkbox to nothing over 150
 * ms, redraws the cell through drawContent, then grows the checkbox back over another 150 ms.
 * drawContent asks TVNTopicsHelper whether the topic is a user topic, picks the on or off
 * drawable, and loads it in the way the running API level supports. mTopic and mImageView come
 * from the parent cell and are read by both methods.
 */
package com.welravex.mobile.topics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.welravex.R;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.helpers.TVNTopicsHelper;

public class TVNTopicListSelectionCell extends TVNTopicListCell
{
    // -[ .defines ] --------------------------------------------------------------------------------------------------
    private final int kTopicCheckboxOff = R.drawable.cell_checkbox_off;
    private final int kTopicCheckboxOn = R.drawable.cell_checkbox_on;



    // -[ .initializer ] --------------------------------------------------------------------------------------------------
    public TVNTopicListSelectionCell(final Context pContext)
    {
        super(pContext);
    }

    public TVNTopicListSelectionCell(final Context pContext, final AttributeSet pAttrs)
    {
        super(pContext, pAttrs);
    }

    public TVNTopicListSelectionCell(final Context pContext, final AttributeSet pAttrs, final int pDefStyle)
    {
        super(pContext, pAttrs, pDefStyle);
    }


    // -[ custom set ] --------------------------------------------------------------------------------------------------
    public void updateStatusCell(final TVNTopic pTopic)
    {
        // A status change for any topic other than the one this cell shows is ignored; pTopic must
        // not be null, because equals is called on it.
        if(!pTopic.equals(mTopic)) return;

        // The image is made visible before it is animated, so the scale animation can be seen.
        mImageView.setVisibility(VISIBLE);

        // Shrink the checkbox, swap its image, then grow it back
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(150);
        // Fill-after keeps the checkbox at zero scale once the shrink ends, so it stays hidden
        // until the grow animation starts.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation pAnimation)
            {
                ScaleAnimation scaleAnimationrev = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationrev.setRepeatCount(0);
                scaleAnimationrev.setDuration(150);

                // mTopic is checked again because it can change during the 150 ms shrink; if it
                // has changed, the image is not redrawn, but it still grows back.
                if(pTopic.equals(mTopic)) drawContent(pTopic);

                // The grow animation runs from scale 0 to 1 around the centre, so a full toggle
                // takes 300 ms.
                mImageView.startAnimation(scaleAnimationrev);
            }

            @Override
            public void onAnimationStart(Animation pAnimation) {}

            @Override
            public void onAnimationRepeat(Animation pAnimation) {}
        });

        mImageView.startAnimation(scaleAnimation);
    }


    // -[ Drawing ] --------------------------------------------------------------------------------------------------
    @Override
    protected void drawContent(final TVNTopic pTopic)
    {
        // The parent draws the rest of the cell first; this override only sets the checkbox image.
        super.drawContent(pTopic);

        Drawable lParsedCheckbox;

        int imageResource = kTopicCheckboxOff;

        // The checkbox is shown as checked only when the helper reports the topic as a user topic.
        if(TVNTopicsHelper.getInstance().isSectionAnUserTopic(pTopic))
        {
            imageResource = kTopicCheckboxOn;
        }

        // From API 21 the drawable is loaded with the context theme; earlier versions use the
        // overload without a theme.
        if(Build.VERSION.SDK_INT >= 21)
        {
            lParsedCheckbox = getContext().getResources().getDrawable(imageResource, getContext().getTheme());
        }
        else
        {
            lParsedCheckbox = getContext().getResources().getDrawable(imageResource);
        }

        mImageView.setImageDrawable(lParsedCheckbox);
    }


    // -[ Lifecycle ] --------------------------------------------------------------------------------------------------
    @Override
    protected void onFinishInflate()
    {
        // Post inflate
        super.onFinishInflate();
    }
}
