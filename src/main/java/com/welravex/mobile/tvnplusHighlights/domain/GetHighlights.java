/*
 * Contract for use cases that produce the highlight rows as a Single, together with a response
 * delay in milliseconds that an implementation may honour or ignore.
 */
package com.welravex.mobile.tvnplusHighlights.domain;

import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import io.reactivex.Single;

import java.util.List;

public interface GetHighlights {
    Single<List<HighlightItem>> execute();

    void setResponseDelay(long millis);
}
