/*
 * Supplies an OkHttpClient built by NetworkModule.provideOkHttpClient from an AnalyticsTracker.
 * get() uses the injected module and tracker provider, and the static provideApiClient takes both
 * values directly.
 */
package app.di12;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ApiClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AnalyticsTracker> merchantProvider;

  public ApiClientFactory(NetworkModule module,
      Provider<AnalyticsTracker> merchantProvider) {
    this.module = module;
    this.merchantProvider = merchantProvider;
  }

  public static ApiClientFactory create(NetworkModule module,
      Provider<AnalyticsTracker> merchantProvider) {
    return new ApiClientFactory(module, merchantProvider);
  }

  public static OkHttpClient provideApiClient(NetworkModule instance,
      AnalyticsTracker merchant) {
    // A null client from the module throws NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(merchant));
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: each call reads the tracker and asks the module for a client again.
    return provideApiClient(module, merchantProvider.get());
  }
}
