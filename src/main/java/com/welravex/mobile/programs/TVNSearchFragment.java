/*
 * Runs a search screen whose single list shows either recent query strings or search results.
 * setRecentQuery reads recent strings from TVNRecentHelper and shows them through
 * drawRecentSearch. setSearchQuery first records the query as recent, then launchSearchRequest
 * clears the list, shows progress, sends a TVNSearchRequest and logs an analytics event. The
 * response reaches drawContent, while a null response or a failure reaches drawError. The adapter
 * picks its cell type from whichever data it holds, with the recent list taking precedence.
 * Tapping a recent cell hands its text to the search listener, and tapping a result opens the
 * detail layout. mPageAdapter and mPageListRecyclerView are only created in onCreateView, so the
 * public query methods depend on that having run.
 */
package com.welravex.mobile.programs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.comunications.TVNSearchRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentlist.TVNContentListAnimationHelper;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.helpers.TVNRecentHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.mobile.views.persistentsearchview.PersistentSearchViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TVNSearchFragment
 *
 * Search page fragment.
 *
 */
public class TVNSearchFragment extends Fragment {

    private RecyclerView mPageListRecyclerView;
    private TVNContentListAnimationHelper mAnimator;
    private PageListRecylcerAdapter mPageAdapter;
    /**
     * Receives the text of a tapped recent cell. It stays null until setSearchListener is called,
     * and taps are ignored while it is null.
     */
    private PersistentSearchViewListener mSearchListener;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static TVNSearchFragment newInstance() {
        Bundle args = new Bundle();
        TVNSearchFragment fragment = new TVNSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null-safe because callers pass getView(), which is null when no view exists.
     */
    private void showLoading(View v, boolean show) {
        if (v != null) {
            ProgressBar progress = v.findViewById(R.id.progress_bar);
            if (progress != null) {
                progress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Hides any error message first. A non-null result is stored and the adapter is set again,
     * which makes the list rebind from scratch. A null result clears both data sets through
     * resetCells; launchSearchRequest uses this to empty the list before a new search.
     */
    private void drawContent(View v, TVNContentPage result) {
        drawError(getView(), false);

        if (result != null) {
            mPageAdapter.setResultList(result);
            mPageListRecyclerView.setAdapter(mPageAdapter);
        } else {
            mPageAdapter.resetCells();
        }
        showLoading(v, false);
    }

    /**
     * A null result returns right after hiding the error, so the previous list and loading state
     * are left unchanged.
     */
    private void drawRecentSearch(View v, List<String> result) {
        drawError(v, false);

        if (result == null) {
            return;
        }

        mPageAdapter.setRecentList(result);
        mPageListRecyclerView.setAdapter(mPageAdapter);
        showLoading(v, false);
    }

    /**
     * The show flag only toggles the message's visibility, and the progress bar is always hidden
     * either way. The message text is set on every call, including when it is being hidden.
     */
    private void drawError(View v, boolean show) {
        if (v != null) {
            showLoading(v, false);
            TextView msgLabel = v.findViewById(R.id.tv_error_message);
            msgLabel.setText(getResources().getString(R.string.tvn_search_no_info_available));
            msgLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAnimator = TVNContentListAnimationHelper.newInstance();
    }

    private class PageListRecylcerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Item view types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int RESULT_CELL = 0;
        private static final int RECENT_CELL = 1;

        private TVNContentPage mContentPage;
        private List<String> mList;

        public void resetCells() {
            this.mList = null;
            this.mContentPage = null;
            notifyDataSetChanged();
        }

        /**
         * Neither setter notifies observers. Callers refresh the list by calling setAdapter again.
         */
        public void setResultList(TVNContentPage mContentPage) {
            this.mContentPage = mContentPage;
        }

        public void setRecentList(List<String> mList) {
            this.mList = mList;
        }

        @Override
        public int getItemCount() {
            // The recent list is checked first, so it decides the count whenever it is non-null,
            // even if a result page is also stored.
            if (mList != null) {
                return mList.size();
            } else if (mContentPage != null) {
                return mContentPage.getItems().size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends on which data set is held, not on the position, so all rows share
            // one type at any time.
            if (mList != null) {
                return RECENT_CELL;
            } else {
                return RESULT_CELL;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case RESULT_CELL:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_search_recyclerview, parent, false);
                    return new ViewHolderResultCell(view);
                case RECENT_CELL:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_recent_recyclerview, parent, false);
                    return new ViewHolderRecentCell(view);
            }
            // Reached only for view types other than the two that getItemViewType produces.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

            if (holder instanceof ViewHolderRecentCell) {
                final ViewHolderRecentCell viewHolder = (ViewHolderRecentCell) holder;
                // Captured as final for the click listener, which sends this exact text to the
                // search listener.
                final String text = mList.get(i);

                if (text != null && text.length() > 0) {
                    viewHolder.mTitleRecent.setText(text);
                } else {
                    viewHolder.mTitleRecent.setText("");
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSearchListener != null) {
                            mSearchListener.onSearch(text);
                        }
                    }
                });
            } else {
                final ViewHolderResultCell viewHolder = (ViewHolderResultCell) holder;
                // Items of the page are cast to TVNContent because this list only binds that type.
                final TVNContent content = (TVNContent) mContentPage.getItems().get(i);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The content id is packed into a parameter string by TVNUrlHelper. It is
                        // then passed to the detail layout along with the content object.
                        HashMap<String, String> init = new HashMap<>();
                        init.put("contentId", content.getContentId());
                        String paramsRepresentation = TVNUrlHelper.getParamRepresentationForMap(init);
                        TVNLayoutManager.getInstance().navigate(getActivity(), "TVN_LAYOUT_DETAIL",
                                paramsRepresentation, content, null);

                        if (content != null) {
                            TVNAnalyticsTrackerManager.getTracker().trackEvent("content", "search", content.getContentId(),
                                    TVNAnalyticsTrackerManager.IGNORE_VALUE);
                        }
                    }
                });
                // An empty or missing title is written as "" so a reused cell does not keep old
                // text.
                if (content != null && content.getTitle() != null && content.getTitle().length() > 0) {
                    viewHolder.mTitleSearch.setText(content.getTitle());
                } else {
                    viewHolder.mTitleSearch.setText("");
                }
            }

            // Both cell types animate on every bind, using the item position.
            if (mAnimator != null) {
                mAnimator.runAnimation(holder.itemView, i, TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            }
        }

        public class ViewHolderResultCell extends RecyclerView.ViewHolder {

            public TVNTextView mTitleSearch;

            public ViewHolderResultCell(View view) {
                super(view);

                mTitleSearch = (TVNTextView) view.findViewById(R.id.tv_text_search);
            }
        }

        public class ViewHolderRecentCell extends RecyclerView.ViewHolder {

            public TVNTextView mTitleRecent;

            public ViewHolderRecentCell(View view) {
                super(view);

                mTitleRecent = (TVNTextView) view.findViewById(R.id.tv_text_recent);
            }
        }

    }

    /**
     * A null query is ignored, so the list, the loading state and analytics are all left
     * untouched.
     */
    private void launchSearchRequest(String query) {

        if (query == null) {
            return;
        }

        // reset recycler adapter
        drawContent(getView(), null);
        // Progress is shown only after drawContent, because drawContent hides it.
        showLoading(getView(), true);

        // Retrieve the search data from the TVN server
        Map<String, String> params = new HashMap<>();
        params.put("text", query);
        // Fixed content-type filter sent with every search, alongside the query text.
        params.put("contentTypes", "NWS");

        TVNSearchRequest searchRequest = new TVNSearchRequest();
        searchRequest.setContext(getActivity());
        searchRequest.setQueryParams(params);
        searchRequest.setResponseListener(new TVNServiceRequest.Listener<TVNContentPage>() {
            @Override
            public void onResponse(TVNContentPage response) {
                // Unlike a failed request, a null response here is shown as the no-information
                // message.
                if (response != null) {
                    // getView() is read when the response arrives, not when the request starts.
                    // drawContent's view handling is null-safe, so a response that arrives with no
                    // view does not touch any views.
                    drawContent(TVNSearchFragment.this.getView(), response);
                } else {
                    drawError(TVNSearchFragment.this.getView(), true);
                }
            }
        });

        searchRequest.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                drawError(TVNSearchFragment.this.getView(), true);
            }
        });

        // The analytics event is logged right after the request is launched, whatever its outcome.
        searchRequest.launchConnection();

        // Analytics tracking
        TVNAnalyticsTrackerManager.getTracker().trackEvent("search", "words", query,
                TVNAnalyticsTrackerManager.IGNORE_VALUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_search, container, false);

        // Initialize recycle view
        mPageListRecyclerView = (RecyclerView) v.findViewById(R.id.rv_pagelist_search);
        mPageListRecyclerView.setHasFixedSize(true);
        // Results and recent queries are shown as a single vertical list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mPageListRecyclerView.setLayoutManager(mLayoutManager);
        mPageAdapter = new PageListRecylcerAdapter();
        mPageListRecyclerView.setAdapter(mPageAdapter);
        // The error message starts hidden, and its text is filled in ahead of time.
        drawError(v, false);

        return v;
    }

    public void setSearchQuery(String query) {
        // The query is saved as recent before the search runs, so it appears in later recent lists
        // even if the request fails.
        TVNRecentHelper.getInstance().addRecentText(query, getContext());
        launchSearchRequest(query);
    }

    public void setRecentQuery(String query) {
        // The list returned for the query replaces the shown list. A null list leaves the current
        // one in place.
        List<String> result = TVNRecentHelper.getInstance().getRecentResult(query, getContext());
        drawRecentSearch(getView(), result);
    }

    public void setSearchListener(PersistentSearchViewListener mSearchListener) {
        this.mSearchListener = mSearchListener;
    }
}
