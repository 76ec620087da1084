/*
 * Holds one static BehaviorSubject of pager-enabled flags. Each new subscriber gets the latest
 * flag first, and nothing until one has been emitted.
 */
package com.welravex.mobile.contentdetail;

import io.reactivex.subjects.BehaviorSubject;

public class ContentViewPagerStatusManager {

    private static BehaviorSubject<Boolean> pagerEnableStatus = BehaviorSubject.create();

    public static BehaviorSubject<Boolean> getPagerEnableStatus() {
        return pagerEnableStatus;
    }
}
