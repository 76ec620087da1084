/*
 * Screen showing the content list of one topic, whose id it reads from the activity's own layout
 * params. onCreate builds the toolbar, then the list, then the pull-to-refresh layout, and the
 * last of these also starts a topic request that finds the topic's name and favorite state. The
 * list adapter is given the topic id and reports page loading and result codes back here, which
 * drive the loading indicator and the error message. A tap opens the item's own layout, and a long
 * press offers read-later save or delete and sharing. Read-later and favorite changes are reported
 * to the caller through setResult on the activity's intent.
 */
package com.welravex.mobile.contentlist;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.beans.TVNTopicGroup;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.comunications.TVNTopicRequest;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.contentlist.cells.HighLightCellView;
import com.welravex.mobile.contentlist.cells.SimpleCellView;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.helpers.TVNDialogOptions;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.tracking.TrackingManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class TVNContentListActivity extends TVNActivity {

    /**
     * Assigned only after the topic id checks pass, so it stays null when mountContentListView
     * returns early. The refresh listener relies on that null.
     */
    private TVNContentListView mListView;
    private SwipeRefreshLayout mSwipeRefreshContentList;
    private TVNTextView mErrorMessageView;
    /**
     * Null until a topic response contains a matching id. While it is null the favorite menu item
     * is hidden.
     */
    private TVNTopic mTopic = null;
    private CoordinatorLayout mCoordinator;
    /**
     * Set after either a save or a delete from the long-press dialog. onBackPressed reads it and
     * then clears it.
     */
    private boolean mContentHasBeenAddedToReadLater = false;

    /**
     * Favorite menu icons chosen in onPrepareOptionsMenu according to whether mTopic is one of the
     * user's topics.
     */
    private final int kMyTopicsOff = R.drawable.actionbar_mark_mytopics_off;
    private final int kMyTopicsOn = R.drawable.actionbar_mark_mytopics_on;


    /**
     * Presenta un mensaje de error
     */
    private void showError() {
        // Shows the same view that showUnavailableContentMessage shows. It does nothing if the
        // layout has no such view.
        if (mErrorMessageView != null) {
            mErrorMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Debe montar la vista con la lista de noticias y hacer el adaptador
     * para la comunicación con el servicio web.
     */
    private void mountContentListView() {

        // Returns early, showing the error, when the params cannot be parsed or carry no topicId.
        // In that case no adapter or listeners are attached.
        Map<String, String> paramsOfString = TVNUrlHelper.getParamRepresentationForString(this.getLayoutParams());
        mErrorMessageView = (TVNTextView) findViewById(R.id.tv_error_mssg_content_list);

        if (paramsOfString == null) {
            showError();
            return;
        }

        String topicId = paramsOfString.get("topicId");
        if (topicId == null) {
            showError();
            return;
        }

        // This one topic id gets a fixed title. drawTopic replaces it with the topic's name if the
        // topic is later found.
        if (topicId.equalsIgnoreCase("999999999996")) {
            setTitle("Tu Decisi\u00f3n 2019");
        }

        //Para lanzar la comunicación con la lista
        Map<String, String> serviceParams = new HashMap<String, String>();
        serviceParams.put("topicId", topicId);

        TVNContentListHighlightAdapter listAdapter = new TVNContentListHighlightAdapter(this.getApplicationContext());
        listAdapter.setLayoutInformation(this.getLayoutId(), this.getLayoutParams());
        listAdapter.setServiceParams(serviceParams);

        // Only page 1 toggles the loading indicator, so loading further pages does not show it.
        listAdapter.setOnNotifyPageListener(new TVNContentListAdapter.OnNotifyPageListener() {
            @Override
            public void notifyStartPage(int page, String serviceUrl) {
                if (page == 1) {
                    showLoading(true, true);
                }
            }

            @Override
            public void notifyEndPage(int page, String serviceUrl) {
                if (page == 1) {
                    showLoading(false, true);
                }

            }
        });

        listAdapter.setOnContentListServiceFinishedListener(new TVNContentListAdapter.OnContentListServiceFinished() {
            // A result code of 0 hides the unavailable-content message and -1 shows it. Any other
            // code leaves the message as it is.
            @Override
            public void contentLitServiceFinished(int resultCode, TVNContentPage contentPage) {
                if(resultCode==TVNContentListAdapter.RESULT_OK){
                    hideUnavailableContentMessage(mErrorMessageView);
                }else if(resultCode==TVNContentListAdapter.RESULT_ERROR){
                    showUnavailableContentMessage(mErrorMessageView);
                }
            }
        });

        mListView = (TVNContentListView) findViewById(R.id.content_list_view);


        // Only cells of the two known views expose content, and taps on any other view are
        // ignored. A content without a layout id or params is not opened. ContentListMapper fills
        // both fields with the detail layout and the content, topic and page params.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Object objectForContent = null;

                if(view instanceof SimpleCellView)
                    objectForContent = ((SimpleCellView) view).getContent();
                else if(view instanceof HighLightCellView)
                    objectForContent = ((HighLightCellView) view).getContent();

                if (objectForContent == null) {
                    return;
                }

                if (objectForContent instanceof TVNContent) {

                    TVNContent content = (TVNContent) objectForContent;
                    String layoutId = content.getLayoutId();
                    String contentListJson = content.getLayoutParams();
                    if (layoutId == null || contentListJson == null) {
                        return;
                    }

                    TVNContentListActivity.this.navigate(TVNContentListActivity.this, layoutId, contentListJson, content, null);
                }
            }
        });

        // Returns false when the cell has no content, so the long press is not consumed. Otherwise
        // it returns true after opening the options dialog.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                Object objectForContent = null;

                if(view instanceof SimpleCellView)
                    objectForContent = ((SimpleCellView) view).getContent();
                else if(view instanceof HighLightCellView)
                    objectForContent = ((HighLightCellView) view).getContent();

                if (objectForContent == null) {
                    return false;
                }

                final TVNContent selectedContent = (TVNContent) objectForContent;
                final TVNReadLaterPersistenceManager readLaterPersistenceManager = TVNReadLaterPersistenceManager.getInstance();

                TVNDialogOptions dialogOption = new TVNDialogOptions(TVNContentListActivity.this);

                final TVNSocial shareObject = new TVNSocial();

                shareObject.setContentId(selectedContent.getContentId());
                shareObject.setText(selectedContent.getTitle());
                shareObject.setUrl(selectedContent.getShareUrl());

                // The dialog offers delete when the content is already stored for reading later,
                // and save otherwise.
                if (selectedContent.isAlreadyStoredAsReadLaterNews(getApplicationContext())) {
                    dialogOption.setMenu(R.menu.menu_tvn_contentlist_cell_delete);
                } else {
                    dialogOption.setMenu(R.menu.menu_tvn_contentlist_cell_create);

                }

                dialogOption.showDialog();

                dialogOption.setOnClickElement(new TVNDialogOptions.OnClickElement() {
                    @Override
                    public void onClickElement(MenuItem itemMenu) {

                        int id = itemMenu.getItemId();

                        switch (id){
                            case R.id.action_delete_content:
                                // Besides updating storage, the icon on the pressed cell is
                                // toggled right away so the row reflects the change.
                                readLaterPersistenceManager.deleteFromReadLaterNews(selectedContent, getApplicationContext());
                                if(view instanceof SimpleCellView)
                                    ((SimpleCellView) view).hideReadLaterNewsIcon();
                                if (view instanceof HighLightCellView)
                                    ((HighLightCellView) view).hideReadLaterNewsIcon();

                                showSnackBarDelete(R.string.tvn_readlater_snackbar_delete);
                                // The flag is raised on delete as well as on save, so going back
                                // reports any change to the read-later list.
                                mContentHasBeenAddedToReadLater = true;
                                break;
                            case R.id.action_save_content:
                                readLaterPersistenceManager.saveInReadLaterNews(selectedContent, getApplicationContext());
                                if(view instanceof SimpleCellView)
                                    ((SimpleCellView) view).showReadLaterNewsIcon();
                                if (view instanceof HighLightCellView)
                                    ((HighLightCellView) view).showReadLaterNewsIcon();

                                showSnackBarSave(R.string.tvn_readlater_snackbar_add);
                                mContentHasBeenAddedToReadLater = true;
                                break;
                            case R.id.action_share_content_facebook:
                                TVNSocialHelper.shareContent(TVNContentListActivity.this, shareObject, TVNSocialHelper.TVNSocialType.Facebook);
                                break;
                            case R.id.action_share_content_whatsapp:
                                TVNSocialHelper.shareContent(TVNContentListActivity.this, shareObject, TVNSocialHelper.TVNSocialType.Whatsapp);
                                break;
                            case R.id.action_share_content_twitter:
                                TVNSocialHelper.shareContent(TVNContentListActivity.this, shareObject, TVNSocialHelper.TVNSocialType.Twitter);
                                break;
                        }
                    }
                });
                return true;
            }
        });

        // The adapter is attached only after all listeners are set.
        mListView.setAdapter(listAdapter);
        //Se debe Agregar el Adapter.

        listAdapter.notifyDataSetChanged();
    }

    private void showSnackBarSave(int message) {
        // mCoordinator is assigned in onCreate before any cell can be long-pressed, so these
        // snackbars have their anchor.
        Snackbar.make(mCoordinator, message, Snackbar.LENGTH_LONG).show();
    }

    private void showSnackBarDelete(int message) {
        Snackbar.make(mCoordinator, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Installs the layout's toolbar as the action bar and shows the up arrow when the bar exists.
     */
    private void mountActionBar(){

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
    /**
     * Configures pull-to-refresh and then looks up the topic once. Later pulls only reload the
     * adapter; they do not repeat the topic lookup.
     */
    private void mountSwipeRefreshLayout() {
        mSwipeRefreshContentList = (SwipeRefreshLayout) findViewById(R.id.sl_swipe_refresh_content_list);
        mSwipeRefreshContentList.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshContentList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                TVNAnalyticsTrackerManager.getTracker().trackEvent(
                        "ui_action",
                        "touch",
                        "pull_refresh",
                        TVNAnalyticsTrackerManager.IGNORE_VALUE);

                // Without a list (mountContentListView returned early) there is nothing to refresh.
                if (mListView == null) {
                    mSwipeRefreshContentList.setRefreshing(false);
                    return;
                }
                // This is the adapter set in mountContentListView. The spinner stops only when its
                // refresh callback fires.
                TVNContentListAdapter adapter = (TVNContentListAdapter) mListView.getAdapter();
                adapter.refreshAdapter(new TVNContentListAdapter.OnRefreshFinshed() {
                    @Override
                    public void refreshFinshed() {
                        if (mSwipeRefreshContentList != null) {
                            mSwipeRefreshContentList.setRefreshing(false);
                        }
                    }
                });
            }
        });

        // Called after mSwipeRefreshContentList is assigned, so both service callbacks can stop
        // its spinner.
        launchTopicService();
    }

    /**
     * Shown for the adapter's error result code, and hidden again by the method below on success.
     */
    private void showUnavailableContentMessage(TVNTextView mErrorMessageView) {
        if(mErrorMessageView!=null){
            mErrorMessageView.setVisibility(View.VISIBLE);
        }
    }

    private void hideUnavailableContentMessage(TVNTextView mErrorMessageView) {
        if(mErrorMessageView!=null){
            mErrorMessageView.setVisibility(View.GONE);
        }
    }

    private void launchTopicService() {
        // Uses the same checks as mountContentListView but fails silently, because that method has
        // already shown the error for these cases.
        Map<String, String> paramsOfString = TVNUrlHelper.getParamRepresentationForString(this.getLayoutParams());

        if (paramsOfString == null) {
            return;
        }

        final String topicId = paramsOfString.get("topicId");
        if (topicId == null) {
            return;
        }


        TVNTopicRequest service = new TVNTopicRequest();
        service.setContext(TVNContentListActivity.this);
        // The success and error callbacks both end the refresh spinner. Only success updates the
        // topic.
        service.setResponseListener(new TVNServiceRequest.Listener<List<TVNTopicGroup>>() {
            @Override
            public void onResponse(List<TVNTopicGroup> response) {
                TVNContentListActivity.this.drawTopic(response, topicId);

                if (mSwipeRefreshContentList != null) {
                    mSwipeRefreshContentList.setRefreshing(false);
                }
            }
        });

        service.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mSwipeRefreshContentList != null) {
                    mSwipeRefreshContentList.setRefreshing(false);
                }
            }
        });

        service.launchConnection();
    }

    /**
     * Does a linear search through every group. The first case-insensitive id match wins: the
     * inner break leaves the topic loop and the flag leaves the group loop. For groups [[a, b],
     * [c]] and id "C", the search stops at c in the second group.
     */
    private void drawTopic(List<TVNTopicGroup> topicGroups, String topicId) {
        TVNTopic topicFound = null;
        //Buscar el topico.
        for (TVNTopicGroup group : topicGroups) {
            boolean isTopicFound = false;
            List<TVNTopic> topics = group.getTopics();

            for (TVNTopic topic : topics) {
                if (topic.getId().equalsIgnoreCase(topicId)) {
                    topicFound = topic;
                    isTopicFound = true;
                    break;
                }
            }

            if (isTopicFound) {
                break;
            }
        }

        // mTopic is set before drawTopicFlag, because invalidating the menu leads to
        // onPrepareOptionsMenu, which reads it.
        mTopic = topicFound;

        // With no match, the title and menu stay unchanged, and Cxense receives the raw id with
        // the name "Noticias".
        drawTopicName(topicFound);
        drawTopicFlag(topicFound);
        // Se le notifica a cxense que se cargó la vista de la lista

        if(topicFound != null) {
            CxenseManager.viewList(topicFound.getId(), topicFound.getName());
        } else {
            CxenseManager.viewList(topicId, "Noticias");
        }

    }

    private void drawTopicName(TVNTopic topic) {
        if (topic == null) {
            return;
        }

        setTitle(topic.getName());
    }

    private void drawTopicFlag(TVNTopic topic) {
        if (topic == null) {
            return;
        }

        invalidateOptionsMenu();
    }

    /**
     * The order matters. The coordinator must exist before any snackbar, and the list is mounted
     * before the refresh layout that starts the topic request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvncontent_list);

        mCoordinator = (CoordinatorLayout)findViewById(R.id.coordinator_content_list);

        mountActionBar();
        mountContentListView();
        mountSwipeRefreshLayout();
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.list_view);
    }

    @Override
    protected void onResume() {
        // The screen is tracked on every resume, keyed by the layout id.
        super.onResume();
        //Se envía el tracking de la pantalla
        TVNAnalyticsTrackerManager.getTracker().trackScreen(this.getLayoutId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tvncontentlist_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon shows whether mTopic is a user topic. The item is hidden while mTopic is null,
        // so the favorite action is reachable only once a topic was found.
        int drawableOption = TVNTopicsHelper.getInstance().isSectionAnUserTopic(mTopic)?kMyTopicsOn:kMyTopicsOff;
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite_topic);
        favoriteItem.setIcon(drawableOption);

        favoriteItem.setVisible(mTopic!=null);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Every item other than the favorite one goes to the default handling.
        if(id!=R.id.action_favorite_topic) {
            return super.onOptionsItemSelected(item);
        }

        TVNTopicsHelper topicsHelper = TVNTopicsHelper.getInstance();

        // Toggles the topic between the user's topics and not, then shows a snackbar naming it.
        if(topicsHelper.isSectionAnUserTopic(mTopic)) {
            topicsHelper.removeTopic(mTopic);
            showSnackFavorites(mTopic.getName(), R.string.tvn_contentlist_snackbar_delete_favorite);
        } else {
            topicsHelper.addTopic(mTopic);
            showSnackFavorites(mTopic.getName(),R.string.tvn_contentlist_snackbar_save_favorite);
        }

        // Invalidating the menu refreshes the favorite icon through onPrepareOptionsMenu.
        this.invalidateOptionsMenu();

        // The extra is added to the activity's own intent. A later read-later result on back press
        // is built on that same intent, so it still carries this extra.
        setResult(TVNConstants.RESULTCODE_CONTENTLIST_ACTIVITY, getIntent().putExtra("INTENT_CONTENTLIST_TOPIC_CHANGE", TVNConstants.INTENT_CONTENTLIST_TOPIC_CHANGE_VALUE));

        return true;
    }
    @Override
    public void onBackPressed() {

        // A result is set only when a read-later save or delete happened. The flag is then
        // cleared.
        if (mContentHasBeenAddedToReadLater) {
            setResult(TVNConstants.RESULTCODE_CONTENTLIST_ACTIVITY, getIntent().putExtra("INTENT_CONTENTLIST_READ_LATER", TVNConstants.INTENT_CONTENTLIST_READ_LATER_VALUE));
            mContentHasBeenAddedToReadLater = false;
        }
        super.onBackPressed();
    }

    private void showSnackFavorites(String topicName, int textToShow) {

        // The first getString only checks that the resource exists. If it is missing, the stack
        // trace is printed and no snackbar is shown.
        String beforeMessage = "";

        try {
            getResources().getString(textToShow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }


        // Without a topic name, the text is shown with its first letter upper-cased, so "added"
        // becomes "Added". With a name such as "Sports", the message becomes "Sports " followed by
        // the text.
        if(topicName==null) {
            beforeMessage = getResources().getString(textToShow);
            beforeMessage = beforeMessage.substring(0,1).toUpperCase() + beforeMessage.substring(1);

        } else {
            beforeMessage = topicName + " ";
            beforeMessage += getResources().getString(textToShow);
        }

        Snackbar.make(mCoordinator, beforeMessage, Snackbar.LENGTH_SHORT).show();


    }
}
