/*
 * Election source that always fails: each subscription waits the configured delay, if it is
 * positive, then signals an error carrying an empty Throwable.
 */
package com.welravex.mobile.elections.domain;

import com.welravex.mobile.elections.ElectionsItem;

import io.reactivex.Single;

import java.util.List;

public class GetErrorElections implements GetElections {

    private long millis;

    @Override
    public Single<List<ElectionsItem>> execute() {
        return Single.create(emitter -> {
            if (millis > 0) {
                // Sleeps on the subscribing thread, so the delay blocks whichever scheduler runs
                // the subscription.
                addDelay(millis);
            }
            emitter.onError(new Throwable());
        });
    }

    public void setResponseDelay(long millis) {
        this.millis = millis;
    }

    private void addDelay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {

        }
    }

}
