/*
 * Shows one topic group as a list and keeps it in step with the activity's search box. newInstance
 * stores the group as JSON and the type as an int in the arguments. onCreateView rebuilds both and
 * wires item clicks. onResume builds a fresh adapter with the current filter and registers a local
 * receiver for TVN_NOTIFICATION_TOPICSEARCH that reapplies the filter. In selection mode a tap
 * toggles the topic in the user's topics and records an analytics event, and in every mode the tap
 * is then passed to the optional listener.
 */
package com.welravex.mobile.topics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welravex.R;
import com.welravex.mobile.beans.TVNBeanFactory;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.beans.TVNTopicGroup;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;

public class TVNTopicListFragment extends Fragment
{
    private TVNTopicType          mType;

    private static final String ARG_TOPIC_GROUP = "topic_group";
    private static final String ARG_TOPIC_TYPE  = "topic_type";

    /**
     * Registered in onResume and unregistered in onPause, so only a resumed fragment reacts to
     * search broadcasts.
     */
    private BroadcastReceiver mSearchListener;

    private ListView              mListView  = null;
    private TVNTopicGroup         mGroup     = null;
    /**
     * Last filter received, kept so that onResume can rebuild the adapter already filtered.
     */
    private String                mFilter    = null;
    private OnTopicClickListener  mListener  = null;


    /**
     * Public no-argument constructor lets the framework recreate the fragment; all data arrives
     * through the arguments bundle.
     */
    public TVNTopicListFragment()
    {

    }

    /**
     * A new adapter is made on each call, so a null group leaves whatever adapter the list already
     * had.
     */
    private void drawContent(TVNTopicGroup group, TVNTopicType type, String filter)
    {
        if(group == null) return;
        TVNTopicListAdapter adapter     = new TVNTopicListAdapter(group,type);
        adapter.setTopicFilter(filter);
        mListView.setAdapter(adapter);

    }

    public void setOnTopicClickListener(OnTopicClickListener eventListener)
    {
        mListener = eventListener;
    }


    /**
     * Before the fragment is resumed the filter is only stored; onResume's drawContent applies it
     * later.
     */
    public void setTopicFilter(String filter)
    {
        mFilter = filter;
        if(!isResumed()) return;
        // Relies on the adapter that drawContent installed in onResume.
        TVNTopicListAdapter adapter = (TVNTopicListAdapter)mListView.getAdapter();
        adapter.setTopicFilter(filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tvntopic_screen,container,false);
        String groupJson  = getArguments().getString(ARG_TOPIC_GROUP);
        // Parses a new group object from the JSON argument, so later changes to it never reach the
        // activity's group objects.
        mGroup            = TVNBeanFactory.getInstance().getObjectFromJson(groupJson,TVNTopicGroup.class);
        // The stored int is used as an index into values(), so a type's getValue must equal its
        // declaration position; for example, a stored 1 selects the second constant.
        mType             = TVNTopicType.values()[getArguments().getInt(ARG_TOPIC_TYPE)];
        mListView         = (ListView) view.findViewById(R.id.topics_list_view);
        mListView.setOnItemClickListener
        (
                new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // The item is read from the adapter, so in a filtered list the position
                        // maps to the filtered topic.
                        TVNTopic item = (TVNTopic) parent.getAdapter().getItem(position);
                        if(mType == TVNTopicType.TVNTopicTypeSelection)
                        {
                            TVNTopicsHelper topicsHelper = TVNTopicsHelper.getInstance();
                            // Toggle: a topic that is already a user topic is removed, and any
                            // other is added, each recorded with its own analytics action.
                            if(topicsHelper.isSectionAnUserTopic(item))
                            {
                                topicsHelper.removeTopic(item);
                                TVNAnalyticsTrackerManager.getTracker().trackEvent(
        						  "topic",
        						  "removed",
        						  item.getName(),
        						  TVNAnalyticsTrackerManager.IGNORE_VALUE);
                            }
                            else
                            {
                                topicsHelper.addTopic(item);
                                TVNAnalyticsTrackerManager.getTracker().trackEvent(
          						  "topic",
          						  "add",
          						  item.getName(),
          						  TVNAnalyticsTrackerManager.IGNORE_VALUE);
                            }
                            // The tapped row is refreshed in place only when it is a selection
                            // cell.
                            if(view instanceof  TVNTopicListSelectionCell)
                            {
                                ((TVNTopicListSelectionCell)view).updateStatusCell(item);
                            }
                        }
                        // Runs in both modes, after any toggle has completed.
                        if(mListener != null)
                        {
                            mListener.onTopicClickListener(TVNTopicListFragment.this,item);
                        }
                    }
                }
        );
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebuilding here applies any filter that arrived while the fragment was not resumed.
        drawContent(mGroup,mType,mFilter);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Any earlier receiver is unregistered before it is replaced, so one fragment never holds
        // two registrations.
        if(mSearchListener != null){localBroadcastManager.unregisterReceiver(mSearchListener);}
        mSearchListener = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // A broadcast without the search extra yields null, which restores the group's
                // full list.
                String filter = intent.getStringExtra("search");
                TVNTopicListFragment.this.setTopicFilter(filter);
            }
        };
        localBroadcastManager.registerReceiver(mSearchListener,new IntentFilter("TVN_NOTIFICATION_TOPICSEARCH"));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mSearchListener);
    }

    public static TVNTopicListFragment newInstance(TVNTopicGroup group, TVNTopicType type)
    {

        // Returns null when either input is null, so callers must handle a missing fragment.
        if(group == null || type== null) return null;

        TVNTopicListFragment fragment = new TVNTopicListFragment();

        Bundle args = new Bundle();

        // If toJson returns null the argument is left out, and onCreateView then reads a null
        // string.
        if(group.toJson() != null)
        {
            args.putString(ARG_TOPIC_GROUP,group.toJson());
        }


        // Stored as an int; onCreateView turns it back into a type by index.
        args.putInt(ARG_TOPIC_TYPE, type.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callback for topic taps, receiving the sending fragment and the tapped topic.
     */
    public interface OnTopicClickListener
    {
        void onTopicClickListener(TVNTopicListFragment sender, TVNTopic topic);
    }
}
