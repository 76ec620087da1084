/*
 * Adapts RepositoryModule.provideBoardRepository to a Provider: get() asks the client provider for
 * an OkHttpClient, passes it to the module, and throws on a null result. The proxy bypasses both
 * the provider and the check, and create is the entry point the component uses.
 */
package com.welravex.support.di;

import com.welravex.domain.board.BoardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideBoardRepositoryFactory
    implements Factory<BoardRepository> {
  private final RepositoryModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RepositoryModule_ProvideBoardRepositoryFactory(
      RepositoryModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BoardRepository get() {
    // The client is fetched even when the module returns a fake board repository that does not use
    // it.
    return Preconditions.checkNotNull(
        module.provideBoardRepository(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoardRepository> create(
      RepositoryModule module, Provider<OkHttpClient> clientProvider) {
    return new RepositoryModule_ProvideBoardRepositoryFactory(module, clientProvider);
  }

  /** Proxies {@link RepositoryModule#provideBoardRepository(OkHttpClient)}. */
  public static BoardRepository proxyProvideBoardRepository(
      RepositoryModule instance, OkHttpClient okHttpClient) {
    return instance.provideBoardRepository(okHttpClient);
  }
}
