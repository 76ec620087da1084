/*
 * Topic screen in explorer mode: list cells use the explorer layout, and tapping a topic records
 * tracking events and then navigates to the topic's action URL.
 */
package com.welravex.mobile.topics;

import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.support.tracking.TrackingManager;

public class TVNTopicExplorerActivity extends TVNTopicActivity
{

    @Override
    protected TVNTopicType getTopicType()
    {
        return TVNTopicType.TVNTopicTypeExplorer;
    }

    @Override
    protected TVNTopicListFragment.OnTopicClickListener getTopicClickListener()
    {
        return new TVNTopicListFragment.OnTopicClickListener()
        {
            @Override
            public void onTopicClickListener(TVNTopicListFragment fragment, TVNTopic topic)
            {
                // Both trackers receive the topic before navigation; the other navigate arguments
                // are fixed to "0" and two nulls.
                TVNAnalyticsTrackerManager.startTrackingTopicNavigation(topic.getId());
                TrackingManager.getInstance().selectContentList(topic.getId(), topic.getName());
                navigate(TVNTopicExplorerActivity.this,
                        "0",
                        topic.getActionUrl(),
                        null,
                        null);

            }
        };
    }

}
