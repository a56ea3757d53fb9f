/*
 * Builds the EllaTixService from a Retrofit instance through
 * ServiceModule.Companion.provideEllaTixService. get() reads the Retrofit from its provider on
 * every call and keeps no result.
 */
package app.di12;

import javax.inject.Provider;

import kz.soldanor.trinity.ellatix.internal.data.api.EllaTixService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class EllaTixServiceFactory implements Factory<EllaTixService> {
  private final Provider<Retrofit> retrofitProvider;

  public EllaTixServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static EllaTixServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new EllaTixServiceFactory(retrofitProvider);
  }

  public static
  EllaTixService provideService(Retrofit retrofit) {
    // A null service from the module throws NullPointerException here instead of reaching the
    // caller of get().
    return Preconditions.checkNotNullFromProvides(
        ServiceModule.Companion.provideEllaTixService(retrofit));
  }

  @Override
  public EllaTixService get() {
    return provideService(retrofitProvider.get());
  }
}
