/*
 * Backs a ListView with the topics of one group, optionally narrowed by a search filter.
 * setTopicFilter switches mTopics between the full list and the group's term-filtered list, then
 * asks the list to redraw. getView inflates a layout chosen by the topic type and binds one topic
 * to it.
 */
package com.welravex.mobile.topics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welravex.R;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.beans.TVNTopicGroup;

import java.util.List;

public class TVNTopicListAdapter extends BaseAdapter
{
    protected TVNTopicGroup           mGroup;
    protected List<TVNTopic>          mTopics;
    protected TVNTopicType            mType;
    protected String                  mFilter;

    public TVNTopicListAdapter(TVNTopicGroup group, TVNTopicType type)
    {
        mGroup  = group;
        // Starts unfiltered; a null topic list makes getCount return 0.
        mTopics = mGroup.getTopics();
        mType   = type;
    }

    public void setTopicFilter(String filter)
    {

        mFilter = filter;
        if(filter == null)
        {
            mTopics = mGroup.getTopics();
        }
        else
        {
            // The filter is split on single spaces, so "red car" becomes the terms red and car,
            // while two spaces in a row produce an empty term between them.
            String[] terms = filter.split(" ");
            mTopics = mGroup.getSectionsFilteredByTerms(terms);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (mTopics == null)?0:mTopics.size();
    }

    @Override
    public TVNTopic getItem(int position)
    {
        return mTopics.get(position);
    }

    @Override
    public long getItemId(int position)

    {
        // The row id is derived from the hash of the topic's id value.
        return getItem(position).getId().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The explorer type gets the explorer layout and any other type gets the selection layout.
        // The inflated root must be a TVNTopicListCell for the cast to succeed.
        int layoutId = (mType == TVNTopicType.TVNTopicTypeExplorer)?R.layout.cell_topic_explorer_item:R.layout.cell_topic_selection_item;
        TVNTopicListCell cell = (TVNTopicListCell) LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
        cell.showContent(getItem(position));
        return cell;
    }

}
