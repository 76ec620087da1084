/*
 * A GetHighlights whose Single never emits data: on subscription it sleeps for the configured
 * delay, if it is positive, and then signals an error with a bare Throwable.
 */
package com.welravex.mobile.tvnplusHighlights.domain;

import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import io.reactivex.Single;

import java.util.List;

public class GetErrorHighlights implements GetHighlights {

    private long millis;

    @Override
    public Single<List<HighlightItem>> execute() {
        return Single.create(emitter -> {
            if (millis > 0) {
                addDelay(millis);
            }
            emitter.onError(new Throwable());
        });
    }

    @Override
    public void setResponseDelay(long millis) {
        this.millis = millis;
    }

    private void addDelay(long millis) {
        try {
            // An interrupt ends the sleep early and is swallowed, so the error still follows.
            Thread.sleep(millis);
        } catch (InterruptedException ignore) {
        }
    }
}
