/*
 * Supplies the board as a list of groups, emitted once through an RxJava Single.
 */
package com.welravex.domain.board;

import io.reactivex.Single;

import java.util.List;

public interface BoardRepository {
    Single<List<BoardGroup>> get();
}
