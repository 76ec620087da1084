/*
 * Dagger members injector that sets BoardFragment's boardPresenter from a Provider. Each injection
 * calls get(), so the provider's scope decides whether pages share one presenter. injectMembers
 * throws NullPointerException for a null fragment.
 */
package com.welravex.mobile.homelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardFragment_MembersInjector implements MembersInjector<BoardFragment> {
  private final Provider<BoardPresenter> boardPresenterProvider;

  public BoardFragment_MembersInjector(Provider<BoardPresenter> boardPresenterProvider) {
    this.boardPresenterProvider = boardPresenterProvider;
  }

  public static MembersInjector<BoardFragment> create(
      Provider<BoardPresenter> boardPresenterProvider) {
    return new BoardFragment_MembersInjector(boardPresenterProvider);
  }

  @Override
  public void injectMembers(BoardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.boardPresenter = boardPresenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but skips the null check.
   */
  public static void injectBoardPresenter(
      BoardFragment instance, Provider<BoardPresenter> boardPresenterProvider) {
    instance.boardPresenter = boardPresenterProvider.get();
  }
}
