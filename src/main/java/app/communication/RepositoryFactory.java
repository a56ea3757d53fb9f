/*
 * Builds CommunicationManager instances for Dagger. get() asks each of the four providers for a
 * value on every call and hands them to newInstance, which calls the CommunicationManager
 * constructor. Nothing is cached here, so whether instances are reused depends on the providers
 * passed in.
 */
package app.communication;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.repository.factory.GetPelneLinIdUseCase;
import pelnelin.PelneLinTypeChecker;

public final class RepositoryFactory implements Factory<CommunicationManager> {

    /**
     * The field names do not describe what they hold: this one supplies the AnalyticsTracker, and
     * the others hold Gson, the PelneLin id use case and the type checker, so go by the type
     * parameters.
     */
    private final Provider<AnalyticsTracker> sourceProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<GetPelneLinIdUseCase> clientProvider;

    private final Provider<PelneLinTypeChecker> configProvider;

    public RepositoryFactory(
            Provider<AnalyticsTracker> sourceProvider,
            Provider<Gson> gsonProvider,
            Provider<GetPelneLinIdUseCase> clientProvider,
            Provider<PelneLinTypeChecker> configProvider) {
        this.sourceProvider = sourceProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    /**
     * Only wraps the constructor; no provider is queried until get().
     */
    public static RepositoryFactory create(
            Provider<AnalyticsTracker> sourceProvider,
            Provider<Gson> gsonProvider,
            Provider<GetPelneLinIdUseCase> clientProvider,
            Provider<PelneLinTypeChecker> configProvider) {
        return new RepositoryFactory(sourceProvider, gsonProvider, clientProvider, configProvider);
    }

    public static CommunicationManager newInstance(
            AnalyticsTracker source,
            Gson gson,
            GetPelneLinIdUseCase client,
            PelneLinTypeChecker config) {
        // Argument order must match the CommunicationManager constructor: tracker, Gson, PelneLin
        // id use case, type checker.
        return new CommunicationManager(source, gson, client, config);
    }

    @Override
    public CommunicationManager get() {
        // All four providers are resolved again on each call, so an unscoped provider yields fresh
        // dependencies and a fresh manager every time.
        return newInstance(
                sourceProvider.get(),
                gsonProvider.get(),
                clientProvider.get(),
                configProvider.get());
    }
}
