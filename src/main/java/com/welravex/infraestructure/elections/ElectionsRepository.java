/*
 * Source of the board groups shown for elections, delivered as a single asynchronous result.
 */
package com.welravex.infraestructure.elections;

import com.welravex.domain.board.BoardGroup;

import io.reactivex.Single;

import java.util.List;

public interface ElectionsRepository {

    Single<List<BoardGroup>> get();
}
