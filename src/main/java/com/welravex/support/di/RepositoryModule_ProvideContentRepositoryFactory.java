/*
 * Exposes RepositoryModule.provideContentRepository as a Provider; get() fetches an OkHttpClient,
 * hands it to the module and rejects null, so each call yields whichever content repository the
 * module currently selects. The component wires both the most-viewed and the video-feed use cases
 * to this one factory instance.
 */
package com.welravex.support.di;

import com.welravex.domain.content.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideContentRepositoryFactory
    implements Factory<ContentRepository> {
  private final RepositoryModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RepositoryModule_ProvideContentRepositoryFactory(
      RepositoryModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ContentRepository get() {
    // A null repository stops injection with a NullPointerException carrying the message below,
    // rather than surfacing later inside a use case.
    return Preconditions.checkNotNull(
        module.provideContentRepository(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentRepository> create(
      RepositoryModule module, Provider<OkHttpClient> clientProvider) {
    return new RepositoryModule_ProvideContentRepositoryFactory(module, clientProvider);
  }

  /** Proxies {@link RepositoryModule#provideContentRepository(OkHttpClient)}. */
  public static ContentRepository proxyProvideContentRepository(
      RepositoryModule instance, OkHttpClient okHttpClient) {
    return instance.provideContentRepository(okHttpClient);
  }
}
