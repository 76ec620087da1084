/*
 * A home-pager fragment that shows the user's digest. It has a content list, a swipe-to-refresh
 * control and an advice layer for failed or empty loads. newInstance stores the nav item in the
 * parameters gateway under a fresh ticket and passes only the ticket and pager position as
 * arguments. onCreate builds the adapter and, when hosted by TVNHomeActivity, registers an update
 * listener that reloads it. onCreateView binds the views, hooks the adapter's service result
 * before the first draw, then draws the list and wires the refresh. Each service result then shows
 * an error, a prompt to pick topics, or hides the advice layer.
 */
package com.welravex.mobile.digest;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welravex.R;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentlist.TVNContentListAdapter;
import com.welravex.mobile.contentlist.TVNContentListView;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.helpers.TVNParametersGateway;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.home.TVNHomeFragment;
import com.welravex.mobile.topics.TVNTopicSelectionActivity;

import java.util.List;

public class TVNFragmentDigest extends TVNHomeFragment {

    /**
     * The nav item is not put in the Bundle; it is stored in the gateway under a new ticket, and
     * only the ticket string travels in the arguments.
     */
    public static TVNFragmentDigest newInstance(TVNNavItem navItem, int posFragmentInViewPager) {

        String ticketId = TVNParametersGateway.getInstance().getTicket();
        TVNParametersGateway.getInstance().putContent(ticketId, navItem);

        TVNFragmentDigest f = new TVNFragmentDigest();
        Bundle args = new Bundle();
        args.putString("ticketId", ticketId);
        args.putInt("digest:position", posFragmentInViewPager);
        f.setArguments(args);

        return f;
    }

    /**
     * Current adapter for ListView of content
     */
    private TVNAdapterContentListDigest mAdapter;

    /**
     * RelativeLayout for Container Main of Fragment
     */
    private RelativeLayout mContainerFragmentView;

    /**
     * SwipeLayout
     */
    private SwipeRefreshLayout mSwipeRefreshContentList;

    /**
     * Progress bar for initial loading
     */
    private ProgressBar mProgressBar;

    private ListView mListView;

    private LinearLayout mAdviceLayer;

    private Button mAdviceButton;

    private TextView mAdviceText;

    public static final String FRAGMENT_ID = "999999999997";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        //Set the reference at Fragment
        int posFragment = args.getInt("digest:position");
        // The pager position is stored before anything else, straight from the arguments set by
        // newInstance.
        setFragmentPosInViewPager(posFragment);

        //Create a new Adapter for this fragment
        mAdapter = new TVNAdapterContentListDigest(getActivity());

        // Only a TVNHomeActivity host can push digest updates; under any other activity the list
        // reloads only by swipe.
        if (!(getActivity() instanceof TVNHomeActivity)) {
            return;
        }

        registerOnUpdateDigestListener((TVNHomeActivity) getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Sets original layout in digest fragment
        View rootView = inflater.inflate(R.layout.fragment_digest, container, false);

        //Link views with layout
        mContainerFragmentView = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_container_digest);
        mSwipeRefreshContentList = (SwipeRefreshLayout) rootView.findViewById(R.id.sl_swipe_refresh_digest);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        mListView = (TVNContentListView) rootView.findViewById(R.id.content_list_view);
        mAdviceLayer = (LinearLayout) rootView.findViewById(R.id.rl_advice_layer_digest);
        mAdviceButton = (Button) mAdviceLayer.findViewById(R.id.bt_open_mistemas_digest);
        mAdviceText = (TextView) mAdviceLayer.findViewById(R.id.tv_advice_text_digest);

