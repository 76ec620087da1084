/*
 * Shows topic groups as swipeable tabs with one list fragment per group, and adds a search mode
 * that merges them into a single combined page. onCreate binds the views and starts a network
 * request. The response fills mTopicsGroups and builds mAllTopicsGroup, after which drawContent
 * installs a pager adapter that reads those fields on demand. Expanding the search action swaps in
 * a single-page adapter and hides the tabs. Typed text is kept in mFilter and broadcast locally on
 * TVN_NOTIFICATION_TOPICSEARCH to the live fragments, while subclasses choose the list type and
 * the tap behaviour.
 */
package com.welravex.mobile.topics;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.welravex.R;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.beans.TVNTopicGroup;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.comunications.TVNTopicRequest;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.tracking.TrackingManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract so that each concrete screen supplies getTopicType and getTopicClickListener; onCreate
 * also checks the concrete class to pick the tracking screen name.
 */
public abstract class TVNTopicActivity extends TVNActivity
{
    private ViewPager                                   mViewPager          = null;
    private TabLayout                                   mTabLayout          = null;
    private TVNTextView                                 mErrorMessageView   = null;
    private ProgressBar                                 mProgressBarView    = null;


    /**
     * Synthetic group holding every topic of every group, in response order; it is the only page
     * while searching and stays null until a non-null response arrives.
     */
    private TVNTopicGroup                               mAllTopicsGroup = null;
    /**
     * Groups as returned by the request; while this is null the pager has no pages, because
     * getCount returns 0.
     */
    private List<TVNTopicGroup>                         mTopicsGroups       = null;
    /**
     * Current search text, handed to each new fragment so that pages created during a search start
     * already filtered; cleared when search collapses.
     */
    private String                                      mFilter             = null;
    /**
     * Chooses which list the pager adapter exposes: all groups, or only mAllTopicsGroup.
     */
    private boolean                                     mSearchEnabled      = false;


