/*
 * Assembles one page of a topic feed from up to three reactive repository calls and reports it
 * through a Listener. execute requires topicId and pageNumber. The reserved digest topic goes to
 * the digest repository, and its mapped page goes straight to the listener. Any other topic loads
 * the content list. When kicker is enabled and the page is "1", kicker and urgent are fetched as
 * well. Each of these results is serialised with Gson and passed to done, which counts arrivals
 * and builds the TVNContentPage with TVNContentListBuilder once the expected count is reached.
 * Work runs on the io scheduler and callbacks land on the Android main thread, so done's fields
 * are touched from one thread.
 */
package com.welravex.mobile.comunications;

import com.google.gson.Gson;
import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.domain.contentList.ContentListRepository;
import com.welravex.domain.digest.DigestEntity;
import com.welravex.domain.digest.DigestRepository;
import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;
import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;
import com.welravex.mobile.builder.TVNContentListBuilder;
import com.welravex.mobile.contentlist.ContentListMapper;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.digest.DigestMapper;
import com.welravex.mobile.kicker.KickerMapper;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.urgent.UrgentListItem;
import com.welravex.mobile.urgent.UrgentMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TVNContentListRequest {
    public interface Listener {
        void onResponse(TVNContentPage response);
        void onError();
    }

    private final UrgentRepository urgentService;
    private final KickerRepository kickerService;
    private final ContentListRepository contentListService;
    private final DigestRepository digestRepository;
    private String topicId;
    private String pageNumber;
    /**
     * Together with pageNumber "1", this decides whether kicker and urgent are fetched (see
     * shouldLoad).
     */
    private boolean isKickerAvailable = false;
    private Listener listener;

    /**
     * Gson JSON strings held until done has the expected count. A kicker or urgent entry stays
     * null when its call fails.
     */
    private String contentListResponse = null;
    private String kickerResponse = null;
    private String urgentResponse = null;

    /**
     * Number of results received by done. Reaching 3, or 1 when shouldLoad is false, triggers the
     * build. Nothing in this class resets it.
     */
    private int count = 0;

    public TVNContentListRequest(UrgentRepository urgentService, KickerRepository kickerService, ContentListRepository listRepository, DigestRepository digestRepository) {
        this.urgentService = urgentService;
        this.kickerService = kickerService;
        this.contentListService = listRepository;
        this.digestRepository = digestRepository;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setKickerAvailable(boolean kickerAvailable) {
        isKickerAvailable = kickerAvailable;
    }

    /**
     * Must be set before execute, because every callback calls it without a null check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void execute() {
        // Both values are required: the mappers read them, and shouldLoad calls equalsIgnoreCase
        // on pageNumber.
        if (topicId == null || pageNumber == null) {
            throw new IllegalArgumentException("You must specify a topicId and a pageNumber");
        }
        if(isDigestRequest(topicId)) {
            launchDigest(pageNumber);
        } else {
            launchContentList(topicId, pageNumber);
        }
        // Kicker and urgent run alongside the main request. Their order of arrival does not
        // matter, because done stores each result by its type.
        if (shouldLoad()) {
            launchKicker();
            launchUrgent();
        }
    }

    // The digest feed is requested through a reserved topic id
    private boolean isDigestRequest(final String value) {
        return "999999999997".equals(value);
    }

    private void launchDigest(final String pageNumber) {
        // Both success and error go straight to the listener and bypass done and its counter.
        digestRepository.getDigest(pageNumber)
            .map(this::toDigestViewModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(page -> listener.onResponse(page), e -> listener.onError());
    }

    private TVNContentPage toDigestViewModel(final DigestEntity entity) {
        return new DigestMapper().map(entity, topicId, pageNumber);
    }

    private void launchContentList(final String topicId, final String pageNumber) {
        // A failure of the main list reports onError at once and is not counted in done.
        contentListService.getContentList(topicId, pageNumber)
                .map(this::toContentListViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> done(new Gson().toJson(page), TVNContentListBuilder.CONTENTLIST), throwable -> listener.onError());
    }

    private TVNContentPage toContentListViewModel(final ContentListEntity entity) {
        return new ContentListMapper().map(entity, topicId, pageNumber);
    }

    private void launchKicker() {
        // A kicker failure still calls done with null, so the counter advances and the page can be
        // built without a kicker.
        kickerService.getKicker()
                .map(this::toKickerViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(kicker -> done(new Gson().toJson(kicker), TVNContentListBuilder.KICKER), throwable -> done(null, TVNContentListBuilder.KICKER));

    }

    private TVNKicker toKickerViewModel(final KickerEntity entity) {
        return new KickerMapper().map(entity);
    }

    private void launchUrgent() {
        // Like the kicker call, an urgent failure passes null to done so the count still reaches
        // its target.
        urgentService.getUrgent()
            .map(this::toUrgentViewModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(item -> done(new Gson().toJson(item), TVNContentListBuilder.URGENT), throwable -> done(null, TVNContentListBuilder.URGENT));
    }

    private UrgentListItem toUrgentViewModel(final UrgentEntity entity) {
        return new UrgentMapper().map(entity);
    }

    private void done(String response, String type) {
        // Any type other than CONTENTLIST or URGENT is stored as the kicker response; kicker
        // results are the only other calls made here.
        if (type.equalsIgnoreCase(TVNContentListBuilder.CONTENTLIST)) {
            contentListResponse = response;
            count++;
        } else if (type.equalsIgnoreCase(TVNContentListBuilder.URGENT)){
            urgentResponse = response;
            count++;
        } else {
            kickerResponse = response;
            count++;
        }

        if (shouldLoad()) {
            // Example: on page "1" with kicker enabled, the list arrives (count 1), then urgent
            // (count 2), then kicker fails with null (count 3). The page is then built with a null
            // kicker.
            if (count == 3) {
                TVNContentListBuilder builder = new TVNContentListBuilder();
                builder.appendDataWithType(contentListResponse, TVNContentListBuilder.CONTENTLIST);
                builder.appendDataWithType(kickerResponse, TVNContentListBuilder.KICKER);
                builder.appendDataWithType(urgentResponse, TVNContentListBuilder.URGENT);

                // The builder's IllegalArgumentException is turned into onError, so the listener
                // gets exactly one of its two callbacks for the build.
                try {
                    TVNContentPage result = builder.build();
                    listener.onResponse(result);
                } catch (IllegalArgumentException e) {
                    listener.onError();
                }

            }
        }
        // Without kicker loading, only the content list reaches done, so the first arrival
        // triggers the build. kickerResponse is still null here and is appended anyway.
        if (!shouldLoad()) {
            if (count == 1) {
                TVNContentListBuilder builder = new TVNContentListBuilder();
                builder.appendDataWithType(contentListResponse, TVNContentListBuilder.CONTENTLIST);
                builder.appendDataWithType(kickerResponse, TVNContentListBuilder.KICKER);

                try {
                    TVNContentPage result = builder.build();
                    listener.onResponse(result);
                } catch (IllegalArgumentException e) {
                    listener.onError();
                }

            }
        }
    }

    private boolean shouldLoad() {
        // The comparison is textual, not numeric. Example: kicker enabled with pageNumber "01"
        // returns false, so kicker and urgent are not fetched.
        return isKickerAvailable && pageNumber.equalsIgnoreCase("1");
    }
}
