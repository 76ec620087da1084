/*
 * List row view for one topic. After inflation it looks up its title text and bubble image, and
 * showContent stores the topic and writes its name into the title. Subclasses can override
 * drawContent to draw more, and mTopic keeps the most recently shown topic.
 */
package com.welravex.mobile.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welravex.R;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.views.TVNTextView;

public class TVNTopicListCell extends RelativeLayout
{
    protected TVNTopic          mTopic          = null;
    protected TVNTextView       mTextView;
    protected ImageView         mImageView;

    public TVNTopicListCell(Context context)
    {
        super(context);
    }

    public TVNTopicListCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TVNTopicListCell(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onFinishInflate, so the views are bound only when the cell is inflated from a
     * layout; a cell built in code keeps null views.
     */
    private void bindingViews()
    {
        mTextView  = (TVNTextView) findViewById(R.id.cell_topic_title);
        mImageView = (ImageView) findViewById(R.id.cell_topic_bubble_image);
    }

    protected void drawContent(TVNTopic newTopic)
    {
        // A null topic clears the title text instead of leaving the previous name.
        if(newTopic == null)
        {
            mTextView.setText(null);

            return;
        }
        mTextView.setText(newTopic.getName());
    }

    public void showContent(TVNTopic topic)
    {
        mTopic = topic;
        drawContent(topic);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        bindingViews();
    }
}
