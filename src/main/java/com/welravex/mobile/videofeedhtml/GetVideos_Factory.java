/*
 * Dagger factory for GetVideos: each get call builds a new GetVideos with a repository taken from
 * the provider at that moment, and create wraps a provider in such a factory.
 */
package com.welravex.mobile.videofeedhtml;

import com.welravex.domain.content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVideos_Factory implements Factory<GetVideos> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public GetVideos_Factory(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public GetVideos get() {
    return new GetVideos(contentRepositoryProvider.get());
  }

  public static Factory<GetVideos> create(Provider<ContentRepository> contentRepositoryProvider) {
    return new GetVideos_Factory(contentRepositoryProvider);
  }
}
