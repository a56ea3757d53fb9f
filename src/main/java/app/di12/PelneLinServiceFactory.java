/*
 * Builds the PelneLinService from a Retrofit instance through
 * ServiceModule.Companion.providePelneLinService. get() reads the Retrofit from its provider on
 * every call and caches nothing.
 */
package app.di12;

import javax.inject.Provider;

import kz.soldanor.trinity.ellatix.internal.data.api.PelneLinService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class PelneLinServiceFactory implements Factory<PelneLinService> {
  private final Provider<Retrofit> retrofitProvider;

  public PelneLinServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PelneLinServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new PelneLinServiceFactory(retrofitProvider);
  }

  public static PelneLinService provideService(Retrofit retrofit) {
    // A null service from the module throws NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.providePelneLinService(retrofit));
  }

  @Override
  public PelneLinService get() {
    return provideService(retrofitProvider.get());
  }
}
