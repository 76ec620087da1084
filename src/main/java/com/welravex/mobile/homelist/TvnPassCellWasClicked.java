/*
 * Same single-instance bus shape for pass promo clicks. Each emitted value is always true, and
 * only subscribers present at send time receive it.
 */
package com.welravex.mobile.homelist;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class TvnPassCellWasClicked {
    private static TvnPassCellWasClicked instance;

    public static TvnPassCellWasClicked getInstance() {
        if (instance == null) {
            instance = new TvnPassCellWasClicked();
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
