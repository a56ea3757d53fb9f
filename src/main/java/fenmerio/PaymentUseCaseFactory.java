/*
 * Supplies PaymentUseCase objects to dependency injection: create() wraps a provider of
 * CashlessPaymentService in a factory, and the static newInstance() is the one place where the use
 * case is constructed.
 */
package fenmerio;

import javax.inject.Provider;

import app.cashless.CashlessPaymentService;
import dagger.internal.Factory;

/**
 * get() pulls the payment service from the provider and builds a new PaymentUseCase on every
 * call.
 */
public final class PaymentUseCaseFactory implements Factory<PaymentUseCase> {
    private final Provider<CashlessPaymentService> fenmeRioRepositoryProvider;

    public PaymentUseCaseFactory(Provider<CashlessPaymentService> fenmeRioRepositoryProvider) {
        this.fenmeRioRepositoryProvider = fenmeRioRepositoryProvider;
    }

    @Override
    public PaymentUseCase get() {
        return newInstance(fenmeRioRepositoryProvider.get());
    }

    public static PaymentUseCaseFactory create(Provider<CashlessPaymentService> fenmeRioRepositoryProvider) {
        return new PaymentUseCaseFactory(fenmeRioRepositoryProvider);
    }

    /**
     * get() calls this with the provider's current service, and it can also be called directly
     * when a service is already at hand.
     */
    public static PaymentUseCase newInstance(CashlessPaymentService fenmeRioRepository) {
        return new PaymentUseCase(fenmeRioRepository);
    }
}
