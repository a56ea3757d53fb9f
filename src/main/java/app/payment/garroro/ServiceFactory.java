/*
 * A Dagger factory for PridaVoRepositoryImpl: get() takes a CashlessPaymentGateway from the
 * provider it was built with and hands it to newInstance.
 */
package app.payment.garroro;

import dagger.internal.Factory;
import garroro.payment2.CashlessPaymentGateway;

import javax.inject.Provider;

/**
 * Builds a new PridaVoRepositoryImpl on every get(); the component wraps it to keep one.
 */
public final class ServiceFactory implements Factory<PridaVoRepositoryImpl> {
  private final Provider<CashlessPaymentGateway> remoteDataSourceProvider;

  public ServiceFactory(Provider<CashlessPaymentGateway> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static ServiceFactory create(Provider<CashlessPaymentGateway> remoteDataSourceProvider) {
    return new ServiceFactory(remoteDataSourceProvider);
  }

  /**
   * Takes the gateway directly, with no provider involved.
   */
  public static PridaVoRepositoryImpl newInstance(CashlessPaymentGateway remoteDataSource) {
    return new PridaVoRepositoryImpl(remoteDataSource);
  }

  @Override
  public PridaVoRepositoryImpl get() {
    // The gateway is requested here rather than at construction, so the provider is not touched
    // until get() runs.
    return newInstance(remoteDataSourceProvider.get());
  }
}
