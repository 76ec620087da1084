/*
 * The topic screen in selection mode, with no topic click listener; on back it reports a
 * topic-change result to the activity that opened it.
 */
package com.welravex.mobile.topics;

import com.welravex.mobile.configuration.TVNConstants;

public class TVNTopicSelectionActivity extends TVNTopicActivity
{
    @Override
    protected TVNTopicType getTopicType()
    {
        return TVNTopicType.TVNTopicTypeSelection;
    }


    @Override
    protected TVNTopicListFragment.OnTopicClickListener getTopicClickListener()
    {
        return null;
    }


    @Override
    public void onBackPressed()
    {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(TVNConstants.RESULTCODE_TOPICSELECTION_ACTIVITY, getIntent().putExtra("INTENT_TOPICSELECTION_READ_LATER", TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_VALUE));

        // Finalize
        super.onBackPressed();
    }
}
