/*
 * Loads the home screen's data by starting three independent reactive fetches at once: the content
 * list for the home topic, the kicker and the urgent item. Each fetch subscribes to its repository
 * call on the IO scheduler and maps the entity to its view model before switching to the Android
 * main thread. Only a failure of the content list reaches the listener, through onError; the
 * mapped results go to empty success handlers.
 */
package com.welravex.mobile.home;

import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.domain.contentList.ContentListRepository;
import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;
import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;
import com.welravex.mobile.contentlist.ContentListMapper;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.kicker.KickerMapper;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.urgent.UrgentListItem;
import com.welravex.mobile.urgent.UrgentMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetHome {

    /**
     * Used both as the argument of the content-list fetch and as the topic handed to
     * ContentListMapper.
     */
    private static final String HOME_TOPIC_ID = "1000000";

    private final UrgentRepository urgentService;
    private final KickerRepository kickerService;
    private final ContentListRepository contentListService;

    private Listener listener;
    /**
     * Kept as a field because toContentListViewModel runs later inside the stream and receives
     * only the entity.
     */
    private String page;

    public GetHome(
            UrgentRepository urgentService,
            KickerRepository kickerService,
            ContentListRepository contentListService) {
        this.urgentService = urgentService;
        this.kickerService = kickerService;
        this.contentListService = contentListService;
    }

    public void execute(String page, Listener listener) {
        this.listener = listener;
        // Both fields are set before any fetch starts, since the error callback and the mapper
        // read them.
        this.page = page;
        // The three launches are not chained, so they can complete in any order.
        launchContentList(HOME_TOPIC_ID, page);
        launchKicker();
        launchUrgent();
    }

    private void launchContentList(String homeTopicId, String page) {
        contentListService.getContentList(homeTopicId, page)
                .map(this::toContentListViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                }, e -> {
                    // Runs for any error in the chain, including one thrown by the mapper, and is
                    // delivered on the main thread.
                    listener.onError();
                });
    }

    private TVNContentPage toContentListViewModel(ContentListEntity itemListEntity) {
        return new ContentListMapper().map(itemListEntity, HOME_TOPIC_ID, this.page);
    }

    private void launchKicker() {
        kickerService.getKicker()
                .map(this::toKickerViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                }, e -> {
                });
    }

    private TVNKicker toKickerViewModel(KickerEntity kickerEntity) {
        return new KickerMapper().map(kickerEntity);
    }

    private void launchUrgent() {
        urgentService.getUrgent()
                .map(this::toUrgentViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                }, e -> {
                });
    }

    private UrgentListItem toUrgentViewModel(UrgentEntity urgentItem) {
        return new UrgentMapper().map(urgentItem);
    }


    public interface Listener {

        void onResponse(TVNContentPage itemListEntity);

        void onError();

    }
}
