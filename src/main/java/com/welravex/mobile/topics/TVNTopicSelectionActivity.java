package com.welravex.mobile.topics;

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
        // Selection mode supplies no topic click listener.
        return null;
    }


    @Override
    public void onBackPressed()
    {
        // The caller matches both the result code and the extra's value. The result is set before
        // super.onBackPressed() finishes the activity.
        setResult(1000400, getIntent().putExtra("INTENT_TOPICSELECTION_READ_LATER", 1000401));

        // Finalize
        super.onBackPressed();
    }
}
