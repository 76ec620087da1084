package com.welravex.mobile.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.welravex.R;
import com.welravex.mobile.beans.BKMAppInfo;
import com.welravex.mobile.beans.BKMNavItem;
import com.welravex.mobile.beans.TVNAppInfo;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.comunications.TVNAppRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.configuration.FirstOpenPersistenceManager;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.gimbal.GimbalManager;
import com.welravex.mobile.helpers.RateApp;
import com.welravex.mobile.helpers.TVNConvertActionUrl;
import com.welravex.mobile.helpers.TVNFirstIntallationHelper;
import com.welravex.mobile.helpers.TVNTabLayoutHelper;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.support.tracking.TrackingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher and home screen. The tabs come from the "home" navigation of the app info and the side
 * menu from its "menu" navigation, followed by a fixed "my topics" cell and the user's topics.
 * Every screen opened from here reports back through onActivityResult with request code 1.
 */
public class TVNHomeActivity extends TVNActivity implements TVNNavigationDrawerView.TVNNavigationDrawerViewListener {

    /**
     * Lets the digest tab reload when the user's topics change.
     */
    public interface OnDigestUpdateListener {
        void onUpdate();
    }

    private DrawerLayout mDrawerLayout;
    private TVNNavigationDrawerView mNavigationDrawer;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TextView mErrorMessageView;
    private TVNHomeContentListAdapter mPagerAdapter;

    /**
     * Active "menu" items of the app info. Empty until the app info arrives.
     */
    private List<TVNNavItem> mMenuItems = new ArrayList<>();
    /**
     * The fixed drawer cell that opens the topic selection.
     */
    private TVNNavItem mEditTopicsItem;

    /**
     * Single slot: the last digest fragment created wins.
     */
    private OnDigestUpdateListener mOnDigestUpdateListener;

