/*
 * Process-wide click bus: a lazily created single instance wraps a PublishSubject. Each sent click
 * reaches only current subscribers; clicks sent before subscribing are not replayed.
 */
package com.welravex.mobile.homelist;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class HomeListCellWasClicked {
    private static HomeListCellWasClicked instance;

    public static HomeListCellWasClicked getInstance() {
        if (instance == null) {
            instance = new HomeListCellWasClicked();
        }

        return instance;
    }

    private PublishSubject<CellWasClicked> subject = PublishSubject.create();

    public void sendEvent(CellWasClicked clicked) {
        subject.onNext(clicked);
    }

    public Observable<CellWasClicked> getEvents() {
        return subject;
    }
}
