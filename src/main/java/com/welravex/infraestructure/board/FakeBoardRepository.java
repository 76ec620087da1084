/*
 * Board source whose get wraps the list given at construction in Single.just, so every subscriber
 * receives that same list instance and no error.
 */
package com.welravex.infraestructure.board;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardRepository;

import io.reactivex.Single;

import java.util.List;

public class FakeBoardRepository implements BoardRepository {

    private List<BoardGroup> board;

    public FakeBoardRepository(List<BoardGroup> board) {
        this.board = board;
    }

    @Override
    public Single<List<BoardGroup>> get() {
        return Single.just(board);
    }
}
