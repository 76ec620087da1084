/*
 * Shows a grid of trend cards fetched from the server. onCreateView inflates the layout, picks the
 * number of grid columns from the screen width in dp, attaches an empty adapter, shows the
 * progress bar and launches a TVNExploraRequest. A successful response goes to drawContent, which
 * gives the list to the adapter, refreshes it and hides the progress bar. A failure goes to
 * drawError, which shows a message instead. The adapter binds each trend's title, subtitle and
 * image, animates each cell through the animator created in onCreate, and navigates to the trend's
 * action URL on tap.
 */
package com.welravex.mobile.programs;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welravex.R;
import com.welravex.mobile.beans.TVNTrend;
import com.welravex.mobile.comunications.TVNExploraRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentlist.TVNContentListAnimationHelper;
import com.welravex.mobile.helpers.SpacesItemDecoration;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

import java.util.List;

/**
 * Program section fragment.
 *
 */
public class ProgramsFragment extends Fragment {

    private RecyclerView mPageListRecyclerView;
    private TVNContentListAnimationHelper mAnimator;
    /**
     * Minimum cell width in dp; the screen width in dp is divided by it to get the column count.
     */
    private static final int MIN_CELL_WIDTH = 340;
    /**
     * Spacing value handed to SpacesItemDecoration for the gaps between grid cells.
     */
    private static final int SPACE_CELL = 16;
    /**
     * Kept as fields so onDetach can drop the fragment's references to them.
     */
    private TVNServiceRequest.Listener<List<TVNTrend>> responseListener;
    private Response.ErrorListener errorListener;

