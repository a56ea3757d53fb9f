/*
 * Dagger factory that builds a CloseShiftUseCase from an EllaTixRemoteGateway. get() pulls a
 * gateway from the stored provider and passes it to newInstance, which constructs a new use case
 * on every call. create and the constructor only store the provider, so no gateway is fetched
 * until get() runs.
 */
package app.repository.factory;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.gateway.EllaTixRemoteGateway;

public final class CatalogRepositoryFactory implements Factory<CloseShiftUseCase> {

    private final Provider<EllaTixRemoteGateway> catalogRemoteDataSourceProvider;

    public CatalogRepositoryFactory(Provider<EllaTixRemoteGateway> catalogRemoteDataSourceProvider) {
        this.catalogRemoteDataSourceProvider = catalogRemoteDataSourceProvider;
    }

    public static CatalogRepositoryFactory create(Provider<EllaTixRemoteGateway> catalogRemoteDataSourceProvider) {
        return new CatalogRepositoryFactory(catalogRemoteDataSourceProvider);
    }

    public static CloseShiftUseCase newInstance(EllaTixRemoteGateway catalogRemoteDataSource) {
        return new CloseShiftUseCase(catalogRemoteDataSource);
    }

    @Override
    public CloseShiftUseCase get() {
        return newInstance(catalogRemoteDataSourceProvider.get());
    }
}
