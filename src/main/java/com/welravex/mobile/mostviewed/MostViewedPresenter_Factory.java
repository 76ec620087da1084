/*
 * Dagger factory that builds a MostViewedPresenter, passing it a GetMostViewed taken from the
 * injected provider.
 */
package com.welravex.mobile.mostviewed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MostViewedPresenter_Factory implements Factory<MostViewedPresenter> {
  private final Provider<GetMostViewed> getMostViewedNewsProvider;

  public MostViewedPresenter_Factory(Provider<GetMostViewed> getMostViewedNewsProvider) {
    this.getMostViewedNewsProvider = getMostViewedNewsProvider;
  }

  @Override
  public MostViewedPresenter get() {
    // The provider is asked again on every get call, so its scoping decides whether presenters
    // share one GetMostViewed.
    return new MostViewedPresenter(getMostViewedNewsProvider.get());
  }

  public static Factory<MostViewedPresenter> create(Provider<GetMostViewed> getMostViewedNewsProvider) {
    return new MostViewedPresenter_Factory(getMostViewedNewsProvider);
  }
}
