/*
 * Explorer-mode topic cell that adds no behaviour of its own; it only passes the three view
 * constructors through so layouts can name it.
 */
package com.welravex.mobile.topics;

import android.content.Context;
import android.util.AttributeSet;

public class TVNTopicListExplorerCell extends TVNTopicListCell
{
    public TVNTopicListExplorerCell(Context context)
    {
        super(context);
    }

    public TVNTopicListExplorerCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TVNTopicListExplorerCell(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
