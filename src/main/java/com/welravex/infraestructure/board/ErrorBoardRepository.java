/*
 * Board source whose get always emits an error holding a bare Throwable with no message; nothing
 * is fetched.
 */
package com.welravex.infraestructure.board;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardRepository;

import io.reactivex.Single;

import java.util.List;

public class ErrorBoardRepository implements BoardRepository {
    @Override
    public Single<List<BoardGroup>> get() {
        return Single.error(new Throwable());
    }
}
