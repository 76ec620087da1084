/*
 * Provides GetHome by pulling a BoardRepository from its provider and passing it to
 * RepositoryModule.providesGetHome, with a null check on the result. The component backs that
 * provider with a factory that calls the module on every get(), so each GetHome here also gets a
 * repository built for it.
 */
package com.welravex.support.di;

import com.welravex.domain.board.BoardRepository;
import com.welravex.mobile.homelist.GetHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesGetHomeFactory implements Factory<GetHome> {
  private final RepositoryModule module;

  private final Provider<BoardRepository> boardRepositoryProvider;

  public RepositoryModule_ProvidesGetHomeFactory(
      RepositoryModule module, Provider<BoardRepository> boardRepositoryProvider) {
    this.module = module;
    this.boardRepositoryProvider = boardRepositoryProvider;
  }

  @Override
  public GetHome get() {
    return Preconditions.checkNotNull(
        module.providesGetHome(boardRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetHome> create(
      RepositoryModule module, Provider<BoardRepository> boardRepositoryProvider) {
    return new RepositoryModule_ProvidesGetHomeFactory(module, boardRepositoryProvider);
  }

  /** Proxies {@link RepositoryModule#providesGetHome(BoardRepository)}. */
  public static GetHome proxyProvidesGetHome(
      RepositoryModule instance, BoardRepository boardRepository) {
    // Uses the repository exactly as given, with no provider lookup and no null check.
    return instance.providesGetHome(boardRepository);
  }
}
