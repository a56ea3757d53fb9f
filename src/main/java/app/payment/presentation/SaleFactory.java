/*
 * Creates PaymentViewModel.Factory objects for a sale. createSale takes the per-sale values from
 * the caller and adds an AnalyticsTracker and a GarvelinPaymentUseCase from its two providers.
 * newSale builds the same object with all five values passed directly.
 */
package app.payment.presentation;

import java.math.BigDecimal;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import kz.soldanor.trinity.common.model.SaleType;
import app.garvelin.GarvelinPaymentUseCase;

public final class SaleFactory {
  private final Provider<AnalyticsTracker> merchantProvider;
  private final Provider<GarvelinPaymentUseCase> terminalProvider;

  public SaleFactory(
      Provider<AnalyticsTracker> merchantProvider,
      Provider<GarvelinPaymentUseCase> terminalProvider
  ) {
    this.merchantProvider = merchantProvider;
    this.terminalProvider = terminalProvider;
  }

  public static SaleFactory create(
      Provider<AnalyticsTracker> merchantProvider,
      Provider<GarvelinPaymentUseCase> terminalProvider
  ) {
    return new SaleFactory(merchantProvider, terminalProvider);
  }

  public static PaymentViewModel.Factory
  newSale(BigDecimal totalPrice, SaleType saleType, String cashlessPaymentId,
      AnalyticsTracker merchant, GarvelinPaymentUseCase terminal) {
    return new PaymentViewModel.Factory(totalPrice, saleType, cashlessPaymentId, merchant, terminal);
  }

  public PaymentViewModel.Factory
  createSale(BigDecimal totalPrice, SaleType saleType, String cashlessPaymentId) {
    // Both providers are read on every call, so each new factory gets whatever instances they
    // return at that moment; nothing is cached here.
    return newSale(totalPrice, saleType, cashlessPaymentId,
        merchantProvider.get(), terminalProvider.get());
  }
}
