/*
 * Wraps RemoteConfigModule.provideTvnPassPromoPosition as a Provider with no inputs of its own:
 * get() calls the module each time and fails fast on a null return, while the proxy calls the
 * module without that check.
 */
package com.welravex.support.di;

import com.welravex.mobile.homelist.GetTvnPassPromoPosition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigModule_ProvideTvnPassPromoPositionFactory
    implements Factory<GetTvnPassPromoPosition> {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvideTvnPassPromoPositionFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public GetTvnPassPromoPosition get() {
    return Preconditions.checkNotNull(
        module.provideTvnPassPromoPosition(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetTvnPassPromoPosition> create(RemoteConfigModule module) {
    return new RemoteConfigModule_ProvideTvnPassPromoPositionFactory(module);
  }

  /**
   * Proxies {@link RemoteConfigModule#provideTvnPassPromoPosition()}.
   */
  public static GetTvnPassPromoPosition proxyProvideTvnPassPromoPosition(
      RemoteConfigModule instance) {
    // Unlike get(), this passes a null from the module straight back to the caller.
    return instance.provideTvnPassPromoPosition();
  }
}
