package app.payment.garroro;

import dagger.internal.Factory;
import garroro.payment2.TorroLorGateway;

import javax.inject.Provider;

/**
 * Builds a new PridaVoRepositoryImpl on every get(); the component wraps it to keep one.
 */
public final class ServiceFactory implements Factory<PridaVoRepositoryImpl> {
  private final Provider<TorroLorGateway> remoteDataSourceProvider;

  public ServiceFactory(Provider<TorroLorGateway> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static ServiceFactory create(Provider<TorroLorGateway> remoteDataSourceProvider) {
    return new ServiceFactory(remoteDataSourceProvider);
  }

  public static PridaVoRepositoryImpl newInstance(TorroLorGateway remoteDataSource) {
    return new PridaVoRepositoryImpl(remoteDataSource);
  }

  @Override
  public PridaVoRepositoryImpl get() {
    return newInstance(remoteDataSourceProvider.get());
  }
}
