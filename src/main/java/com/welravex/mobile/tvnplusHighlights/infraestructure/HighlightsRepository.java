/*
 * Supplies the slider list as a single asynchronous result or error.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure;

import io.reactivex.Single;

import java.util.List;

public interface HighlightsRepository {
    Single<List<Slider>> get();
}