    private void showLoading(View v, boolean show) {
        ProgressBar progress = v.findViewById(R.id.progress_bar);
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when either argument is null or the adapter is not a PageListRecylcerAdapter.
     * Otherwise it replaces the adapter's whole list and requests a full rebind.
     */
    private void drawContent(View v, List<TVNTrend> trends) {
        if (trends != null && v != null) {
            if (!(mPageListRecyclerView.getAdapter() instanceof ProgramsFragment.PageListRecylcerAdapter)) {
                return;
            }
            ((PageListRecylcerAdapter) mPageListRecyclerView.getAdapter()).setData(trends);
            ((PageListRecylcerAdapter) mPageListRecyclerView.getAdapter()).notifyDataSetChanged();
            showLoading(v, false);
        }
    }

    /**
     * getResources needs the fragment to be attached, so the method returns early when there is no
     * activity or the fragment is detached.
     */
    private void drawError(View v) {
        if (getActivity() == null || isDetached()) {
            return;
        }

        TextView msgLabel = v.findViewById(R.id.tv_error_message);
        msgLabel.setText(getResources().getString(R.string.tvn_programs_no_info_available));
        msgLabel.setVisibility(View.VISIBLE);
        showLoading(v, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAnimator = TVNContentListAnimationHelper.newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_explora, container, false);

        // Initialize recycle view
        mPageListRecyclerView = v.findViewById(R.id.rv_pagelist_explora);
        mPageListRecyclerView.setHasFixedSize(true);
        // Integer division truncates. For example, 411 dp / 340 gives 1 column and 800 dp / 340
        // gives 2.
        int colNumber = getWidthDp() / MIN_CELL_WIDTH;
        // Screens narrower than 340 dp give 0 columns. GridLayoutManager rejects a span count
        // below 1, so the count is raised to 1.
        if (colNumber == 0) {
            colNumber = 1;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), colNumber);
        mPageListRecyclerView.setLayoutManager(mLayoutManager);
        SpacesItemDecoration mDecoration = new SpacesItemDecoration(SPACE_CELL);
        mPageListRecyclerView.addItemDecoration(mDecoration);

        PageListRecylcerAdapter mPageListAdapter = new PageListRecylcerAdapter();
        mPageListRecyclerView.setAdapter(mPageListAdapter);

        // The progress bar stays visible until drawContent or drawError hides it.
        showLoading(v, true);

        TVNExploraRequest trendingRequest = new TVNExploraRequest();
        trendingRequest.setContext(getActivity());

        responseListener = new TVNServiceRequest.Listener<List<TVNTrend>>() {
            @Override
            public void onResponse(List<TVNTrend> response) {
                // A null response is ignored, so the loading state stays as it was.
                if (response != null) {
                    drawContent(v, response);
                }
            }
        };

        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same attachment guard as drawError, checked before it is even called.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                drawError(v);
            }
        };

        trendingRequest.setResponseListener(responseListener);
        trendingRequest.setOnErrorListener(errorListener);
        // Started only after both listeners are set, so neither outcome of the request is missed.
        trendingRequest.launchConnection();

        return v;
    }

    /**
     * Converts the pixel width to dp and truncates the result. For example, 1080 px at density
     * 2.625 gives 411 dp.
     */
    private int getWidthDp() {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;

        return (int) (metrics.widthPixels / density);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        responseListener = null;
        errorListener = null;
    }

    // -- Adapter Page List --
    public class PageListRecylcerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Null until setData is called. getItemCount then reports 0, so nothing is bound.
         */
        private List<TVNTrend> mTrends;

        public void setData(List<TVNTrend> trends) {
            this.mTrends = trends;
        }

        @Override
        public int getItemCount() {
            if (mTrends!=null){
                return mTrends.size();
            }
            else{
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_explora_recyclerview, parent, false);

            return new ViewHolderRecyclerCell(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            if (!(holder instanceof ViewHolderRecyclerCell)) {
                return;
            }
            // Captured as final so the click listener below can use it. The listener is set again
            // on every bind because holders are reused for other positions.
            final TVNTrend explora = mTrends.get(i);
            ViewHolderRecyclerCell viewHolder = (ViewHolderRecyclerCell) holder;

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TVNLayoutManager.getInstance().navigate(getActivity(), explora.getActionUrl());
                }
            });

            // A missing or empty title is written as "" so a reused cell does not keep the
            // previous trend's title.
            if (explora.getTitle() != null && explora.getTitle().length() > 0) {
                viewHolder.titleExplora.setText(explora.getTitle());
            } else {
                viewHolder.titleExplora.setText("");
            }
            if (explora.getSubtitle() != null && explora.getSubtitle().length() > 0) {
                viewHolder.subtitleExplora.setVisibility(View.VISIBLE);
                viewHolder.subtitleExplora.setText(explora.getSubtitle());
            } else {
                // The subtitle view is hidden, not just emptied, when there is no subtitle.
                viewHolder.subtitleExplora.setVisibility(View.GONE);
            }
            if (explora.getImageUrl() != null && explora.getImageUrl().length() > 0) {
                viewHolder.imageExplora.setImageUrl(explora.getImageUrl());
            } else {
                // Passing null clears any image left over from the cell's previous binding.
                viewHolder.imageExplora.setImageUrl(null);
            }

            // Runs on every bind with the item position, so cells also animate when they are
            // scrolled back into view.
            if (mAnimator != null) {
                mAnimator.runAnimation(viewHolder.itemView, i, TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            }
        }

    }

    /**
     * Looks up the cell's image, title and subtitle views once, so binding does not repeat
     * findViewById.
     */
    public class ViewHolderRecyclerCell extends RecyclerView.ViewHolder {
        public TVNTextView titleExplora, subtitleExplora;
        public TVNImageView imageExplora;

        public ViewHolderRecyclerCell(View view) {
            super(view);

            imageExplora = (TVNImageView) view.findViewById(R.id.iv_explora_background);
            titleExplora = (TVNTextView) view.findViewById(R.id.tv_explora_title);
            subtitleExplora = (TVNTextView) view.findViewById(R.id.tv_explora_subtitle);
        }
    }
}
