package payment2;

import dagger.internal.InstanceFactory;
import kz.soldanor.trinity.common.model.GarroroPaymentMethod;
import kz.soldanor.trinity.common.model.SaleType;

import java.math.BigDecimal;

import javax.inject.Provider;

/**
 * The assisted factory of PridaVoPaymentViewModelFactory: takes the per-payment values and
 * delegates to PresenterFactory for the rest.
 */
public final class ViewFactory implements PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory.AssistedFactory {
  private final PresenterFactory delegateFactory;

  ViewFactory(PresenterFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory create(BigDecimal amount,
      SaleType saleType, GarroroPaymentMethod paymentMethod, String cashlessPaymentId) {
    return delegateFactory.get(amount, saleType, paymentMethod, cashlessPaymentId);
  }

  /**
   * One creator per provider, shared by every consumer of it.
   */
  public static Provider<PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory.AssistedFactory> create(
      PresenterFactory delegateFactory) {
    return InstanceFactory.create(new ViewFactory(delegateFactory));
  }
}
