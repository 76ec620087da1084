/*
 * Elections source whose get always returns a Single failing with a bare Throwable, so subscribers
 * only ever take the error path.
 */
package com.welravex.infraestructure.elections;

import com.welravex.domain.board.BoardGroup;

import io.reactivex.Single;

import java.util.List;

public class ErrorElectionsRepository implements ElectionsRepository {

    @Override
    public Single<List<BoardGroup>> get() {
        return Single.error(new Throwable());
    }
}
