/*
 * Supplies OkHttpClient instances to Dagger by delegating to AppModule.provideOkHttpClient, either
 * through an instance made by create or through the static proxy.
 */
package com.welravex.support.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Holds no instance; each get() builds a new client through the module.
 */
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvideOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // checkNotNull throws NullPointerException with this message if the provider returns null.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new AppModule_ProvideOkHttpClientFactory(module);
  }

  /** Proxies {@link AppModule#provideOkHttpClient()}. */
  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance) {
    // Unlike get(), this static path returns the provider's result with no null check.
    return instance.provideOkHttpClient();
  }
}
