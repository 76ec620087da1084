/*
 * A list adapter that fetches a topic's content in numbered pages through TVNContentListRequest.
 * It keeps each page in a map keyed by its page number as text and exposes the pages as one
 * flattened list. The list itself drives loading: notifyDataSetChanged asks for page one when
 * nothing is held, and getView asks for the next page when a row near the end is drawn. Each page
 * has already-seen content ids dropped and banner ads inserted before it is stored. refreshAdapter
 * refetches page one and replaces everything unless the first item is unchanged; setServiceParams
 * must be called before any load, since both paths read topicId from those params.
 */
package com.welravex.mobile.contentlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welravex.domain.contentList.ContentListRepository;
import com.welravex.domain.digest.DigestRepository;
import com.welravex.domain.kicker.KickerRepository;
import com.welravex.domain.urgent.UrgentRepository;
import com.welravex.infraestructure.common.HttpClientFactory;
import com.welravex.infraestructure.contentList.CMSContentListRepository;
import com.welravex.infraestructure.digest.CMSDigestRepository;
import com.welravex.infraestructure.kicker.CMSKickerRepository;
import com.welravex.infraestructure.urgent.CMSUrgentRepository;
import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.comunications.TVNContentListRequest;
import com.welravex.mobile.helpers.TVNAdsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class TVNContentListAdapter extends BaseAdapter {

    /**
     * Codes passed as the first argument of contentLitServiceFinished: RESULT_OK with the page on
     * a response, RESULT_ERROR with null on failure.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;

    /**
     * One HTTP client is shared by all four repositories, and a fresh request object is built from
     * them for every page or refresh.
     */
    private OkHttpClient client = HttpClientFactory.makeClient();
    private UrgentRepository urgentRepository = new CMSUrgentRepository(client);
    private KickerRepository kickerRepository = new CMSKickerRepository(client);
    private ContentListRepository contentListRepository = new CMSContentListRepository(client);
    private DigestRepository digestRepository = new CMSDigestRepository(client);

    public interface OnNotifyPageListener {
        void notifyStartPage(int pageNumber, String topicId);
        void notifyEndPage(int pageNumber, String topicId);
    }

    public interface OnContentListServiceFinished {
        void contentLitServiceFinished(int code, TVNContentPage contentPage);
    }

    public interface OnRefreshFinshed {
        void refreshFinshed ();
    }

    /**
     * PAGE_ONE is used both as the first map key and to restart ad placement; NO_PAGE_LOAD in
     * mLoadingPage means no page request is outstanding.
     */
    private final int PAGE_ONE = 1;
    private final int NO_PAGE_LOAD = -1;

    /**
     * Pages keyed by the decimal page number, e.g. "1", "2"; only a gapless run starting at "1" is
     * shown.
     */
    protected Map<String, TVNContentPage> mPages;
    protected boolean mShouldLoadKicker = false;
    /**
     * Cached flattened list; null means it must be rebuilt from mPages, which notifyDataSetChanged
     * forces.
     */
    protected List<Object> mContents;
    protected TVNContentListAnimationHelper mAnimator = TVNContentListAnimationHelper.newInstance();

    /**
     * Set once a page comes back empty or fails; after that loadPage does nothing until a refresh
     * resets it.
     */
    protected boolean mAllItemsLoaded = false;
    /**
     * Page number of the request in flight; a response is applied only if this still equals its
     * page, so resetting it discards a late answer.
     */
    protected int mLoadingPage = NO_PAGE_LOAD;
    protected int mLastPageLoaded;
    /**
     * Used as a set of content ids already shown across all pages, so a content repeated on a
     * later page is dropped; cleared only when a refresh rebuilds the list.
     */
    protected HashMap<String, String> mContentIndex = new HashMap();
    /**
     * While true, loadPage refuses to start page requests.
     */
    private boolean mRefreshInProgress;

    private OnNotifyPageListener mOnNotifyPageListener;
    private Map<String, String> mServiceParams;
    private Context mContext = null;

    /**
     * offset counts items left before the next ad slot and adPosition is the index of the next ad
     * unit; both persist between pages so spacing continues across page boundaries.
     */
    private int offset = 0;
    private int adPosition = 0;
    private OnContentListServiceFinished mOnContentListServiceFinishedListener;

    private String mLayoutInformationToAd;

    public TVNContentListAdapter(Context aContext){
        super();
        mContext = aContext;
        mAllItemsLoaded = false;
        mLoadingPage = NO_PAGE_LOAD;
        mPages = new HashMap<>();
    }

    public void setOnNotifyPageListener(OnNotifyPageListener aListener){
        mOnNotifyPageListener = aListener;
    }

    public void setOnContentListServiceFinishedListener(OnContentListServiceFinished aListener) {
        mOnContentListServiceFinishedListener = aListener;
    }

    /**
     * Returns a copy without the TVNContent items whose id is already in mContentIndex, recording
     * each new id as it goes; other item types pass through. A repeat within the same list is also
     * dropped after its first occurrence. Null in gives null out.
     */
    private List<Object> removeDuplicateContent(List<Object> aObjectList) {
        if (aObjectList == null) {
            return null;
        }

        List<Object> lObjectList = new ArrayList(aObjectList.size());

        lObjectList.addAll(aObjectList);

        for (Object lItem : aObjectList) {
            if (lItem instanceof TVNContent) {
                TVNContent lContent = (TVNContent) lItem;
                if (mContentIndex.containsKey(lContent.getContentId())) {
                    lObjectList.remove(lItem);
                } else {
                    mContentIndex.put(lContent.getContentId(), lContent.getContentId());
                }
            }
        }

        return lObjectList;
    }

    /**
     * Inserts banner ads into the given list in place and returns it. Example with ad offset 3 and
     * repeat 2 on page one: offset starts at 2 and reaches 0 at index 2, where an ad is put; then
     * two content rows pass before the next ad at index 5. Because the insert shifts the current
     * item to i+1, that item is counted in the next iteration. A null ad unit leaves offset at 0,
     * so the next index tries again.
     */
    private List<Object> getContentsWithAds(List<Object> aObjectList, int aPage) {
        TVNAd lAd = TVNAdsHelper.getInstance().getAdListForLayoutId(mLayoutInformationToAd);
        if (lAd != null && aObjectList != null) {
            if (aPage == PAGE_ONE) {
                offset = lAd.getOffset() - 1;
                adPosition = 0;
            }
            for (int i = 0; i < aObjectList.size(); i++) {
                if (offset == 0) {
                    String adUnitId = lAd.getAdUnitIdWithPos(adPosition);
                    if (adUnitId != null) {
                        aObjectList.add(i, new TVNAd(TVNAd.TVNAdType.TVNAdListBannerType, adUnitId));
                        offset = lAd.getRepeat();
                        adPosition++;
                    }
                } else {
                    offset = offset - 1;
                }
            }
        }

        return aObjectList;
    }

    /**
     * Returns the cached list when present. Otherwise it concatenates the items of pages "1", "2",
     * ... until a number is missing, so a page stored out of sequence stays hidden. A page without
     * items makes the whole result null, which getCount reports as zero rows.
     */
    private List<Object> getItemsMapLikeArray(Map<String,TVNContentPage> aPageMap, List<Object>aContents){

        if (aContents != null){
            return aContents;
        }

        List<Object> lArrayList = new ArrayList<Object>();
        int lpageNumber = 1;
        while(aPageMap.containsKey(""+lpageNumber))
        {
            TVNContentPage lContentpageForCurrentPageNumber = aPageMap.get(""+lpageNumber);
            if ( lContentpageForCurrentPageNumber != null && lContentpageForCurrentPageNumber.getItems() != null ){
                lArrayList.addAll( lContentpageForCurrentPageNumber.getItems()  );
            }else{
                return null;
            }
            lpageNumber++;
        }

        return lArrayList;

    }

    /**
     * True only for pages after the first, so getCount adds a spare row while more pages arrive
     * but not during the initial load.
     */
    protected boolean isPageLoading(){
        return mLoadingPage > PAGE_ONE;
    }

    /**
     * Skips the load while a refresh runs, while another page is in flight, after the end was
     * reached, or when the page is already stored.
     */
    private void loadPage(final int aPageNumber){
        if ( mRefreshInProgress || mLoadingPage != NO_PAGE_LOAD || mAllItemsLoaded || mPages.containsKey(""+aPageNumber) ){
            return;
        }

        // Set before the notifyDataSetChanged below, so that its call back into loadPage hits the
        // guard instead of starting a second request.
        mLoadingPage = aPageNumber;

        // Start and end are reported both as a local broadcast and to the optional listener.
        notifyStartPage(mLoadingPage, mServiceParams.get("topicId")) ;
        if ( mOnNotifyPageListener != null ){
            mOnNotifyPageListener.notifyStartPage(mLoadingPage, mServiceParams.get("topicId") );
        }

        Map<String, String> params = new HashMap<String, String>();
        params.putAll(mServiceParams);
        params.put("page", "" + aPageNumber);

        if(mShouldLoadKicker) {
            params.put("kicker", "kicker");
        }

        // A missing topicId makes getTopicId throw, and the load stops here without a request.
        String lTopicId = null;
        String lPageNumber = null;
        boolean lKickerAvailable = false;
        try {
            lTopicId = getTopicId(params);
            lPageNumber = getPageNumber(params);
            lKickerAvailable = existKicker(params);
        } catch (IllegalArgumentException e) {
            return;
        }

        TVNContentListRequest contentListRequest = new TVNContentListRequest(urgentRepository, kickerRepository, contentListRepository, digestRepository);

        contentListRequest.setTopicId(lTopicId);
        contentListRequest.setPageNumber(lPageNumber);
        contentListRequest.setKickerAvailable(lKickerAvailable);

        contentListRequest.setListener(new TVNContentListRequest.Listener() {
            @Override
            public void onResponse(TVNContentPage response) {
                if (mOnContentListServiceFinishedListener != null) {
                    mOnContentListServiceFinishedListener.contentLitServiceFinished(RESULT_OK, response);
                }
                notifyEndPage(aPageNumber, mServiceParams.get("topicId")) ;
                if ( mOnNotifyPageListener != null ){
                    mOnNotifyPageListener.notifyEndPage(aPageNumber, mServiceParams.get("topicId") );
                }

                //El load estaba en otra página!
                if ( mLoadingPage != aPageNumber ){
                    return;
                }

                // A non-empty page is deduplicated, given ads and stored, and it frees the slot
                // for the next page; the following notifyDataSetChanged drops the cached list so
                // getCount rebuilds it.
                if ( response != null && response.getItems() != null && response.getItems().size() != 0 ){
                    response.setItems(getContentsWithAds(removeDuplicateContent(response.getItems()), aPageNumber));
                    mLoadingPage = NO_PAGE_LOAD ;
                    mLastPageLoaded = aPageNumber;
                    mPages.put("" + aPageNumber, response);
                    notifyDataSetChanged();
                } else {
                    //Sin más contenidos: no se piden más páginas
                    mAllItemsLoaded = true;
                    mLoadingPage = NO_PAGE_LOAD;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                if (mOnContentListServiceFinishedListener != null) {
                    mOnContentListServiceFinishedListener.contentLitServiceFinished(RESULT_ERROR, null);
                }

                notifyEndPage(aPageNumber, mServiceParams.get("topicId")) ;
                if ( mOnNotifyPageListener != null ){
                    mOnNotifyPageListener.notifyEndPage(aPageNumber, mServiceParams.get("topicId") );
                }

                // A failed page also marks the list complete, so no further pages are requested
                // until a refresh.
                mLoadingPage = NO_PAGE_LOAD;
                mAllItemsLoaded = true;
                notifyDataSetChanged();
            }
        });

        // Refreshes the list right away so getCount can show the loading row.
        notifyDataSetChanged();

        contentListRequest.execute();

    }

    /**
     * Brings the paging state back to empty; mLastPageLoaded becomes one, so the next scroll asks
     * for page two.
     */
    private void resetAdapterContents() {
        mAllItemsLoaded = false;
        if ( mPages != null ){
            mPages.clear();
        }

        if ( mContents != null ){
            mContents.clear();
        }

        mLastPageLoaded = PAGE_ONE;
        mLoadingPage = NO_PAGE_LOAD;
    }

    /**
     * Refetches page one with the same params. Clearing mLoadingPage makes any page response still
     * in flight be ignored, and mRefreshInProgress blocks new page loads until the refresh
     * answers.
     */
    public void refreshAdapter(final OnRefreshFinshed aRefreshFinished) {
        mRefreshInProgress = true;
        mLoadingPage = NO_PAGE_LOAD;

        Map<String, String> params = new HashMap<String, String>();
        params.putAll(mServiceParams);
        params.put("page", "" + PAGE_ONE);

        if (mShouldLoadKicker) {
            params.put("kicker", "kicker");
        }

        updateContentListService(aRefreshFinished, params);
    }

    /**
     * The broadcast action and extras are read by receivers registered with LocalBroadcastManager;
     * the page is sent as text.
     */
    private void notifyStartPage(int aPage, String aTopicId) {
        Intent intent = new Intent("TVN_NOTIFICATION_STARTLOADCONTENTLISTPAGE");

        intent.putExtra("topicId", aTopicId);
        intent.putExtra("page", aPage + "");

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void notifyEndPage(int aPage, String aTopicId) {
        Intent intent = new Intent("TVN_NOTIFICATION_ENDLOADCONTENTLISTPAGE");

        intent.putExtra("topicId", aTopicId);
        intent.putExtra("page", aPage + "");

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void setServiceParams(Map<String, String> aServiceParams){
        mServiceParams = aServiceParams;
    }

    /**
     * Adds a kicker flag to every later request and makes every refresh rebuild the list, even
     * when its first item is unchanged.
     */
    public void shouldLoadKicker() {
        mShouldLoadKicker = true;
    }

    /**
     * Builds the key used to look up ad settings in TVNAdsHelper, joining layout and content id
     * with "#" when an id is given.
     */
    public void setLayoutInformation(String aLayoutInformation, String aContentId) {
        if (aContentId != null) {
            mLayoutInformationToAd = aLayoutInformation + "#" + aContentId;
        } else {
            mLayoutInformationToAd = aLayoutInformation;
        }
    }

    /**
     * Rebuilds the flattened list if the cache was dropped and adds one row while a later page
     * loads; e.g. 20 items with page three loading gives 21.
     */
    @Override public int getCount() {
        mContents = getItemsMapLikeArray(mPages, mContents);
        if ( mContents == null ){
            return 0;
        }else if(isPageLoading()){
            return mContents.size() + 1;
        }else{
            return mContents.size();
        }

    }

    @Override public Object getItem(int aPosition) {
        mContents = getItemsMapLikeArray(mPages, mContents);
        if (aPosition >= mContents.size()){
            return null;
        }else{
            return mContents.get(aPosition);
        }
    }

    @Override public long getItemId(int aPosition) {
        mContents = getItemsMapLikeArray(mPages, mContents);
        if( aPosition >= mContents.size() ){
            return 0;
        }else{
            return 0;
        }
    }

    /**
     * Only triggers paging: when the row is within three of the end, the page after the last
     * loaded one is requested. With a count of 20, position 18 triggers it and 17 does not.
     */
    @Override public View getView(final int aPosition, View aRecycledView, final ViewGroup aParentView) {
        if(aPosition + 3 > getCount()){
            loadPage(mLastPageLoaded + 1);
        }

        return null;
    }

    /**
     * Drops the cached list so it is rebuilt on next access, and starts page one when nothing is
     * held and the end has not been reached.
     */
    @Override public void notifyDataSetChanged() {
        mContents = null;
        if (!mAllItemsLoaded && mPages.size() == 0) {
            loadPage(PAGE_ONE);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Fetches a page with the given params for a refresh. When no kicker is wanted, a response
     * whose first content id matches the current page one is ignored. Otherwise all pages, ids and
     * ad spacing restart from this response, which is stored as page one.
     */
    public void updateContentListService(final OnRefreshFinshed aRefreshFinished, Map<String, String> aParams) {
        String lTopicdId;
        String lPageNumber;
        boolean lkickerAviable;

        try {
            lTopicdId = getTopicId(aParams);
            lPageNumber = getPageNumber(aParams);
            lkickerAviable = existKicker(aParams);
        } catch (IllegalArgumentException e) {
            return;
        }

        TVNContentListRequest lContentListRequest = new  TVNContentListRequest(urgentRepository, kickerRepository, contentListRepository, digestRepository);

        lContentListRequest.setTopicId(lTopicdId);
        lContentListRequest.setPageNumber(lPageNumber);
        lContentListRequest.setKickerAvailable(lkickerAviable);

        lContentListRequest.setListener(new TVNContentListRequest.Listener() {
            @Override
            public void onResponse(TVNContentPage response) {
                if (mOnContentListServiceFinishedListener != null){
                    mOnContentListServiceFinishedListener.contentLitServiceFinished(RESULT_OK, response);
                }

                if ( response == null ){
                    return;
                }

                mRefreshInProgress = false;
                if ( aRefreshFinished != null ){
                    aRefreshFinished.refreshFinshed();
                }

                if (!mShouldLoadKicker && isContentUpdate(response)) {
                    return;
                }

                resetAdapterContents();
                mPages.clear();
                // Clearing the id index first means contents from the old list may appear again on
                // the new page one.
                mContentIndex.clear();
                // Passing PAGE_ONE here restarts the ad offset and position.
                response.setItems(getContentsWithAds(removeDuplicateContent(response.getItems()), PAGE_ONE));
                mPages.put("1", response);
                notifyDataSetChanged();
            }

            @Override
            public void onError() {
                if (mOnContentListServiceFinishedListener != null) {
                    mOnContentListServiceFinishedListener.contentLitServiceFinished(RESULT_ERROR, null);
                }

                // On error the current pages stay as they were.
                mRefreshInProgress = false;
                if ( aRefreshFinished != null ){
                    aRefreshFinished.refreshFinshed();
                }
            }
        });

        lContentListRequest.execute();
    }

    /**
     * Devuelve false si no tenemos previamente datos o alguna lista está vacía; si no, true salvo que el primer
     * item actual y el primer item nuevo, sin contar anuncios, sean contenidos con distinto id.
     */
    private boolean isContentUpdate(TVNContentPage aNewPage) {
        if ( aNewPage == null ){
            return false;
        }

        TVNContentPage lPage = mPages.get("1");
        if ( lPage == null || aNewPage.getItems() == null || lPage.getItems() == null ){
            return false;
        }

        Object lFirstOld = getFirstNonAdItem(lPage.getItems());
        Object lFirstNew = getFirstNonAdItem(aNewPage.getItems());
        if ( lFirstOld == null || lFirstNew == null ){
            return false;
        }

        if ( lFirstOld instanceof  TVNContent && lFirstNew instanceof TVNContent ){
            TVNContent lContent1 = (TVNContent) lFirstOld;
            TVNContent lContent2 = (TVNContent) lFirstNew;
            if ( lContent1 != null && lContent2 != null ){
                return lContent1.getContentId().equals(lContent2.getContentId());
            }else{
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null when the list is empty or holds only ads.
     */
    private Object getFirstNonAdItem(List<Object> aItems) {
        for (Object lItem : aItems) {
            if (!(lItem instanceof TVNAd)) {
                return lItem;
            }
        }
        return null;
    }

    /**
     * A null params map surfaces as a NullPointerException from get and is rethrown as
     * IllegalArgumentException, which both callers catch to abort the request; a missing topicId
     * is rejected the same way.
     */
    private String getTopicId(Map<String, String> aParams)
            throws IllegalArgumentException {
        String topicId;
        try {
            topicId = aParams.get("topicId");
        } catch (NullPointerException | ClassCastException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }

        if (topicId == null) {
            throw new IllegalArgumentException(
                    "Topic Id can not be null. Please check the input params.");
        }

        return topicId;
    }

    /**
     * A missing page entry defaults to "1".
     */
    private String getPageNumber(Map<String, String> aParams)
            throws IllegalArgumentException {
        String pageNumber;
        try {
            pageNumber = aParams.get("page");
            if(pageNumber == null){
                pageNumber = "1";
            }
        } catch (NullPointerException | ClassCastException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }

        return pageNumber;
    }

    /**
     * Only the presence of the key counts; its value is ignored.
     */
    private boolean existKicker(Map<String, String> aParams) {
        return aParams.containsKey("kicker");
    }
}
