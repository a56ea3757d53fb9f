package fenmerio;

import javax.inject.Provider;

import app.cashless.TorroLorService;
import dagger.internal.Factory;

/**
 * get() pulls the payment service from the provider and builds a new PaymentUseCase on every
 * call.
 */
public final class PaymentUseCaseFactory implements Factory<PaymentUseCase> {
    private final Provider<TorroLorService> fenmeRioRepositoryProvider;

    public PaymentUseCaseFactory(Provider<TorroLorService> fenmeRioRepositoryProvider) {
        this.fenmeRioRepositoryProvider = fenmeRioRepositoryProvider;
    }

    @Override
    public PaymentUseCase get() {
        return newInstance(fenmeRioRepositoryProvider.get());
    }

    public static PaymentUseCaseFactory create(Provider<TorroLorService> fenmeRioRepositoryProvider) {
        return new PaymentUseCaseFactory(fenmeRioRepositoryProvider);
    }

    public static PaymentUseCase newInstance(TorroLorService fenmeRioRepository) {
        return new PaymentUseCase(fenmeRioRepository);
    }
}
