/*
 * Fetches the board from the repository and maps it through BoardMapper inside the Single. An
 * exception from mapping, such as an empty board, reaches subscribers as an error instead of a
 * value.
 */
package com.welravex.mobile.homelist;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardRepository;
import com.welravex.mobile.homelist.cells.HomeListItem;

import io.reactivex.Single;

import java.util.List;

public class GetHome {

    private BoardRepository repository;

    public GetHome(BoardRepository repository) {
        this.repository = repository;
    }

    public Single<List<HomeListItem>> execute() {
        return repository.get()
                .map(this::toViewModel);
    }

    private List<HomeListItem> toViewModel(List<BoardGroup> groups) {
        return new BoardMapper(groups).toViewModel();
    }

}
