/*
 * Assigns the presenter field of MostViewedFragment from a Provider, taking the value from the
 * provider at call time. injectMembers rejects a null fragment with a NullPointerException, while
 * the static injectPresenter writes the field with no check.
 */
package com.welravex.mobile.mostviewed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MostViewedFragment_MembersInjector implements MembersInjector<MostViewedFragment> {
  private final Provider<MostViewedPresenter> presenterProvider;

  public MostViewedFragment_MembersInjector(Provider<MostViewedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MostViewedFragment> create(
      Provider<MostViewedPresenter> presenterProvider) {
    return new MostViewedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MostViewedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MostViewedFragment instance, Provider<MostViewedPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
