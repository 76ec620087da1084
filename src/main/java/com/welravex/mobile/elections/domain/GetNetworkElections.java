/*
 * Election source backed by the repository: on success, its Single of BoardGroup lists is mapped
 * through ElectionsMapper into view items.
 */
package com.welravex.mobile.elections.domain;

import com.welravex.domain.board.BoardGroup;
import com.welravex.infraestructure.elections.ElectionsRepository;
import com.welravex.mobile.elections.ElectionsItem;
import com.welravex.mobile.elections.ElectionsMapper;

import io.reactivex.Single;

import java.util.List;

public class GetNetworkElections implements GetElections {

    private ElectionsMapper mapper;
    private ElectionsRepository repository;

    public GetNetworkElections(ElectionsMapper mapper, ElectionsRepository repository) {
        this.mapper = mapper;
        this.repository = repository;
    }

    public Single<List<ElectionsItem>> execute() {
        // A repository error skips the map and reaches the subscriber unchanged; an exception
        // thrown by the mapper becomes an error of the returned Single.
        return repository.get().map(networkModel -> toViewModel(networkModel));
    }

    private List<ElectionsItem> toViewModel(List<BoardGroup> items) {
        return mapper.map(items);
    }

    @Override
    public void setResponseDelay(long millis) {

    }
}
