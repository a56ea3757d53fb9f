/*
 * Supplies SmartPosRegistrar instances for Dagger: get() pulls a repository from the provider each
 * time and passes it to newInstance.
 */
package session;

import app.payment.garroro.GarroroPaymentRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SmartPosRegistrar on every get(); the component wraps it to keep one.
 */
public final class UseCaseFactory implements Factory<SmartPosRegistrar> {
  private final Provider<GarroroPaymentRepository> repositoryProvider;

  public UseCaseFactory(Provider<GarroroPaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UseCaseFactory create(Provider<GarroroPaymentRepository> repositoryProvider) {
    return new UseCaseFactory(repositoryProvider);
  }

  /**
   * Lets a caller build a registrar from a repository it already holds, without going through a
   * provider.
   */
  public static SmartPosRegistrar newInstance(GarroroPaymentRepository repository) {
    return new SmartPosRegistrar(repository);
  }

  @Override
  public SmartPosRegistrar get() {
    return newInstance(repositoryProvider.get());
  }
}