    /**
     * Sent by TVNTopicsHelper on every topic added or removed.
     */
    private final BroadcastReceiver mTopicsDidChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDigest();
            drawDrawerDatas();
        }
    };

    /**
     * Set only while the home is started, so the static slot of RateApp does not keep a finished
     * home alive.
     */
    private final RateApp.Callback mRateCallback = new RateApp.Callback() {
        @Override
        public void onNoThanksClicked() {
        }

        @Override
        public void onRateNowClicked() {
            openUrl("market://details?id=" + getPackageName());
        }

        @Override
        public void onMoreLaterClicked() {
        }
    };

    public void setOnUpdateDigestListener(OnDigestUpdateListener listener) {
        mOnDigestUpdateListener = listener;
    }

    private void updateDigest() {
        if (mOnDigestUpdateListener != null) {
            mOnDigestUpdateListener.onUpdate();
        }
    }

    private void mountActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_drawer_layout_home);
        // The toggle draws the hamburger in the toolbar and opens or closes the drawer on tap.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.tvn_home_drawer_open, R.string.tvn_home_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                TrackingManager.getInstance().openSideBarMenu();
            }
        };
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    private void mountNavigationDrawer() {

        mNavigationDrawer = (TVNNavigationDrawerView) findViewById(R.id.nv_navigation_drawer_home);
        mNavigationDrawer.setTVNNavigationDrawerViewListener(this);

        mEditTopicsItem = new TVNNavItem();
        mEditTopicsItem.mNavName = getString(R.string.tvn_home_drawer_my_topics);
        mEditTopicsItem.mNavLayoutId = TVNConstants.TVN_LAYOUT_FEEDSELECTION;
        mEditTopicsItem.mNavActive = true;

        drawDrawerDatas();
    }

    /**
     * Menu items on top, then the fixed cell, then the user's topics, which open their lists.
     */
    private void drawDrawerDatas() {

        List<TVNNavItem> topicItems = new ArrayList<>();
        List<TVNTopic> userTopics = TVNTopicsHelper.getInstance().getUserTopics();
        if (userTopics != null) {
            for (TVNTopic topic : userTopics) {
                TVNNavItem topicItem = new TVNNavItem();
                topicItem.mNavId = topic.getId();
                topicItem.mNavName = topic.getName();
                topicItem.mNavLayoutId = TVNConstants.TVN_LAYOUT_LIST;
                topicItem.mNavActionUrl = (topic.getActionUrl() != null) ? topic.getActionUrl() : TVNConvertActionUrl.getTopicActionUrl(topic.getId());
                topicItem.mNavActive = true;
                topicItems.add(topicItem);
            }
        }

        mNavigationDrawer.updateDrawerDatas(mMenuItems, mEditTopicsItem, topicItems);
    }

    private void mountPager() {

        mViewPager = (ViewPager) findViewById(R.id.vp_pager_home);
        mTabLayout = (TabLayout) findViewById(R.id.tl_tabs_home);
        mErrorMessageView = (TextView) findViewById(R.id.tv_error_message_home);

        mPagerAdapter = new TVNHomeContentListAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The tabs are fixed when all titles fit on the screen, scrollable otherwise.
     */
    private void drawTabs(List<TVNNavItem> homeItems) {

        mPagerAdapter.restartContents(homeItems);

        ArrayList<String> titles = new ArrayList<>();
        for (TVNNavItem homeItem : homeItems) {
            titles.add(homeItem.mNavName != null ? homeItem.mNavName : "");
        }
        int mode = TVNTabLayoutHelper.getTabLayoutMode(this, getWindowManager(), titles, R.style.TVNHomeTabTextAppearance);
        mTabLayout.setTabMode(mode);
    }

    /**
     * Only the navigation items marked active are offered to the user. A missing list gives an
     * empty one.
     */
    private List<TVNNavItem> getActiveNavItems(List<BKMNavItem> navItems) {

        List<TVNNavItem> activeItems = new ArrayList<>();
        if (navItems == null) return activeItems;

        for (BKMNavItem navItem : navItems) {
            if (navItem instanceof TVNNavItem && navItem.mNavActive) {
                activeItems.add((TVNNavItem) navItem);
            }
        }
        return activeItems;
    }

    private void loadAppInfo() {

        showLoading(true, false);

        TVNAppRequest request = new TVNAppRequest();
        request.setContext(this);
        request.setResponseListener(new TVNServiceRequest.Listener<BKMAppInfo>() {
            @Override
            public void onResponse(BKMAppInfo response) {
                if (isFinishing()) return;

                showLoading(false, false);
                drawAppInfo((TVNAppInfo) response);
            }
        });
        request.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) return;

                showLoading(false, false);
                mErrorMessageView.setVisibility(View.VISIBLE);
            }
        });
        request.launchConnection();
    }

    /**
     * A null app info is an app.json that could not be built.
     */
    private void drawAppInfo(TVNAppInfo appInfo) {

        if (appInfo == null) {
            mErrorMessageView.setVisibility(View.VISIBLE);
            return;
        }
        mErrorMessageView.setVisibility(View.GONE);
        if (showAppStatus(appInfo)) return;

        // On the first installation the user starts with the app's default topics. The flag is
        // stored only once that has been done.
        if (TVNFirstIntallationHelper.isFirstInstallation(this)) {
            TVNTopicsHelper.getInstance().syncDefaultTopic(appInfo.getDefaultTopics());
            TVNFirstIntallationHelper.putFirstInstallation(this);
        }

        mMenuItems = getActiveNavItems(appInfo.getNavigationListForId(TVNConstants.TVN_NAVIGATION_MENU));
        drawDrawerDatas();

        drawTabs(getActiveNavItems(appInfo.getNavigationListForId(TVNConstants.TVN_NAVIGATION_HOME)));
    }

    /**
     * A blocked app, or a blocked outdated version, shows its message and goes no further; an
     * outdated version that is not blocked offers the update and goes on.
     */
    private boolean showAppStatus(TVNAppInfo appInfo) {

        if (appInfo.isAppBlocked()) {
            showAppStatusDialog(appInfo.mAppStatus.get(BKMAppInfo.kBKMAppInfoAppBlockedMsg),
                    appInfo.mAppStatus.get(BKMAppInfo.kBKMAppInfoAppBlockedUrl), R.string.tvn_home_status_blocked_open, true);
            return true;
        }
        BKMAppInfo.BKMAppInfoVersionStatus status = appInfo.getVersionStatus(this);
        if (status == BKMAppInfo.BKMAppInfoVersionStatus.BKMAppInfoVersionUpdated) return false;

        boolean blocked = status == BKMAppInfo.BKMAppInfoVersionStatus.BKMAppInfoVersionOutdatedBlocked;
        showAppStatusDialog(appInfo.mAppStatus.get(BKMAppInfo.kBKMAppInfoVersionMsg),
                appInfo.mAppStatus.get(BKMAppInfo.kBKMAppInfoVersionUrl), R.string.tvn_home_status_update, blocked);
        return blocked;
    }

    /**
     * The button opens the URL; when blocked, the home closes, otherwise the user may go on.
     */
    private void showAppStatusDialog(String message, final String url, int openButtonText, final boolean blocked) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.TVNHomeRateDialog);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(openButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openUrl(url);
                if (blocked) finish();
            }
        });
        if (!blocked) builder.setNegativeButton(R.string.tvn_home_status_go_on, null);
        builder.show();
    }

    private void mountRateApp() {

        RateApp.Config config = new RateApp.Config();
        config.setTitle(R.string.tvn_home_rate_title);
        config.setMessage(R.string.tvn_home_rate_message);
        config.setRateNowButtonText(R.string.tvn_home_rate_now);
        config.setNoThanksButtonText(R.string.tvn_home_rate_no_thanks);
        config.setMoreLaterButtonText(R.string.tvn_home_rate_later);
        RateApp.init(config);
    }

    /**
     * Gimbal runs only with the location permission. The permission is asked for on the first
     * open only; the answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            GimbalManager.start();
        } else if (FirstOpenPersistenceManager.getInstance().isFirstOpen(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GimbalManager.GIMBAL_LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            GimbalManager.stop();
        }

        FirstOpenPersistenceManager.getInstance().saveFirstOpen(this);
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tvnhome);

        mountActionBar();
        mountNavigationDrawer();
        mountPager();
        mountRateApp();

        LocalBroadcastManager.getInstance(this).registerReceiver(mTopicsDidChangeReceiver,
                new IntentFilter(TVNConstants.TVN_NOTIFICATION_TOPICSDIDCHANGE));

        loadAppInfo();
        checkLocationPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();

        RateApp.setCallback(mRateCallback);
        RateApp.onStart(this);
        RateApp.showRateDialogIfNeeded(this, R.style.TVNHomeRateDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.dashboard);
        CxenseManager.viewHome();
    }

    @Override
    protected void onStop() {
        RateApp.setCallback(null);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTopicsDidChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != GimbalManager.GIMBAL_LOCATION_PERMISSION_REQUEST_CODE) return;

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GimbalManager.start();
        } else {
            GimbalManager.stop();
        }
    }

    /**
     * Every return redraws the drawer header with the user as they now are: a login reports its
     * user, but the profile logs out and ends with no result. Topic selection, content lists and
     * topic screens report topic changes, which reload the digest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != TVNLayoutManager.kActivityForResultKey) return;
        mNavigationDrawer.updateDrawerUser();
        if (data == null) return;

        switch (resultCode) {
            case TVNConstants.RESULTCODE_TOPICSELECTION_ACTIVITY:
                if (data.getIntExtra(TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_KEY, -1) == TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_VALUE) {
                    updateDigest();
                }
                break;
            case TVNConstants.RESULTCODE_CONTENTLIST_ACTIVITY:
                if (data.getIntExtra(TVNConstants.INTENT_CONTENTLIST_TOPIC_CHANGE_KEY, -1) == TVNConstants.INTENT_CONTENTLIST_TOPIC_CHANGE_VALUE) {
                    updateDigest();
                }
                break;
            case TVNConstants.RESULTCODE_TOPIC_ACTIVITY:
                if (data.getIntExtra(TVNConstants.INTENT_TOPIC_TOPIC_CHANGE_KEY, -1) == TVNConstants.INTENT_TOPIC_TOPIC_CHANGE_VALUE) {
                    updateDigest();
                }
                break;
        }
    }

    //region TVNNavigationDrawerViewListener
    @Override
    public void navigateToSettings() {
        closeDrawer();
        TrackingManager.getInstance().launchSettings();
        navigate(this, "TVN_LAYOUT_SETTINGS", null, null, null);
    }

    @Override
    public void navigateToProfile() {
        closeDrawer();
        TrackingManager.getInstance().launchProfile();
        navigate(this, TVNConstants.TVN_LAYOUT_PROFILE, null, null, null);
    }

    @Override
    public void navigateToLogin() {
        closeDrawer();
        TrackingManager.getInstance().launchLogin();
        navigate(this, TVNConstants.TVN_LAYOUT_LOGIN, null, null, null);
    }

    @Override
    public void navigateToSearch() {
        closeDrawer();
        TrackingManager.getInstance().launchSearch();
        navigate(this, TVNConstants.TVN_LAYOUT_SEARCH, null, null, null);
    }

    /**
     * The fixed cell opens the topic selection, a home item shows the first tab, and any other
     * item opens its action URL.
     */
    @Override
    public void navigateToDrawerMenuItem(TVNNavItem navItem) {
        closeDrawer();
        if (navItem == null) return;

        if (navItem == mEditTopicsItem) {
            TrackingManager.getInstance().launchEditTopics();
            navigate(this, TVNConstants.TVN_LAYOUT_FEEDSELECTION, null, null, null);
        } else if (TVNConstants.TVN_LAYOUT_HOME.equalsIgnoreCase(navItem.mNavLayoutId)) {
            mViewPager.setCurrentItem(0);
        } else if (navItem.mNavActionUrl != null) {
            TVNLayoutManager.getInstance().navigate(this, navItem.mNavActionUrl);
        }
    }
    //endregion
}
