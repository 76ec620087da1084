/*
 * Shows one pager page of the home board: a RecyclerView whose contents BoardPresenter drives
 * through the BoardScreen callbacks. onCreate injects the presenter and subscribes to three
 * app-wide event streams, for list cell clicks, for closing the pass promo cell and for clicking
 * it. onCreateView binds the views, builds the adapter, refreshes the promo cell's availability
 * and only then binds the presenter, so the adapter already exists when appendData or removeCell
 * is called. onDetach ends the subscriptions.
 */
package com.welravex.mobile.homelist;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNApplicationManager;
import com.welravex.mobile.homelist.cells.HomeListItem;
import com.welravex.mobile.homelist.holders.BoardHolderFactory;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.TVNPassHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class BoardFragment extends Fragment implements BoardScreen {

    public static final String FRAGMENT_ID = "1000000";
    private static final String ARG_POS = "boardfragment:pos";
    private static final String TAG = "BoardFragment";
    /**
     * Preference key for the time in milliseconds when the promo cell was closed;
     * updateTvnPassCellStatus reads it back.
     */
    private static final String PASS_PROMO_CLOSED_AT = "com.welravex.app:passpromoclosedat";

    @BindView(R.id.recycler_board) RecyclerView recyclerView;
    @BindView(R.id.error_view_board) TVNTextView errorView;
    @BindView(R.id.loading_board) ProgressBar loadingView;
    @BindView(R.id.root_view) ViewGroup viewGroup;

    /**
     * The position goes into the arguments so it survives recreation of the fragment; onCreate
     * copies it into posInPager.
     */
    public static BoardFragment newInstance(int position) {
        BoardFragment itemFragment = new BoardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POS, position);
        itemFragment.setArguments(args);
        return itemFragment;
    }

    @Inject BoardPresenter boardPresenter;
    /**
     * This page's index in the pager; click events are compared with it, and the adapter passes it
     * to every bind.
     */
    private int posInPager;
    private BoardAdapter adapter;
    private Disposable disposable;
    private Disposable removeCellDisposable;
    private Disposable clickCellDisposable;

    private long lastTimeVisible;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TVNApplicationManager)getContext().getApplicationContext()).getAppComponent().inject(this);
        if (getArguments() != null) {
            posInPager = getArguments().getInt(ARG_POS);
        }
        // The stream is shared by all pages, so each page receives every click; checking the
        // event's fragment position and isResumed leaves the click to the matching page in the
        // foreground.
        disposable = HomeListCellWasClicked.getInstance().getEvents()
                .subscribe(event -> {
                    if(event.getFragmentPosition() == posInPager && isResumed()){
                        boardPresenter.cellWasClicked(event);
                        Log.d(TAG, "Fragment("+event.getFragmentPosition()+") Celda pulsada con content id: " + event.getDestinationId());
                    }
                });

        // There is no position check here: every subscribed page records the close time, marks the
        // cell unavailable and asks its presenter to remove the promo cell from its own adapter
        // items.
        removeCellDisposable = RemoveTvnPassCellWasClicked.getInstance().getEvents()
                .subscribe(event -> {
                    lastTimeVisible = System.currentTimeMillis();
                    // The stored time starts the two-day window that updateTvnPassCellStatus
                    // checks before showing the promo again.
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putLong(PASS_PROMO_CLOSED_AT, lastTimeVisible).apply();
                    TvnPassPersistenceManager.getInstance().setCellStatus(getContext(), "notAvailable");
                    boardPresenter.removePassPromoCell(adapter.getItems());
                });
        clickCellDisposable =  TvnPassCellWasClicked.getInstance().getEvents()
                .subscribe(event -> {
                    // Only the page the user is currently looking at opens the store.
                    if(isResumed() && getUserVisibleHint()){
                        boardPresenter.passPromoCellClicked();
                    }
                });
    }

    @Override
    public void log(String trace){
        Log.i(TAG, trace);
    }

    @Override
    public void showBlockDialog(String blockDescription) {
        Toast.makeText(getContext(), blockDescription, Toast.LENGTH_LONG).show();
    }

    @Override
    public void removeCell(int position) {
        adapter.removeCell(position);
    }

    @Override
    public void downloadTvnPassFromPlayStore() {
        TVNPassHelper.openTVNPassInPlayStore(getContext());
    }

    @Override
    public void navigateTo(String destination, String args){
        // Navigation happens only when the host activity is a TVNActivity; otherwise the request
        // is ignored.
        if(getActivity() != null && getActivity() instanceof TVNActivity) {
            ((TVNActivity)getActivity()).navigate(getActivity(), destination, args, null, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_board, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        updateTvnPassCellStatus();
        boardPresenter.bind(this);
        return view;
    }

    /**
     * An unavailable promo cell becomes available again once the stored close time is at least two
     * days old. Example: closed at t and reopened at t + 172,800,000 ms gives totalTime equal to
     * the threshold, so the cell is set to "available". With no stored time the default 0 makes
     * totalTime the whole current epoch time, so the cell turns available at once.
     */
    private void updateTvnPassCellStatus() {
        if(!TvnPassPersistenceManager.getInstance().isCellAvailable(getContext())) {
            // The time of the close is stored, so the promo stays hidden across new pages and starts.
            lastTimeVisible = PreferenceManager.getDefaultSharedPreferences(getContext()).getLong(PASS_PROMO_CLOSED_AT, 0);
            long totalTime =  System.currentTimeMillis() - lastTimeVisible;
            // The threshold is 2 days: 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, which fits in an
            // int.
            if(totalTime >= 24 * 60 * 60 * 1000 * 2) {
                TvnPassPersistenceManager.getInstance().setCellStatus(getContext(), "available");
            }
        }
    }

    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the pager position before it is attached, so even the first binds carry
        // it.
        recyclerView.setHasFixedSize(true);

        BoardHolderFactory factory = new BoardHolderFactory();


        adapter = new BoardAdapter(factory);
        adapter.setPosition(posInPager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Success path: hides the spinner and the error text, shows the list, then replaces the
     * adapter's data.
     */
    @Override
    public void appendData(List<HomeListItem> itemBeans) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        adapter.appendData(itemBeans);
    }

    /**
     * Error path hides both the list and the spinner, leaving only the message.
     */
    @Override
    public void showError(String message) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The three subscriptions are disposed together, depending only on the state of the first
        // one.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            clickCellDisposable.dispose();
            removeCellDisposable.dispose();
        }
    }
}