        //When pressing the topic selection button
        mAdviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TVNTopicSelectionActivity.class);
                // The request goes through the activity, so the result arrives in the activity's
                // onActivityResult under kActivityForResultKey, not in this fragment.
                getActivity().startActivityForResult(intent, TVNLayoutManager.kActivityForResultKey);
            }
        });

        //First register all listener before drawContentList

        //Listeners for InitialLoading process
        registerAdapterServiceListeners(mAdapter);

        //Obtain the current navItem of Fragment
        TVNNavItem navItem = getNavItem();

        //Verify if this fragment have an original navItem
        if (navItem == null) {
            // With no nav item the fragment returns no view, and the list, colors and refresh
            // listener are never set up.
            return null;
        }

        //Draw the content list
        drawContentList(mProgressBar, navItem, mListView);

        //set the colors of the fragment
        mSwipeRefreshContentList.setColorSchemeResources(R.color.colorPrimary);

        //Set the onRefresh listener into SwipeLayout Mechanism
        mountSwipeRefreshLayout(mSwipeRefreshContentList, mListView);

        return rootView;
    }

    /**
     * After the base class updates the bar, the list and advice layer follow the bar's actual
     * visibility rather than the enable flag. Both are hidden while loading and both become
     * visible afterwards; the service listener may then hide the advice layer again.
     */
    @Override
    public void showInternalLoading(ProgressBar progressBar, boolean enable) {
        super.showInternalLoading(progressBar, enable);

        if (mAdviceLayer == null || mListView == null) {
            return;
        }

        //Hide the content while the progress bar is visible
        if (progressBar.getVisibility() == View.VISIBLE) {
            mAdviceLayer.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            mAdviceLayer.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected ViewGroup getSnackBarContainer() {
        return mContainerFragmentView;
    }


    @Override
    protected TVNContentListAdapter getAdapterForFragment() {
        return mAdapter;
    }

    @Override
    protected void mountSwipeRefreshLayout(final SwipeRefreshLayout refreshLayout, final ListView listView) {

        if (refreshLayout == null || listView == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                //Hide internalProgressBar if exist
                if (mProgressBar != null) {
                    // The internal bar is hidden so that only the swipe spinner shows during a
                    // pull-to-refresh.
                    showInternalLoading(mProgressBar, false);
                }

                //Obtain Adapter already Draw on list
                TVNContentListAdapter adapter = (TVNContentListAdapter) listView.getAdapter();

                //No adapter attached yet
                if (adapter == null) {
                    return;
                }

                //Reload the adapter and stop refreshing when finished
                adapter.refreshAdapter(new TVNContentListAdapter.OnRefreshFinshed() {
                    @Override
                    public void refreshFinshed() {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });

            }
        });

    }

    /**
     * Register onListener when Fragment is created
     */
    private void registerOnUpdateDigestListener(TVNHomeActivity activity) {
        activity.setOnUpdateDigestListener(new TVNHomeActivity.OnDigestUpdateListener() {
            @Override
            public void onUpdate() {

                // An update that arrives before onCreateView has bound the progress bar is
                // ignored.
                if (mAdapter == null || mProgressBar == null) {
                    return;
                }

                //refresh listener
                if (!mSwipeRefreshContentList.isRefreshing()) {
                    showInternalLoading(mProgressBar, true);
                }

                //Draw list just in time within adapter and refresh ListView
                mAdapter.refreshAdapter(new TVNContentListAdapter.OnRefreshFinshed() {
                    @Override
                    public void refreshFinshed() {
                        // Both indicators are cleared when the reload ends, whichever one started
                        // it.
                        showInternalLoading(mProgressBar, false);
                        if (mSwipeRefreshContentList != null) {
                            mSwipeRefreshContentList.setRefreshing(false);
                        }
                    }
                });

            }
        });
    }


    private void registerAdapterServiceListeners(TVNAdapterContentListDigest adapter) {

        // Runs after each load and decides the advice layer. The checks run in order: views bound,
        // fragment attached, resources available, status OK, then page contents.
        adapter.setOnContentListServiceFinishedListener(new TVNContentListAdapter.OnContentListServiceFinished() {
            @Override
            public void contentLitServiceFinished(final int statusCode, final TVNContentPage contentPage) {

                //Advice views must be bound
                if (mAdviceLayer == null || mAdviceText == null || mAdviceButton == null) {
                    return;
                }

                // Fragment.getResources needs an attached context, so the attachment check comes
                // first.
                if (isAdded() == false) {
                    return;
                }

                final Resources resources = getResources();

                if (resources == null) {
                    return;
                }

                // Any status other than RESULT_OK shows the error text without the topic button.
                if (serviceSuccessfulFinish(statusCode) == false) {
                    mAdviceLayer.setVisibility(View.VISIBLE);
                    mAdviceButton.setVisibility(View.GONE);
                    mAdviceText.setVisibility(View.VISIBLE);
                    mAdviceText.setText(resources.getString(R.string.tvn_digest_service_error));
                    return;
                }

                // A later page without items only ends the paging; the list keeps what it shows.
                if (existResults(contentPage) == false && contentPage != null && !"1".equals(contentPage.getPage())) {
                    return;
                }

                // An empty or null page reaching this point shows the advice layer with a button
                // to topic selection. For example, page "1" with 0 items for a user with 3 topics
                // shows the no-content-in-topic text.
                if (existResults(contentPage) == false) {

                    mAdviceLayer.setVisibility(View.VISIBLE);
                    mAdviceText.setVisibility(View.VISIBLE);
                    mAdviceButton.setVisibility(View.VISIBLE);


                    if (isAdded() == false) {
                        return;
                    }

                    mAdviceButton.setText(resources.getString(R.string.tvn_digest_navigate_mistemas));

                    //Message depends on whether the user has selected topics
                    if (userHasTopics()) {
                        mAdviceText.setText(resources.getString(R.string.tvn_digest_no_content_in_topic));
                    } else {
                        mAdviceText.setText(resources.getString(R.string.tvn_digest_no_topic_selected));
                    }

                } else {
                    // Any result with items hides the whole advice layer.
                    mAdviceLayer.setVisibility(View.GONE);
                    mAdviceButton.setVisibility(View.GONE);
                    mAdviceText.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Verify if the user has selected topics
     */
    private boolean userHasTopics() {
        List<TVNTopic> digestUserTopics = TVNTopicsHelper.getInstance().getUserTopics();
        // A null topic list counts the same as an empty one.
        if (digestUserTopics == null || digestUserTopics.size() <= 0) {
            return false;
        }
        return true;
    }


    /**
     * A null page counts as having no results.
     */
    private boolean existResults(TVNContentPage contentPage) {
        boolean isEmpty = true;
        if (contentPage != null && contentPage.getCountItems() > 0) {
            isEmpty = false;
        }
        return !isEmpty;
    }

    private boolean serviceSuccessfulFinish(int statusCode) {
        // Only a status exactly equal to RESULT_OK counts as success.
        return statusCode == TVNContentListAdapter.RESULT_OK;
    }

}
