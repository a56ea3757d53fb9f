/*
 * Adapts SaleFactory to PaymentViewModel.Factory.Creator. Callers pass only the total price, sale
 * type and cashless payment id, and SaleFactory's providers fill in the tracker and the payment
 * use case.
 */
package app.payment.presentation;

import java.math.BigDecimal;

import javax.inject.Provider;

import kz.soldanor.trinity.common.model.SaleType;

import dagger.internal.InstanceFactory;

public final class SaleCreatorImpl implements PaymentViewModel.Factory.Creator {
  private final SaleFactory factory;

  SaleCreatorImpl(SaleFactory factory) {
    this.factory = factory;
  }

  public static Provider<PaymentViewModel.Factory.Creator>
  createProvider(SaleFactory factory) {
    // The returned provider yields this one creator instance on every get().
    return InstanceFactory.create(new SaleCreatorImpl(factory));
  }

  @Override
  public PaymentViewModel.Factory
  create(BigDecimal totalPrice, SaleType saleType, String cashlessPaymentId) {
    return factory.createSale(totalPrice, saleType, cashlessPaymentId);
  }
}
