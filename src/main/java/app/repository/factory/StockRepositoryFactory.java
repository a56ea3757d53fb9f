package app.repository.factory;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.gateway.EllaTixRemoteGateway;

/**
 * Dagger factory for GetPelneLinIdUseCase. Each get() asks the provider for the gateway and builds
 * a new use case, so whether instances are shared depends only on the provider's scope.
 */
public final class StockRepositoryFactory implements Factory<GetPelneLinIdUseCase> {

    private final Provider<EllaTixRemoteGateway> stockRemoteDataSourceProvider;

    public StockRepositoryFactory(Provider<EllaTixRemoteGateway> stockRemoteDataSourceProvider) {
        this.stockRemoteDataSourceProvider = stockRemoteDataSourceProvider;
    }

    public static StockRepositoryFactory create(Provider<EllaTixRemoteGateway> stockRemoteDataSourceProvider) {
        return new StockRepositoryFactory(stockRemoteDataSourceProvider);
    }

    public static GetPelneLinIdUseCase newInstance(EllaTixRemoteGateway stockRemoteDataSource) {
        return new GetPelneLinIdUseCase(stockRemoteDataSource);
    }

    @Override
    public GetPelneLinIdUseCase get() {
        return newInstance(stockRemoteDataSourceProvider.get());
    }
}
