/*
 * Dagger factory that builds a SaleUseCase from an EllaTixRemoteGateway. Each get() fetches a
 * gateway from the stored provider and constructs a fresh use case through newInstance, so whether
 * the gateway is shared across use cases depends only on how the provider is scoped.
 */
package app.repository.factory;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.gateway.EllaTixRemoteGateway;

public final class MovementRepositoryFactory implements Factory<SaleUseCase> {

    private final Provider<EllaTixRemoteGateway> movementRemoteDataSourceProvider;

    public MovementRepositoryFactory(Provider<EllaTixRemoteGateway> movementRemoteDataSourceProvider) {
        this.movementRemoteDataSourceProvider = movementRemoteDataSourceProvider;
    }

    public static MovementRepositoryFactory create(Provider<EllaTixRemoteGateway> movementRemoteDataSourceProvider) {
        return new MovementRepositoryFactory(movementRemoteDataSourceProvider);
    }

    public static SaleUseCase newInstance(EllaTixRemoteGateway movementRemoteDataSource) {
        return new SaleUseCase(movementRemoteDataSource);
    }

    @Override
    public SaleUseCase get() {
        return newInstance(movementRemoteDataSourceProvider.get());
    }
}
