/*
 * Hosts a swipeable pager of content details driven by ContentDetailPagerPresenter. onCreate
 * parses the intent extras into a Command and asks the presenter to load; the presenter then calls
 * back through the screen methods to show loading, errors, contents, ads and messages. The content
 * field tracks the page in view and feeds the read-later icon in the options menu. Paging is
 * switched on and off by values from ContentViewPagerStatusManager. Page changes are broadcast
 * through PageWasChangedPublishSubject and trigger loading of earlier or later pages near either
 * end.
 */
package com.welravex.mobile.contentdetail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.welravex.R;
import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.configuration.TVNActivityAdSupport;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContentDetailPagerActivity extends AppCompatActivity
        implements ContentDetailPagerScreen, ViewPager.OnPageChangeListener {

    /**
     * Built in onCreate by the factory and bound to this screen before any load request.
     */
    private ContentDetailPagerPresenter presenter;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.errorTextView)
    TextView errorTextView;

    @BindView(R.id.progressBar)
    ProgressBar loadingView;

    @BindView(R.id.pager)
    ContentViewPager viewPager;

    @BindView(R.id.ad_container)
    RelativeLayout adContainer;

    /**
     * Item currently shown in the pager; null until updateContents runs, which keeps the
     * read-later icon in its inflated state.
     */
    private TVNContent content;
    private TVNActivityAdSupport activityAdSupport;
    private Disposable pagerStatusDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail_pager);
        ButterKnife.bind(this);

        viewPager.setPagingEnabled(true);
        // Publishes true on the shared status stream before subscribing, so the pager starts
        // enabled; each later value toggles paging until the subscription is disposed in
        // onDestroy.
        ContentViewPagerStatusManager.getPagerEnableStatus().onNext(true);
        pagerStatusDisposable = ContentViewPagerStatusManager
                .getPagerEnableStatus()
                .subscribe(value -> viewPager.setPagingEnabled(value));

        mountToolbar();

        presenter = ContentDetailPagerFactory.getInstance().getPresenter(this);
        presenter.bind(this);

        Command command;
        try {
            // Both extras must be present and layoutParams must contain contentId; otherwise
            // Command.create throws and the error text is shown instead of loading.
            command = Command.create(getIntent().getStringExtra("kLayoutIdKey"), getIntent().getStringExtra("kLayoutParamsKey"));
            presenter.loadContents(command);

        } catch (IllegalArgumentException ex) {
            showError(getString(R.string.tvn_contentdetail_error));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad support exists only after showAds has run, so it may still be null here.
        if (activityAdSupport != null) {
            activityAdSupport.onDestroy();
        }
        if (pagerStatusDisposable != null && !pagerStatusDisposable.isDisposed()) {
            pagerStatusDisposable.dispose();
        }
    }

    private void mountToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reads the item under the current page; if no adapter is set yet, content stays null and
        // is passed as null to share and read later.
        int i = viewPager.getCurrentItem();
        TVNContent content = null;
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            content = adapter.getItemObject(i);
        }

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share_content: {
                this.presenter.shareContent(content);
                return true;
            }
            case R.id.action_read_later: {
                this.presenter.readLater(content, getApplicationContext());
                return true;
            }
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home: {
                this.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_tvncontentdetail_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before any content arrives the menu is left as inflated.
        if (content == null) {
            return super.onPrepareOptionsMenu(menu);
        }
        // The icon reflects whether the presenter reports this content as saved for read later;
        // the item is then made visible.
        if (this.presenter.isSavedThisContentForReadLater(content, getApplicationContext())) {
            menu.findItem(R.id.action_read_later).setIcon(R.drawable.actionbar_readlater_on);
        } else {
            menu.findItem(R.id.action_read_later).setIcon(R.drawable.actionbar_readlater_off);
        }
        menu.findItem(R.id.action_read_later).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showLoading() {
        errorTextView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateContents(int position, List<TVNContent> contents) {

        errorTextView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        viewPager.setPageTransformer(false, new ZoomOutPageTransformer());

        // position must index into contents or get throws; this item becomes the current content
        // and configures the presenter before the adapter is built.
        content = contents.get(position);

        presenter.configureForContent(content);
        // A new adapter is created, started at position with the full list, and installed each
        // time the contents are replaced.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), viewPager);
        adapter.start(position, contents);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Both append methods cast the installed adapter, so updateContents must have run first; they
     * add items at the adapter's left or right end.
     */
    @Override
    public void appendLeftContents(List<TVNContent> contents) {
        ((ViewPagerAdapter) viewPager.getAdapter()).appendLeft(contents);
    }

    @Override
    public void appendRightContents(List<TVNContent> contents) {
        ((ViewPagerAdapter) viewPager.getAdapter()).appendRight(contents);
    }

    @Override
    public void showError(String message) {
        loadingView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(message);
    }

    @Override
    public void showAds(List<TVNAd> ads) {
        // Each call builds a fresh ad support bound to the bottom container; the container shows
        // on load and hides on failure, and onDestroy releases the last one built.
        activityAdSupport = new TVNActivityAdSupport();
        activityAdSupport.setContext(this);
        activityAdSupport.setActivity(this);
        activityAdSupport.setBottomBannerContainer(adContainer);
        activityAdSupport.setAds(ads);
        activityAdSupport.setOnAdLoadedListener(new TVNActivityAdSupport.OnAdLoaded() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {
                adContainer.setVisibility(View.GONE);
            }
        });
        activityAdSupport.showAds();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // Listeners on the subject learn the new position before this screen updates its current
        // content.
        PageWasChangedPublishSubject.getInstance().sendEvent(position);
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
        content = adapter.getItemObject(position);
        presenter.configureForContent(content);

        int count = adapter.getCount();
        // Fetches more when within two pages of an end. With 10 items, positions 0 and 1 load the
        // previous page, and 8 and 9 load the next. The left check wins, so with 3 items position
        // 1 only loads the previous page, although it is also within two of the end.
        if (position >= 0 && position < 2) {
            presenter.loadPreviousPage();

        } else if (position >= (count - 2)) {
            presenter.loadNextPage();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Both toolbar methods only invalidate the menu, so onPrepareOptionsMenu reapplies the icon
     * for the current content.
     */
    @Override
    public void showToolbarOptions() {
        invalidateOptionsMenu();
    }

    @Override
    public void hideToolbarOptions() {
        invalidateOptionsMenu();
    }

    @Override
    public void navigate(String layoutId) {
        TVNLayoutManager.getInstance().navigate(this, layoutId);
    }

    @Override
    public void share(TVNSocial social) {
        TVNSocialHelper.shareContent(this, social);
    }

    /**
     * Sends the content id to the analytics tracker, and the id, title and absolute URL to
     * CxenseManager.
     */
    @Override
    public void trackContent(TVNContent content) {
        String contentId = content.getContentId();
        TVNAnalyticsTrackerManager.startTrackingDeployContentDetail(contentId);
        CxenseManager.viewContent(contentId, content.getTitle(), content.getAbsoluteUrl());
    }

    /**
     * Both read-later messages show a short snackbar, then invalidate the menu so the icon
     * switches state.
     */
    @Override
    public void showAddToReadLaterMessage() {
        Snackbar
                .make(coordinator, R.string.tvn_readlater_snackbar_add, Snackbar.LENGTH_SHORT)
                .show();
        invalidateOptionsMenu();
    }

    @Override
    public void showDeleteFromReadLaterMessage() {
        Snackbar
                .make(coordinator, R.string.tvn_readlater_snackbar_delete, Snackbar.LENGTH_SHORT)
                .show();
        invalidateOptionsMenu();
    }
}
