/*
 * Dagger factory that builds a ValteRenRepositoryImpl from a CashlessPaymentGateway. Each get()
 * call asks the stored provider for a gateway and passes it to newInstance, which calls the
 * constructor, so every call returns a new repository.
 */
package app.di.model;

import dagger.internal.Factory;
import app.payment6.CashlessPaymentGateway;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ValteRenRepositoryImpl> {
  private final Provider<CashlessPaymentGateway> provider;

  public ProviderFactory(Provider<CashlessPaymentGateway> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider<CashlessPaymentGateway> provider) {
    return new ProviderFactory(provider);
  }

  public static ValteRenRepositoryImpl newInstance(CashlessPaymentGateway useCase) {
    return new ValteRenRepositoryImpl(useCase);
  }

  @Override
  public ValteRenRepositoryImpl get() {
    return newInstance(provider.get());
  }
}
