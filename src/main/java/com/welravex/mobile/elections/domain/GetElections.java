/*
 * Source of election items: an optional response delay and one Single yielding the list.
 */
package com.welravex.mobile.elections.domain;

import com.welravex.mobile.elections.ElectionsItem;

import io.reactivex.Single;

import java.util.List;

public interface GetElections {

    void setResponseDelay(long millis);
    Single<List<ElectionsItem>> execute();
}
