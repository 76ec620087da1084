/*
 * Turns RemoteConfigModule.provideBoardPresenter into a Provider: each get() first pulls a GetHome
 * and a promo position from their providers, passes them to the module, and rejects a null result.
 * The static create is what the component uses, while the proxy calls the module directly with
 * arguments the caller already holds, bypassing the providers and the null check.
 */
package com.welravex.support.di;

import com.welravex.mobile.homelist.BoardPresenter;
import com.welravex.mobile.homelist.GetHome;
import com.welravex.mobile.homelist.GetTvnPassPromoPosition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigModule_ProvideBoardPresenterFactory
    implements Factory<BoardPresenter> {
  private final RemoteConfigModule module;

  private final Provider<GetHome> getHomeProvider;

  private final Provider<GetTvnPassPromoPosition> getTvnPassPromoPositionProvider;

  public RemoteConfigModule_ProvideBoardPresenterFactory(
      RemoteConfigModule module,
      Provider<GetHome> getHomeProvider,
      Provider<GetTvnPassPromoPosition> getTvnPassPromoPositionProvider) {
    this.module = module;
    this.getHomeProvider = getHomeProvider;
    this.getTvnPassPromoPositionProvider = getTvnPassPromoPositionProvider;
  }

  @Override
  public BoardPresenter get() {
    // Arguments are fetched in parameter order, GetHome before the promo position, and a null from
    // the module throws NullPointerException with the message below instead of reaching the board
    // screen.
    return Preconditions.checkNotNull(
        module.provideBoardPresenter(
            getHomeProvider.get(), getTvnPassPromoPositionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoardPresenter> create(
      RemoteConfigModule module,
      Provider<GetHome> getHomeProvider,
      Provider<GetTvnPassPromoPosition> getTvnPassPromoPositionProvider) {
    return new RemoteConfigModule_ProvideBoardPresenterFactory(
        module, getHomeProvider, getTvnPassPromoPositionProvider);
  }

  /** Proxies {@link RemoteConfigModule#provideBoardPresenter(GetHome, GetTvnPassPromoPosition)}. */
  public static BoardPresenter proxyProvideBoardPresenter(
      RemoteConfigModule instance, GetHome getHome, GetTvnPassPromoPosition getTvnPassPromoPosition) {
    return instance.provideBoardPresenter(getHome, getTvnPassPromoPosition);
  }
}
