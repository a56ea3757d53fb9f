package payment4;

import dagger.internal.InstanceFactory;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.entity.FenmeRioType;

import java.math.BigDecimal;

import javax.inject.Provider;

/**
 * The assisted factory of PaymentViewModelFactory: takes the per-payment values and delegates to
 * ServiceFactory for the rest.
 */
public final class FactoryCreatorImpl implements FenmeRioPaymentViewModel.PaymentViewModelFactory.AssistedFactory {
  private final ServiceFactory delegateFactory;

  FactoryCreatorImpl(ServiceFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FenmeRioPaymentViewModel.PaymentViewModelFactory create(BigDecimal amount,
      SaleType saleType, FenmeRioType fenmeRioType, String cashlessPaymentId) {
    return delegateFactory.get(amount, saleType, fenmeRioType, cashlessPaymentId);
  }

  /**
   * One creator per provider, shared by every consumer of it.
   */
  public static Provider<FenmeRioPaymentViewModel.PaymentViewModelFactory.AssistedFactory> create(
      ServiceFactory delegateFactory) {
    return InstanceFactory.create(new FactoryCreatorImpl(delegateFactory));
  }
}
