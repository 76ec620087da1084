/*
 * Lazily created single bus for a remove-pass-promo request. Each event is the constant true, so
 * subscribers react only to its arrival, and late subscribers miss earlier events.
 */
package com.welravex.mobile.homelist;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RemoveTvnPassCellWasClicked {
    private static RemoveTvnPassCellWasClicked instance;

    public static RemoveTvnPassCellWasClicked getInstance() {
        if (instance == null) {
            instance = new RemoveTvnPassCellWasClicked();
        }

        return instance;
    }

    private PublishSubject<Boolean> subject = PublishSubject.create();

    public void sendEvent() {
        subject.onNext(true);
    }

    public Observable<Boolean> getEvents() {
        return subject;
    }
}
