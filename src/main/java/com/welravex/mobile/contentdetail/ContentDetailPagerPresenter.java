/*
 * Drives the content-detail pager screen. loadContents either fetches one content by id or fetches
 * the listing page that should hold it, then grows the list one page at a time to the left or
 * right on request. bind must come before loadContents because every callback writes to the
 * screen, and the stored command is read again by each later page load. currentLeft and
 * currentRight hold the lowest and highest page numbers loaded, and become -1 once that side ends
 * or fails. The presenter also sets up the toolbar, sharing and the read-later toggle for a given
 * content.
 */
package com.welravex.mobile.contentdetail;

import android.content.Context;
import android.util.Log;

import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentdetail.model.GetContent;
import com.welravex.mobile.contentdetail.model.GetContentList;
import com.welravex.mobile.helpers.TVNAdsHelper;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.support.tracking.ContentInfo;
import com.welravex.support.tracking.TrackingManager;

import java.util.Collections;
import java.util.List;

class ContentDetailPagerPresenter {

    private ContentDetailPagerScreen screen;
    private GetContentList getContentList;
    private GetContent getContent;

    private Command command;
    /**
     * Sentinel for a side that was never started or has ended; page loads on that side return at
     * once while it holds.
     */
    private final int notAPage = -1;

    private int currentRight = notAPage;
    private int currentLeft = notAPage;

    /**
     * Shared by both sides, so a pending left request blocks a right request until its callback
     * clears the flag; loadFirstPage does not use it.
     */
    private boolean isLoadingAPage = false;

    private ContentDetailPagerPresenter(GetContentList getContentList, GetContent getContent) {
        this.getContentList = getContentList;
        this.getContent = getContent;
    }

    static ContentDetailPagerPresenter create(GetContentList getContentList, GetContent getContent) {
        return new ContentDetailPagerPresenter(getContentList, getContent);
    }

    void bind(ContentDetailPagerScreen screen) {
        this.screen = screen;
    }

    void loadContents(Command command) {
        this.command = command;

        // With no page info only the single content is shown; with page info the listing page is
        // fetched and the content located in it.
        if (command.getPage() == null) {

            loadContent();
        } else {
            loadFirstPage();
        }

        trackScreen(command);
    }

    private void trackScreen(Command command) {
        TVNAnalyticsTrackerManager.getTracker().trackScreen(command.getLayoutId());
    }

    private void loadContent() {
        getContent.execute(command.getContentId(), new GetContent.OnSuccess() {
            @Override
            public void onSuccess(TVNContent content) {
                // The pager gets a one-item list, so position 0 is the content itself.
                screen.updateContents(0, Collections.singletonList(content));
                showAds();
            }
        }, new GetContent.OnError() {
            @Override
            public void onError(Exception ex) {
                screen.showError("No se puede acceder al contenido");
            }
        });
    }

    private void loadFirstPage() {
        screen.showLoading();

        final String topicId = command.getPage().getTopicId();
        final String page = command.getPage().getPage();
        getContentList.execute(topicId, page, new GetContentList.OnSuccess() {
            @Override
            public void onSuccess(List<TVNContent> contents) {

                // Ids are compared ignoring case, and the first match wins.
                int indexOfContent = getIndexForContentIdInto(command.getContentId(), contents);
                // If the content is not on that page, it is fetched alone; both bounds stay -1, so
                // no side paging can start afterwards.
                if (indexOfContent == -1) {
                    loadContent();
                } else {
                    // The page string must be numeric, or parseInt throws inside this callback.
                    // Both bounds start on the same page: for page "3", the next right load asks
                    // for 4 and the next left load for 2.
                    currentLeft = Integer.parseInt(page);
                    currentRight = Integer.parseInt(page);
                    screen.updateContents(indexOfContent, contents);

                    boolean isFirstIndex = indexOfContent == 0;
                    boolean isLastIndex = indexOfContent == contents.size() - 1;
                    boolean isPageOneOrLess = Integer.parseInt(page) <= 1;

                    // A neighbour page is loaded only when the content sits at an edge. With a
                    // one-item list on page 3 both tests hold, but only the previous page loads
                    // because of the else.
                    if (isFirstIndex && !isPageOneOrLess) {
                        loadPreviousPage();
                    } else if (isLastIndex) {
                        loadNextPage();
                    }

                    showAds();
                }
            }
        }, new GetContentList.OnError() {
            @Override
            public void onError(Exception ex) {
                // A failed listing falls back to fetching the content by id.
                loadContent();
            }
        });
    }

    private void showAds() {
        String layoutId = command.getLayoutId();
        List<TVNAd> ads = TVNAdsHelper.getInstance().getAdsForLayoutId(layoutId);
        // A null or empty ad list leaves the screen without ads.
        if (ads != null && ads.size() > 0) {
            screen.showAds(ads);
        }
    }

