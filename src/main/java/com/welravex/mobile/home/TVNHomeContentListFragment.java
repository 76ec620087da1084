/*
 * Home tab that shows a plain content list with pull-to-refresh. newInstance parks the navigation
 * item in TVNParametersGateway under a ticket and puts only the ticket and the pager position in
 * the arguments. The base onCreate fetches the item back, and this onCreate then records the
 * position. onCreateView relies on both, drawing the list through the base class with the
 * highlight adapter that getAdapterForFragment supplies.
 */
package com.welravex.mobile.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welravex.R;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.contentlist.TVNContentListAdapter;
import com.welravex.mobile.contentlist.TVNContentListHighlightAdapter;
import com.welravex.mobile.contentlist.TVNContentListView;
import com.welravex.mobile.helpers.TVNParametersGateway;

public class TVNHomeContentListFragment extends TVNHomeFragment {

    private RelativeLayout mContainerFragmentView;

    public static TVNHomeContentListFragment newInstance(TVNNavItem navItem, int position) {

        // The item is shared through the gateway rather than the Bundle, so only the ticket string
        // has to go into the arguments.
        String ticketId = TVNParametersGateway.getInstance().getTicket();
        TVNParametersGateway.getInstance().putContent(ticketId, navItem);

        TVNHomeContentListFragment fragment = new TVNHomeContentListFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TICKET_ID, ticketId);
        args.putInt(ARG_POSITION_IN_PAGER, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to be set before onCreateView, where drawContentList asks for the kicker only at
        // position 0.
        setFragmentPosInViewPager(getArguments().getInt(ARG_POSITION_IN_PAGER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tvnhome_listitem, container, false);

        mContainerFragmentView = view.findViewById(R.id.rl_fragment_container_contentlist);
        ProgressBar internalLoading = view.findViewById(R.id.progress_bar);
        TVNContentListView contentListView = view.findViewById(R.id.content_list_view);

        TVNNavItem navItem = getNavItem();
        // Without the stored item no view is returned, so the fragment shows nothing.
        if (navItem == null) return null;

        drawContentList(internalLoading, navItem, contentListView);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl_swipe_refresh_home);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mountSwipeRefreshLayout(swipeRefreshLayout, contentListView);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {

        // Local broadcast telling listeners to unregister list cells when this tab is destroyed.
        sendUnregisterCellBroadcast();

        super.onDestroy();
    }

    @Override
    protected ViewGroup getSnackBarContainer() {
        // Null until onCreateView has run, in which case the read-later snackbars are skipped.
        return mContainerFragmentView;
    }

    @Override
    protected TVNContentListAdapter getAdapterForFragment() {

        // Returning a non-null adapter here is what lets the base drawContentList go past its
        // guards.
        return new TVNContentListHighlightAdapter(getActivity());
    }
}