    /**
     * Shows the progress indicator and fires the topic request; the two listeners below decide
     * between drawing content and showing the error.
     */
    private void loadTopicsInfo()
    {
        showLoading(true,true);
        TVNTopicRequest request = new TVNTopicRequest();
        request.setContext(this);
        request.setResponseListener
                (
                        new TVNServiceRequest.Listener<List<TVNTopicGroup>>()
                        {
                            @Override
                            public void onResponse(List<TVNTopicGroup> response)
                            {
                                showLoading(false,true);
                                mTopicsGroups = response;
                                // A null response skips building the combined group, and
                                // drawContent then returns early, so the screen stays empty
                                // without showing the error view.
                                if(mTopicsGroups != null)
                                {
                                    ArrayList<TVNTopic> topics = new ArrayList<>();
                                    for(TVNTopicGroup group:mTopicsGroups)
                                    {
                                        // Groups with no topic list are skipped, so addAll is
                                        // never given null.
                                        if(group.getTopics() != null)
                                        {
                                            topics.addAll(group.getTopics());
                                        }
                                    }
                                    // Example: groups of 3 and 2 topics produce one combined group
                                    // of 5 topics, named from the string resource.
                                    mAllTopicsGroup = new TVNTopicGroup();
                                    mAllTopicsGroup.setTopics(topics);
                                    mAllTopicsGroup.setName(getString(R.string.tvn_topics_alltopics_name));
                                }
                                drawContent(response);
                            }
                        }
                );
        request.setOnErrorListener
                (
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                showError();
                            }
                        }
                );
        request.launchConnection();
    }

    /**
     * Reveals the error text, then detaches the progress bar from its RelativeLayout parent and
     * drops the reference.
     */
    private void showError()
    {
        mErrorMessageView.setVisibility(View.VISIBLE);
        ((RelativeLayout)mProgressBarView.getParent()).removeView(mProgressBarView);
        mProgressBarView = null;
    }

    private void drawContent(List<TVNTopicGroup> groups)
    {
        if(groups == null) return;

        // A fresh adapter is built on each call so the pager rereads mTopicsGroups and
        // mSearchEnabled from scratch.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mSectionsPagerAdapter);

        // setupWithViewPager comes after setAdapter so the tabs take their titles from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        int numGroups  = groups.size();

        // Up to three groups use fixed-width tabs and four or more scroll; for example, 5 groups
        // gives MODE_SCROLLABLE.
        int mode       = (numGroups <= 3)?TabLayout.MODE_FIXED:TabLayout.MODE_SCROLLABLE;

        mTabLayout.setTabMode(mode);
    }

    private void drawOnExpandSearch()
    {
        // Set before the adapter is created, because getCount, getItem and getPageTitle read it to
        // expose only the combined group.
        mSearchEnabled = true;
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mSectionsPagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // Tabs are hidden because search mode has a single page.
        mTabLayout.setVisibility(View.GONE);

    }

    private void drawOnCollapseSearch()
    {
        mSearchEnabled = false;
        // The filter is cleared before the adapter is built, so the recreated pages start
        // unfiltered.
        mFilter = null;
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mSectionsPagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setVisibility(View.VISIBLE);

        // Sent without a search extra, so resumed fragments receive a null filter and go back to
        // the full topic list of their group.
        Intent intent = new Intent("TVN_NOTIFICATION_TOPICSEARCH");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Replaces the search field's cursor drawable by writing TextView's private mCursorDrawableRes
     * field through reflection. Any failure, such as the field being absent on the running
     * platform, is printed and ignored, leaving the default cursor in place.
     */
    private void setCustomSearchCursor(SearchView searchView,int res)
    {
        if(searchView == null) return;
        AutoCompleteTextView search_text = (AutoCompleteTextView)searchView.findViewById(R.id.search_src_text);
        if(search_text == null) return;
        try
        {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(search_text, res);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tvntopic_activity, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        int res   = R.drawable.cursor_topic_explorer_searchview;
        this.setCustomSearchCursor(searchView,res);

        // A default LayoutTransition animates child changes in the search bar as it expands and
        // collapses.
        LinearLayout layoutSearchBar = (LinearLayout) searchView.findViewById(R.id.search_bar);
        LayoutTransition transitionSearchBar = new LayoutTransition();
        layoutSearchBar.setLayoutTransition(transitionSearchBar);

        searchView.setOnQueryTextListener
        (
                new SearchView.OnQueryTextListener()
                {
                    @Override
                    public boolean onQueryTextChange(String query)
                    {
                        // Every keystroke updates mFilter, so pages created later start filtered,
                        // and notifies the current fragments by local broadcast; an empty query is
                        // still sent as an empty string.
                        mFilter = query;
                        Intent intent = new Intent("TVN_NOTIFICATION_TOPICSEARCH");
                        if(query != null)
                        {
                            intent.putExtra("search",query);
                        }
                        LocalBroadcastManager.getInstance(TVNTopicActivity.this.getApplicationContext()).sendBroadcast(intent);
                        // Returning false leaves the SearchView's default handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query)
                    {
                        return false;
                    }
                }
        );
        // Both callbacks return true, which allows the action view to expand and to collapse.
        MenuItemCompat.setOnActionExpandListener
        (
                item,
                new MenuItemCompat.OnActionExpandListener()
                {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item)
                    {
                        drawOnExpandSearch();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item)
                    {
                        drawOnCollapseSearch();
                        return true;
                    }
                }
        );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tvntopic_screen);

        // The tracking screen is picked by the concrete subclass; any other subclass sets no
        // screen.
        if(this instanceof TVNTopicExplorerActivity)
        {
            TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.topics);
        }
        else if(this instanceof TVNTopicSelectionActivity)
        {
            TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.my_topics);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Views are bound before loadTopicsInfo, because its response and error handlers use them.
        mViewPager  = (ViewPager) findViewById(R.id.topics_pager);
        mTabLayout  = (TabLayout) findViewById(R.id.topics_tabs);
        mErrorMessageView = (TVNTextView) findViewById(R.id.tv_error_message_topic_activity);
        mProgressBarView = (ProgressBar) findViewById(R.id.progress_bar);
        loadTopicsInfo();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results for TVNLayoutManager.kActivityForResultKey are handled; every other request
        // code is ignored.
        switch(requestCode) {
            case TVNLayoutManager.kActivityForResultKey:
                // If the result code is not RESULTCODE_CONTENTLIST_ACTIVITY, this intent goes
                // unused and no result is set.
                Intent resultIntent = new Intent();
                if (resultCode == TVNConstants.RESULTCODE_CONTENTLIST_ACTIVITY) {
                    // A missing extra reads as -1.
                    int itemReadLater = data.getIntExtra("INTENT_CONTENTLIST_READ_LATER", -1);
                    int topicChange = data.getIntExtra("INTENT_CONTENTLIST_TOPIC_CHANGE", -1);

                    if (itemReadLater == TVNConstants.INTENT_CONTENTLIST_READ_LATER_VALUE) {
                        // Both flags are added to this activity's own launching intent. Because
                        // putExtra returns that same intent, a match on both flags yields one
                        // intent carrying both extras.
                        resultIntent = getIntent().putExtra("INTENT_TOPIC_READ_LATER", TVNConstants.INTENT_TOPIC_READ_LATER_VALUE);
                    }
                    if (topicChange == TVNConstants.INTENT_CONTENTLIST_TOPIC_CHANGE_VALUE) {
                        resultIntent = getIntent().putExtra("INTENT_TOPIC_TOPIC_CHANGE", TVNConstants.INTENT_TOPIC_TOPIC_CHANGE_VALUE);
                    }

                    // The result is set even when neither flag matched; in that case resultIntent
                    // is the empty intent created above.
                    setResult(TVNConstants.RESULTCODE_TOPIC_ACTIVITY, resultIntent);
                }
                break;
        }
    }

    /**
     * Passed to every list fragment, where it selects the cell layout and whether taps toggle user
     * topics.
     */
    protected abstract TVNTopicType getTopicType();

    /**
     * Called once for every fragment the pager creates, so each page gets its own listener.
     */
    protected abstract TVNTopicListFragment.OnTopicClickListener getTopicClickListener();

    /**
     * Holds no data of its own and reads the activity's fields on every call, so it reflects the
     * search mode current when it is asked.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter
    {

        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {

            // In search mode the only valid position is 0, the combined page.
            List<TVNTopicGroup> groups = (mSearchEnabled)?Collections.singletonList(mAllTopicsGroup):mTopicsGroups;
            // The group is serialised into the fragment's arguments, so the fragment works on its
            // own parsed copy.
            TVNTopicListFragment fragment = TVNTopicListFragment.newInstance(groups.get(position),getTopicType());
            // The filter and listener go to the new fragment directly; its setTopicFilter only
            // stores the value until the fragment resumes.
            fragment.setTopicFilter(mFilter);
            fragment.setOnTopicClickListener(getTopicClickListener());
            return fragment;
        }

        @Override
        public int getCount()
        {
            List<TVNTopicGroup> groups = mTopicsGroups;
            // This check runs before the search branch, so search mode also shows zero pages until
            // groups have loaded.
            if(mTopicsGroups == null) return 0;
            groups = (mSearchEnabled)?Collections.singletonList(mAllTopicsGroup):groups;
            return groups.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            List<TVNTopicGroup> groups = mTopicsGroups;
            groups = (mSearchEnabled)?Collections.singletonList(mAllTopicsGroup):groups;
            // Tab titles are group names; in search mode the single title is the combined group's
            // name.
            return groups.get(position).getName();
        }
    }
}