    /**
     * Returns the index of the first matching content, or -1 if none match.
     */
    private int getIndexForContentIdInto(String targetContentId, List<TVNContent> contents) {
        for (int i = 0; i < contents.size(); i++) {
            TVNContent content = contents.get(i);
            if (content.getContentId().equalsIgnoreCase(targetContentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests the page after currentRight. It returns without doing anything if any page request
     * is pending or the right side has ended.
     */
    void loadNextPage() {
        if (isLoadingAPage) {
            return;
        }

        if (currentRight == notAPage) {
            return;
        }

        isLoadingAPage = true;

        String topicId = command.getPage().getTopicId();

        // The bound is advanced before the request is sent, so it already names the requested
        // page. An empty result or an error then ends right paging for good.
        String targetPage = String.valueOf(++currentRight);
        getContentList.execute(topicId, targetPage, new GetContentList.OnSuccess() {
            @Override
            public void onSuccess(List<TVNContent> contents) {
                isLoadingAPage = false;
                if (contents.size() == 0) {

                    currentRight = notAPage;

                } else {
                    screen.appendRightContents(contents);
                }
            }
        }, new GetContentList.OnError() {
            @Override
            public void onError(Exception ex) {
                isLoadingAPage = false;
                currentRight = notAPage;
            }
        });
    }

    /**
     * Mirror of loadNextPage for the left side, using currentLeft and appendLeftContents.
     */
    void loadPreviousPage() {
        if (isLoadingAPage) {
            return;
        }

        if (currentLeft == notAPage) {
            return;
        }

        isLoadingAPage = true;

        String topicId = command.getPage().getTopicId();

        // The bound is lowered before the request is sent. An empty result or an error sets it to
        // -1 and stops left paging.
        String targetPage = String.valueOf(--currentLeft);
        getContentList.execute(topicId, targetPage, new GetContentList.OnSuccess() {
            @Override
            public void onSuccess(List<TVNContent> contents) {
                isLoadingAPage = false;
                if (contents.size() == 0) {

                    currentLeft = notAPage;

                } else {
                    screen.appendLeftContents(contents);
                }
            }
        }, new GetContentList.OnError() {
            @Override
            public void onError(Exception ex) {
                isLoadingAPage = false;
                currentLeft = notAPage;
            }
        });
    }

    /**
     * Toolbar options show only for non-null content that has a share URL. Tracking runs for every
     * non-null content.
     */
    void configureForContent(TVNContent content) {
        if (content == null) {
            screen.hideToolbarOptions();
            return;
        }

        if (content.getShareUrl() == null) {
            screen.hideToolbarOptions();
        } else {
            screen.showToolbarOptions();
        }

        screen.trackContent(content);
    }

    /**
     * Builds the share payload from the content's id, title and share URL, then hands it to the
     * screen.
     */
    void shareContent(TVNContent content) {
        if (content == null) {
            Log.d("ShareContent", "It is not posible to share content due to the content value is null.");

            return;
        }

        // prepare for social sharing
        TVNSocial social = new TVNSocial();
        social.setContentId(content.getContentId());
        social.setText(content.getTitle());
        social.setUrl(content.getShareUrl());

        // share...
        screen.share(social);

    }

    /**
     * Toggles the read-later state. A saved content is tracked as un-read-later, deleted and
     * confirmed as removed; otherwise it is tracked, saved and confirmed as added. Tracking runs
     * before the change is stored.
     */
    void readLater(TVNContent content, Context context) {
        if (content == null || context == null) {
            Log.d("ReadLater", "It is not posible to mark the content as Read Later due to the content value is null.");

            return;
        }

        TVNReadLaterPersistenceManager readLaterPersistenceManager =
                TVNReadLaterPersistenceManager.getInstance();

        if (readLaterPersistenceManager.isSavedInReadLaterList(content, context)) {
            TrackingManager.getInstance().unReadLater(ContentInfo.fromContent(content));

            readLaterPersistenceManager.deleteFromReadLaterNewsWithBroadcast(content, context);
            screen.showDeleteFromReadLaterMessage();
        } else {
            TrackingManager.getInstance().readLater(ContentInfo.fromContent(content));

            readLaterPersistenceManager.saveInReadLaterNewsWithBroadcast(content, context);
            screen.showAddToReadLaterMessage();
        }
    }

    /**
     * Passes its arguments straight through, with no null check of its own.
     */
    boolean isSavedThisContentForReadLater(TVNContent content, Context context) {
        return TVNReadLaterPersistenceManager.getInstance().isSavedInReadLaterList(content, context);
    }
}
