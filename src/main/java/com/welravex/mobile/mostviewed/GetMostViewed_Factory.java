/*
 * Supplies GetMostViewed instances for Dagger. Each get call takes a ContentRepository from the
 * provider and builds a new GetMostViewed with it, so nothing is cached here.
 */
package com.welravex.mobile.mostviewed;

import com.welravex.domain.content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMostViewed_Factory implements Factory<GetMostViewed> {
  private final Provider<ContentRepository> repositoryProvider;

  public GetMostViewed_Factory(Provider<ContentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMostViewed get() {
    return new GetMostViewed(repositoryProvider.get());
  }

  /**
   * Static entry point that wraps the same provider in a new factory.
   */
  public static Factory<GetMostViewed> create(Provider<ContentRepository> repositoryProvider) {
    return new GetMostViewed_Factory(repositoryProvider);
  }
}
