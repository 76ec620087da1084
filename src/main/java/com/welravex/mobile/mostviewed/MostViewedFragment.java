/*
 * Displays the most-viewed list and is the screen that MostViewedPresenter drives. onCreate
 * injects the presenter from the application's component. onCreateView finds the list, error and
 * loading views, sets up the adapter, then binds the presenter, which starts loading at once. The
 * presenter answers through showLoading, appendData and showError. Item clicks go from the adapter
 * to this fragment, to the presenter and back to navigate; share clicks are handled here directly.
 * onDetach unbinds the presenter so its subscriptions are disposed.
 */
package com.welravex.mobile.mostviewed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNApplicationManager;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.mobile.mostviewed.cells.ListItemInterface;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.mostviewed.cells.ShareInfo;
import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;
import com.welravex.mobile.mostviewed.holders.HolderFactory;
import com.welravex.mobile.mostviewed.holders.HolderFactoryInterface;
import com.welravex.mobile.views.TVNTextView;

import java.util.List;

import javax.inject.Inject;

public class MostViewedFragment extends Fragment implements MostViewedScreen,
        MostViewAdapter.OnRecyclerAdapterClickListener {

    public static final String FRAGMENT_ID = "999999999998";

    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    @Inject
    MostViewedPresenter presenter;

    private RecyclerView recyclerView;
    private TVNTextView errorView;
    private ProgressBar loadingView;
    private MostViewAdapter adapter;

    public static MostViewedFragment newInstance() {
        return new MostViewedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the application object to be a TVNApplicationManager; any other Application
        // class fails this cast.
        TVNApplicationManager applicationManager = (TVNApplicationManager)
                getContext().getApplicationContext();
        applicationManager.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mostviewed, container, false);

        errorView = view.findViewById(R.id.error_view_mostviewed);
        recyclerView = view.findViewById(R.id.recyler_view_mostviewed);
        loadingView = view.findViewById(R.id.loading_view_mostviewed);
        setupRecyclerView(recyclerView);

        // Bound last because bind calls showLoading at once and results later reach appendData,
        // which need loadingView and the adapter to exist.
        presenter.bind(this);

        return view;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.hasFixedSize();

        HolderFactoryInterface holderFactory = new HolderFactory();
        // HolderFactory decides which layout and holder each row type gets.
        adapter = new MostViewAdapter(holderFactory);
        adapter.setOnRecyclerAdapterClick(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void appendData(List<ListItemInterface> items) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        adapter.appendData(items);
    }

    @Override
    public void navigate(ListItemInterface itemClicked) {
        // Navigation happens only when the host is a TVNActivity. The item's layout id and layout
        // info are passed to navigate, with null for the last two arguments.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof TVNActivity) {
                TVNActivity tvnActivity = (TVNActivity) activity;
                NavigationInfo navigationInfo = itemClicked.getNavigationInfo();
                tvnActivity.navigate(tvnActivity, navigationInfo.getLayoutId(),
                        navigationInfo.getLayoutInfo(), null, null);
            }
        } catch (NoSuchFieldAvailableException e) {
            //Item without navigation info
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Hides the list as well as the loader, so only the message stays visible.
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setText(errorMessage);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Only shows the loader. appendData and showError are what hide it again.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecyclerItemClick(ListItemInterface item) {
        // Goes through the presenter, which calls navigate back on this fragment.
        presenter.itemListClick(item);
    }

    @Override
    public void onRecyclerShareClick(ListItemInterface item) {
        try {
            // The share message and url come from the ShareInfo built by MostViewedMapper. Sharing
            // happens only while the fragment is attached to an activity.
            ShareInfo shareInfo = item.getShareInfo();

            TVNSocial social = new TVNSocial();
            social.setText(shareInfo.getMessage());
            social.setUrl(shareInfo.getUrl());

            if(getActivity() != null) {
                TVNSocialHelper.shareContent(getActivity(), social);
            }
        } catch (NoSuchFieldAvailableException e) {
            //Item without share info
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the presenter's subscriptions so a late result does not reach this fragment's
        // views.
        presenter.unbind();
    }

}
