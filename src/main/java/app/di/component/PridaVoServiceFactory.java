/*
 * Builds the PridaVoService from a Retrofit. get() takes the Retrofit from its provider at call
 * time and passes it to the static provideService. That method delegates to
 * GarroroNetworkModule.GarroroNetworkProviders and throws NullPointerException on a null result.
 */
package app.di.component;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kz.soldanor.trinity.pridavo.internal.data.api.PridaVoService;

import retrofit2.Retrofit;

public final class PridaVoServiceFactory implements Factory<PridaVoService> {
    private final Provider<Retrofit> retrofitProvider;

    public PridaVoServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PridaVoService get() {
        // The Retrofit provider is read on every get(). In the component it is
        // DoubleCheck-wrapped, so all services share one Retrofit.
        return provideService(retrofitProvider.get());
    }

    public static PridaVoServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new PridaVoServiceFactory(retrofitProvider);
    }

    /**
     * Usable without a factory instance. The service comes from the shared
     * GarroroApiModule.instance.
     */
    public static PridaVoService provideService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(GarroroNetworkModule.GarroroNetworkProviders.providePridaVoService(retrofit));
    }
}
