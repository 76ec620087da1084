/*
 * Base fragment for home tabs that wires a ListView of content cells to navigation, read-later
 * storage and sharing. onCreate recovers the tab's navigation item from TVNParametersGateway using
 * the ticket in the arguments. drawContentList parses the item's layout data into service
 * parameters, gets an adapter from the subclass hook getAdapterForFragment, configures it and
 * registers the tap and long-press handlers. mountSwipeRefreshLayout links pull-to-refresh to that
 * adapter. Read-later changes update the cell icon, show a snackbar in the subclass container and
 * send a local broadcast.
 */
package com.welravex.mobile.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.contentlist.TVNContentListAdapter;
import com.welravex.mobile.contentlist.cells.HighLightCellView;
import com.welravex.mobile.contentlist.cells.KickerCellView;
import com.welravex.mobile.contentlist.cells.SimpleCellView;
import com.welravex.mobile.helpers.TVNDialogOptions;
import com.welravex.mobile.helpers.TVNParametersGateway;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.urgent.UrgentCellView;
import com.welravex.mobile.urgent.UrgentListItem;

import java.util.HashMap;
import java.util.Map;

public class TVNHomeFragment extends Fragment {

    /**
     * Argument key under which subclasses store the gateway ticket that onCreate reads back.
     */
    protected static final String ARG_TICKET_ID = "ticketId";
    protected static final String ARG_POSITION_IN_PAGER = "digest:position";

    private TVNNavItem mNavItem;

