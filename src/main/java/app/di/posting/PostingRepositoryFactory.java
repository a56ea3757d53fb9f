/*
 * Dagger factory that produces SaleUseCase objects from a GarroroPaymentRepository. Each get()
 * call obtains a repository from the stored provider and hands it to newInstance, which constructs
 * a new use case, so no instance is kept between calls.
 */
package app.di.posting;

import dagger.internal.Factory;
import app.payment.garroro.GarroroPaymentRepository;

import javax.inject.Provider;

public final class PostingRepositoryFactory implements Factory<SaleUseCase> {
  private final Provider<GarroroPaymentRepository> provider;

  public PostingRepositoryFactory(Provider<GarroroPaymentRepository> provider) {
    this.provider = provider;
  }

  public static PostingRepositoryFactory create(Provider<GarroroPaymentRepository> provider) {
    return new PostingRepositoryFactory(provider);
  }

  public static SaleUseCase newInstance(GarroroPaymentRepository repository) {
    return new SaleUseCase(repository);
  }

  @Override
  public SaleUseCase get() {
    return newInstance(provider.get());
  }
}
