/*
 * Dagger factory that produces CheckStatusUseCase objects from a GarroroPaymentRepository. Every
 * get() call asks the stored provider for a repository and builds a new use case through
 * newInstance, so nothing is cached here. create is a static alternative to the constructor.
 */
package app.di.posting;

import dagger.internal.Factory;
import app.payment.garroro.GarroroPaymentRepository;

import javax.inject.Provider;

public final class PostingModelFactory implements Factory<CheckStatusUseCase> {
  private final Provider<GarroroPaymentRepository> provider;

  public PostingModelFactory(Provider<GarroroPaymentRepository> provider) {
    this.provider = provider;
  }

  public static PostingModelFactory create(Provider<GarroroPaymentRepository> provider) {
    return new PostingModelFactory(provider);
  }

  public static CheckStatusUseCase newInstance(GarroroPaymentRepository repository) {
    return new CheckStatusUseCase(repository);
  }

  @Override
  public CheckStatusUseCase get() {
    return newInstance(provider.get());
  }
}
