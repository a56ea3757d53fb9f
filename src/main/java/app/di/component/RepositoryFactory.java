/*
 * Turns a SessionManager into an AccessTokenProvider. get() fetches the manager from its provider
 * and passes it through provideRepository to
 * GarroroNetworkModule.GarroroNetworkProviders.provideSession. A null result throws
 * NullPointerException. The component wraps this factory in DoubleCheck, so there it runs once.
 */
package app.di.component;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import session.AccessTokenProvider;
import session.SessionManager;

public final class RepositoryFactory implements Factory<AccessTokenProvider> {
    private final Provider<SessionManager> provider;

    public RepositoryFactory(Provider<SessionManager> provider) {
        this.provider = provider;
    }

    @Override
    public AccessTokenProvider get() {
        return provideRepository(provider.get());
    }

    public static RepositoryFactory create(Provider<SessionManager> provider) {
        return new RepositoryFactory(provider);
    }

    /**
     * Usable without a factory instance. It delegates to the shared GarroroApiModule.instance.
     */
    public static AccessTokenProvider provideRepository(SessionManager manager) {
        return Preconditions.checkNotNullFromProvides(GarroroNetworkModule.GarroroNetworkProviders.provideSession(manager));
    }
}
