/*
 * Shows the elections dashboard as a three-column grid. onCreateView binds the views and fades in
 * a loading indicator, then builds the mapper chain, the network repository and the presenter
 * before setting up the adapter. The presenter's bind() starts the load, and its drawGrid or
 * drawError callback replaces the loader with the grid or with an error text. Cell taps arrive on
 * a shared event stream subscribed in onCreate and are filtered by this fragment's pager position
 * before they are tracked and navigated. The presenter subscription ends in onDestroy, and the
 * click subscription ends in onDetach.
 */
package com.welravex.mobile.elections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.infraestructure.elections.CMSNetworkElectionsRepository;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.elections.domain.GetElections;
import com.welravex.mobile.elections.domain.GetNetworkElections;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.support.tracking.ElectionsItemInfo;
import com.welravex.support.tracking.TrackingManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.OkHttpClient;

public class ElectionsFragment extends Fragment implements ElectionsFragmentScreen {

    public static final String FRAGMENT_ID = "TVN_LAYOUT_ELECTIONS_DASHBOARD";

    private static final String ARG_POS = "electionsfragment:pos";

    @BindView(R.id.recyler_view) RecyclerView recyclerView;
    @BindView(R.id.loading_elections) ProgressBar loadingView;
    @BindView(R.id.description_error_elections) TextView errorDescriptionView;

    private ElectionsFragmentPresenter presenter;
    private RecyclerAdapter adapter;

    private Disposable disposable;

    /**
     * Position of this fragment in its pager; click events that carry any other position belong to
     * other fragments and are ignored.
     */
    private int posInPager;


    //-- Interfaz de acceso

    public static ElectionsFragment newInstance() {
        // Uses position 0 when the fragment is not placed in a pager.
        return newInstance(0);
    }

    public static ElectionsFragment newInstance(int pos) {
        ElectionsFragment fragment = new ElectionsFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POS, pos);
        fragment.setArguments(args);

        return fragment;
    }


    //-- Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            posInPager = getArguments().getInt(ARG_POS);
        }

        // This subscription is made in onCreate and disposed in onDetach, so it spans view
        // recreation; the isResumed() check below stops events from acting while the fragment is
        // not in the foreground.
        disposable = HomeListCellWasClicked.getInstance().getEvents()
                .subscribe(new Consumer<CellWasClicked>() {
                    @Override
                    public void accept(CellWasClicked clicked) {
                        // Example: with posInPager 2, a click that reports position 0 is dropped,
                        // and one that reports 2 is tracked and forwarded only while this fragment
                        // is resumed; by then onCreateView has set presenter.
                        if (clicked.getFragmentPosition() == posInPager && isResumed()) {
                            ElectionsItemInfo info = new ElectionsItemInfo(clicked.getTitle(), clicked.getFragmentPosition());
                            TrackingManager.getInstance().clickElectionsItem(info);
                            presenter.cellWasClicked(clicked);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elections, container, false);
        ButterKnife.bind(this, view);

        initViews();
        // The presenter starts loading before the adapter exists, but drawGrid can still use the
        // adapter, because results are delivered through the main-thread scheduler after
        // onCreateView has returned.
        setupPresenter();
        setupRecyclerView();

        return view;
    }


    //-- Setup

    private void setupRecyclerView() {
        adapter = new RecyclerAdapter();
        adapter.setPosition(posInPager);

        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getCustomLayoutManager());
    }

    private GridLayoutManager getCustomLayoutManager() {
        // The grid has three spans per row, and each cell's span count comes from the lookup
        // below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes the whole row
                int type = adapter.getItemViewType(position);
                // Example: types HIGHLIGHT, DEFAULT, DEFAULT, DEFAULT, DEFAULT lay out as one
                // full-width row, then a row of three cells, then a single cell starting a new
                // row.
                return (type != ElectionsItem.ElectionItemType.HIGHLIGHT) ? 1 : 3;
            }
        });
        return layoutManager;
    }

    private void initViews() {
        // The loader fades in from transparent; drawGrid and drawError fade it back out but keep
        // it in the layout.
        loadingView.setAlpha(0);
        loadingView.animate().alpha(1).start();

        errorDescriptionView.setVisibility(View.GONE);
        // The error text and the grid stay hidden until the presenter reports an outcome.
        recyclerView.setVisibility(View.GONE);
    }

    private void setupPresenter() {
        ElectionsItemMapper itemMapper = new ElectionsItemMapper();
        ElectionsGroupMapper groupMapper = new ElectionsGroupMapper(itemMapper);
        ElectionsMapper electionsMapper = new ElectionsMapper(groupMapper);
        OkHttpClient networkClient = new OkHttpClient();
        CMSNetworkElectionsRepository electionsRepository = new CMSNetworkElectionsRepository(networkClient);
        // Dependencies are wired by hand: the item mapper feeds the group mapper, which feeds
        // ElectionsMapper, and together with an OkHttp-backed repository they form the
        // GetElections use case.
        GetElections getElections = new GetNetworkElections(electionsMapper, electionsRepository);

        presenter = new ElectionsFragmentPresenter(this, getElections);
        // bind() starts the request at once, and the outcome comes back through drawGrid or
        // drawError.
        presenter.bind();
    }


    //-- Screen

    @Override
    public void drawGrid(List<ElectionsItem> items) {
        errorDescriptionView.setVisibility(View.GONE);
        // Hides any earlier error text, because a successful load replaces it.
        loadingView.animate().alpha(0).start();

        recyclerView.setVisibility(View.VISIBLE);
        adapter.appendData(items);
        runLayoutAnimation(recyclerView);
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_bottom);

        // The layout animation is set first, then notifyDataSetChanged and scheduleLayoutAnimation
        // make it run as the new items are laid out.
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void drawError(ElectionsError error) {
        loadingView.animate().alpha(0).start();
        errorDescriptionView.setVisibility(View.VISIBLE);

        // Only the description is shown; this screen does not use the error's image value.
        errorDescriptionView.setText(error.getDescription());
    }

    @Override
    public void navigateTo(String layoutId, String destinationId) {
        // When the fragment is detached there is no activity to navigate from, so the tap is
        // dropped.
        if (getActivity() == null) {
            return;
        }

        // Navigation works only through TVNActivity; any other host ignores the tap.
        if (getActivity() instanceof TVNActivity) {
            TVNActivity activity = (TVNActivity) getActivity();
            activity.navigate(getActivity(), layoutId, destinationId, null, null);
        }
    }


    //-- Lifecycle

    @Override
    public void onDestroy() {
        // presenter is null if the view was never created; unbinding disposes an unfinished load
        // so it cannot call back into this fragment.
        if (presenter != null) {
            presenter.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Ends the click-event subscription started in onCreate.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
