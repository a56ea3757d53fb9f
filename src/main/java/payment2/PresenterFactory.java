/*
 * Builds PridaVoPaymentViewModelFactory objects from four per-payment values (amount, sale type,
 * payment method and terminal id) and three services taken from providers on each get call.
 * ViewFactory passes its create arguments straight to get. newInstance does the construction
 * itself and can also be called with ready services, without any providers.
 */
package payment2;

import app.analytics.AnalyticsTracker;
import app.di.posting.CheckStatusUseCase;
import app.di.posting.SaleUseCase;
import kz.soldanor.trinity.common.model.GarroroPaymentMethod;
import kz.soldanor.trinity.common.model.SaleType;

import java.math.BigDecimal;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so analytics and both use cases are looked up again for every
 * view model factory created.
 */
public final class PresenterFactory {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SaleUseCase> paymentUseCaseProvider;

  private final Provider<CheckStatusUseCase> checkStatusUseCaseProvider;

  public PresenterFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SaleUseCase> paymentUseCaseProvider,
      Provider<CheckStatusUseCase> checkStatusUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.checkStatusUseCaseProvider = checkStatusUseCaseProvider;
  }

  public static PresenterFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SaleUseCase> paymentUseCaseProvider,
      Provider<CheckStatusUseCase> checkStatusUseCaseProvider) {
    return new PresenterFactory(analyticsProvider, paymentUseCaseProvider, checkStatusUseCaseProvider);
  }

  /**
   * Passes the arguments to the constructor in the same order without checking them.
   */
  public static PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory newInstance(BigDecimal amount,
      SaleType saleType, GarroroPaymentMethod paymentMethod, String cashlessPaymentId,
      AnalyticsTracker analytics, SaleUseCase paymentUseCase, CheckStatusUseCase checkStatusUseCase) {
    return new PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory(amount, saleType, paymentMethod,
        cashlessPaymentId, analytics, paymentUseCase, checkStatusUseCase);
  }

  public PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory get(BigDecimal amount,
      SaleType saleType, GarroroPaymentMethod paymentMethod, String cashlessPaymentId) {
    // Each of the three providers is asked on every call. Whether that gives a fresh service or a
    // shared one depends on how that provider was bound.
    return newInstance(amount, saleType, paymentMethod, cashlessPaymentId, analyticsProvider.get(),
        paymentUseCaseProvider.get(), checkStatusUseCaseProvider.get());
  }
}
