/*
 * Builds FenmeRioPaymentViewModel.PaymentViewModelFactory objects from four per-payment values
 * (amount, sale type, FenmeRioType and terminal id) plus analytics and a payment use case taken
 * from providers on each get call. FactoryCreatorImpl passes its create arguments straight to get,
 * and newInstance can be called directly with ready services.
 */
package payment4;

import app.analytics.AnalyticsTracker;
import fenmerio.PaymentUseCase;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.entity.FenmeRioType;

import java.math.BigDecimal;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so analytics and the payment use case are looked up again for
 * every view model factory created.
 */
public final class ServiceFactory {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public ServiceFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static ServiceFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new ServiceFactory(analyticsProvider, paymentUseCaseProvider);
  }

  public static FenmeRioPaymentViewModel.PaymentViewModelFactory newInstance(BigDecimal amount,
      SaleType saleType, FenmeRioType fenmeRioType, String cashlessPaymentId,
      AnalyticsTracker analytics, PaymentUseCase paymentUseCase) {
    return new FenmeRioPaymentViewModel.PaymentViewModelFactory(amount, saleType, fenmeRioType,
        cashlessPaymentId, analytics, paymentUseCase);
  }

  public FenmeRioPaymentViewModel.PaymentViewModelFactory get(BigDecimal amount,
      SaleType saleType, FenmeRioType fenmeRioType, String cashlessPaymentId) {
    // Both providers are asked on every call, so whether the services are new or shared depends on
    // how the providers were bound.
    return newInstance(amount, saleType, fenmeRioType, cashlessPaymentId, analyticsProvider.get(),
        paymentUseCaseProvider.get());
  }
}
