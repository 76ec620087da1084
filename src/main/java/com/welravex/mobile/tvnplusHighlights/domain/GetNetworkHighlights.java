/*
 * Loads sliders from a HighlightsRepository and turns them into highlight rows with a
 * HighlightsMapper. The mapping step is chained onto the repository's Single, and the response
 * delay setting has no effect.
 */
package com.welravex.mobile.tvnplusHighlights.domain;

import com.welravex.mobile.tvnplusHighlights.HighlightsMapper;
import com.welravex.mobile.tvnplusHighlights.infraestructure.HighlightsRepository;
import com.welravex.mobile.tvnplusHighlights.infraestructure.Slider;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import io.reactivex.Single;

import java.util.List;

public class GetNetworkHighlights implements GetHighlights {
    private HighlightsRepository repository;
    private HighlightsMapper mapper;

    public GetNetworkHighlights(HighlightsRepository repository, HighlightsMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public Single<List<HighlightItem>> execute() {
        // The mapper runs only when the repository's Single emits a list, and a repository error
        // reaches the subscriber without any mapping.
        return repository.get().map(this::toHighlightsItems);
    }

    @Override
    public void setResponseDelay(long millis) {
        // Network responses are never artificially delayed.
    }

    private List<HighlightItem> toHighlightsItems(List<Slider> sliders) {
        return mapper.map(sliders);
    }
}
