/*
 * Relays page numbers through one shared PublishSubject. sendEvent pushes a number, and
 * subscribers from getEvents receive only numbers sent after they subscribed.
 */
package com.welravex.mobile.contentdetail;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PageWasChangedPublishSubject {

    private static PageWasChangedPublishSubject instance;
    private PublishSubject<Integer> subject;

    public PageWasChangedPublishSubject() {
        subject = PublishSubject.create();
    }

    /**
     * Creates the shared instance on the first call; later calls return that same instance.
     */
    public static PageWasChangedPublishSubject getInstance() {
        if (instance == null) {
            instance = new PageWasChangedPublishSubject();
        }

        return instance;
    }

    public void sendEvent(Integer page) {
        subject.onNext(page);
    }

    public Observable<Integer> getEvents() {
        return subject;
    }
}