    /**
     * Defaults to 0 when never set, so a tab that skips setFragmentPosInViewPager is treated as
     * the first page and asks for the kicker.
     */
    private int mFragmentPosInViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the arguments to be set, as the newInstance factories do; a missing Bundle throws
        // here.
        String ticketId = getArguments().getString(ARG_TICKET_ID);
        // The stored content is cast back to TVNNavItem, so only nav items may be stored under
        // this ticket.
        mNavItem = (TVNNavItem) TVNParametersGateway.getInstance().getContent(ticketId);
    }

    public void showInternalLoading(ProgressBar internalLoading, boolean show) {
        if (internalLoading != null) {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            internalLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public TVNNavItem getNavItem() {

        return mNavItem;
    }

    public void setFragmentPosInViewPager(int position) {

        mFragmentPosInViewPager = position;
    }

    /**
     * Handles taps on every cell type; each branch reads the model held by the cell view and hands
     * a layout ID and parameters to the activity's navigate.
     */
    private void registerListViewClickListener(ListView listView, final Map<String, String> serviceParams, final TVNHomeActivity activity) {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The cell's view class decides the action; the first matching instanceof branch
                // wins, and views of any other type do nothing.
                if (view instanceof KickerCellView) {

                    TVNKicker kicker = ((KickerCellView) view).getKicker();
                    if (kicker != null) {
                        // Kicker taps are tracked before navigating, and the event carries no
                        // value.
                        TVNAnalyticsTrackerManager.getTracker()
                                .trackEvent("ui_action", "touch", "kicker", TVNAnalyticsTrackerManager.IGNORE_VALUE);

                        String kickerLayoutId = kicker.getLayoutId();
                        String kickerLayoutParam = kicker.getLayoutDatas();

                        // Navigation uses the kicker's own layout ID and data and passes no
                        // content object.
                        activity.navigate(activity, kickerLayoutId, kickerLayoutParam, null, null);
                    }

                } else if (view instanceof HighLightCellView) {

                    if (activity != null) {
                        TVNContent content = ((HighLightCellView) view).getContent();
                        if (content != null) {
                            String layoutId = content.getLayoutId();
                            String layoutData = content.getLayoutParams();

                            // Content cells pass the content itself along with its layout ID and
                            // parameters.
                            activity.navigate(activity, layoutId, layoutData, content, null);
                        }
                    }

                } else if (view instanceof SimpleCellView) {

                    TVNContent content = ((SimpleCellView) view).getContent();
                    if (content != null) {
                        String layoutId = content.getLayoutId();
                        String layoutData = content.getLayoutParams();

                        activity.navigate(activity, layoutId, layoutData, content, null);
                    }

                } else if (view instanceof UrgentCellView) {

                    UrgentListItem urgentListItem = ((UrgentCellView) view).getUrgentListItem();
                    // Urgent items with no data or no content ID are logged and ignored instead of
                    // being navigated.
                    if (urgentListItem == null) {
                        Log.d("UrgentListItem", "UrgentListItem can not navigate because there is no information to do it");
                        return;
                    }

                    String contentId = urgentListItem.getContentId();
                    if (contentId == null) {
                        Log.d("UrgentListItem", "UrgentListItem can not navigate due to there is no contentId available");
                        return;
                    }

                    Map params = new HashMap<String, String>();
                    params.put("contentId", contentId);

                    // The content ID is turned into the same parameter-string format as other
                    // layout data, then opened in the detail layout.
                    String layoutData = TVNUrlHelper.getParamRepresentationForMap(params);

                    activity.navigate(activity, "TVN_LAYOUT_DETAIL", layoutData, null, null);
                }
            }
        });
    }

    /**
     * Long press opens an options dialog whose menu depends on whether the content is already
     * saved for later.
     */
    private void registerListViewLongClickListener(ListView listView, final TVNHomeActivity activity) {

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {

                TVNContent auxContent = null;
                if (view instanceof SimpleCellView) {
                    auxContent = ((SimpleCellView) view).getContent();
                } else if (view instanceof HighLightCellView) {
                    auxContent = ((HighLightCellView) view).getContent();
                }
                // Copied into a final local so that the menu callback below can use it.
                final TVNContent finalContent = auxContent;
                // Only content cells offer read-later and share options
                if (finalContent == null) return false;

                final TVNReadLaterPersistenceManager readLaterPManager = TVNReadLaterPersistenceManager.getInstance();

                // The share data is built up front, so every share option uses the same ID, title
                // and URL.
                final TVNSocial shareObject = new TVNSocial();
                shareObject.setContentId(finalContent.getContentId());
                shareObject.setText(finalContent.getTitle());
                shareObject.setUrl(finalContent.getShareUrl());

                final TVNDialogOptions dialogOptions = new TVNDialogOptions(activity);
                // The menu shows delete when the content is already saved and create otherwise, so
                // only one of save or delete is offered at a time.
                if (finalContent.isAlreadyStoredAsReadLaterNews(getContext())) {
                    dialogOptions.setMenu(R.menu.menu_tvn_contentlist_cell_delete);
                } else {
                    dialogOptions.setMenu(R.menu.menu_tvn_contentlist_cell_create);
                }
                dialogOptions.showDialog();
                dialogOptions.setOnClickElement(new TVNDialogOptions.OnClickElement() {
                    @Override
                    public void onClickElement(MenuItem item) {
                        int itemId = item.getItemId();
                        // The context is read when the menu item is chosen, not when the dialog
                        // opens.
                        Context context = getContext();

                        switch (itemId) {
                            case R.id.action_save_content:

                                // Saving persists the content first, then updates the tapped
                                // cell's icon, shows the snackbar and broadcasts the change.
                                readLaterPManager.saveInReadLaterNews(finalContent, context);
                                if (view instanceof SimpleCellView) {
                                    ((SimpleCellView) view).showReadLaterNewsIcon();
                                }
                                if (view instanceof HighLightCellView) {
                                    ((HighLightCellView) view).showReadLaterNewsIcon();
                                }
                                showSnackBarSave(getSnackBarContainer());
                                sendReadLaterCellBroadcast();
                                break;
                            case R.id.action_delete_content:

                                // Mirror of the save branch: remove the content, hide the icon,
                                // then notify.
                                readLaterPManager.deleteFromReadLaterNews(finalContent, context);
                                if (view instanceof SimpleCellView) {
                                    ((SimpleCellView) view).hideReadLaterNewsIcon();
                                }
                                if (view instanceof HighLightCellView) {
                                    ((HighLightCellView) view).hideReadLaterNewsIcon();
                                }
                                showSnackBarDelelte(getSnackBarContainer());
                                sendReadLaterCellBroadcast();
                                break;
                            // The three share options differ only in the network passed to
                            // TVNSocialHelper.
                            case R.id.action_share_content_facebook:

                                TVNSocialHelper.shareContent(activity, shareObject, TVNSocialHelper.TVNSocialType.Facebook);
                                break;
                            case R.id.action_share_content_twitter:

                                TVNSocialHelper.shareContent(activity, shareObject, TVNSocialHelper.TVNSocialType.Twitter);
                                break;
                            case R.id.action_share_content_whatsapp:

                                TVNSocialHelper.shareContent(activity, shareObject, TVNSocialHelper.TVNSocialType.Whatsapp);
                                break;
                        }
                    }
                });

                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    protected void drawContentList(final ProgressBar internalLoading, TVNNavItem navItem, ListView listView) {

        // Each guard returns quietly and leaves the list empty; the base getAdapterForFragment
        // returns null, so this class on its own never draws anything.
        if (navItem == null || navItem.mNavLayoutDatas == null) return;

        if (listView == null || internalLoading == null) return;

        // Parsed once; the same map goes to both the adapter and the click listener.
        Map<String, String> serviceParams = TVNUrlHelper.getParamRepresentationForString(navItem.mNavLayoutDatas);
        if (serviceParams == null) return;

        TVNContentListAdapter contentListAdapter = getAdapterForFragment();
        if (contentListAdapter == null) return;

        // The host activity must be a TVNActivity here and a TVNHomeActivity below, or the casts
        // throw.
        String layoutId = ((TVNActivity) getActivity()).getLayoutId();
        contentListAdapter.setLayoutInformation(layoutId, null);

        contentListAdapter.setServiceParams(serviceParams);
        // Only the first pager tab asks the adapter to load the kicker.
        if (mFragmentPosInViewPager == 0) {
            contentListAdapter.shouldLoadKicker();
        }

        contentListAdapter.setOnNotifyPageListener(new TVNContentListAdapter.OnNotifyPageListener() {
            @Override
            public void notifyStartPage(int page, String layoutId) {
                // This listener toggles the spinner only for page 1; later pages load without it.
                if (page == 1) {

                    showInternalLoading(internalLoading, true);
                }
            }

            @Override
            public void notifyEndPage(int page, String layoutId) {
                if (page == 1) {

                    showInternalLoading(internalLoading, false);
                }
            }
        });

        // Listeners
        TVNHomeActivity activity = (TVNHomeActivity) getActivity();
        registerListViewClickListener(listView, serviceParams, activity);
        registerListViewLongClickListener(listView, activity);

        // set adapter
        listView.setAdapter(contentListAdapter);

        contentListAdapter.notifyDataSetChanged();
    }

    private void showSnackBarSave(ViewGroup fragmentView) {
        // A null container, which is what the base getSnackBarContainer returns, means no snackbar
        // is shown.
        if (fragmentView == null) return;

        final Snackbar snack =
                Snackbar.make(fragmentView, R.string.tvn_readlater_snackbar_add, Snackbar.LENGTH_LONG);
        snack.show();
    }

    private void showSnackBarDelelte(ViewGroup fragmentView) {
        if (fragmentView == null) return;

        final Snackbar snack = Snackbar.make(fragmentView, R.string.tvn_readlater_snackbar_delete, Snackbar.LENGTH_LONG);
        snack.show();
    }

    protected void sendUnregisterCellBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
        final Intent intent = new Intent("TVN_NOTIFICATION_UNREGISTER_CONTENTLIST_CELLS");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastManager.sendBroadcast(intent);
    }

    protected void sendReadLaterCellBroadcast() {
        // Sent after each read-later save or delete made from the long-press menu.
        final Intent intent = new Intent("TVN_NOTIFICATION_UPDATED_READLATER_CONTENT");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastManager.sendBroadcast(intent);
    }

    protected void mountSwipeRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout,
            final ListView listView) {

        if (swipeRefreshLayout == null || listView == null) return;

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is read from the list when the refresh happens, so whatever
                // drawContentList set is used; it must be a TVNContentListAdapter.
                TVNContentListAdapter adapter = (TVNContentListAdapter) listView.getAdapter();
                if (adapter == null) return;

                adapter.refreshAdapter(new TVNContentListAdapter.OnRefreshFinshed() {
                    @Override
                    public void refreshFinshed() {
                        if (swipeRefreshLayout != null) {
                            // Stops the pull-to-refresh spinner once the adapter reports that the
                            // reload has finished.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Hook for subclasses; the base returns null, which makes drawContentList return early.
     */
    protected TVNContentListAdapter getAdapterForFragment() {

        return null;
    }

    /**
     * Hook for subclasses to name where read-later snackbars appear; null turns them off.
     */
    protected ViewGroup getSnackBarContainer() {

        return null;
    }
}
