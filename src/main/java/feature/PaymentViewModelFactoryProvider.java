package feature;

import java.math.BigDecimal;

import javax.inject.Provider;

import app.fragment.args.PaymentViewModel;
import dagger.internal.InstanceFactory;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.entity.EllaTixType;

/**
 * The assisted factory of PaymentViewModel.Factory: takes the per-payment values and delegates to
 * PaymentViewModelProviderFactory for the rest.
 */
public final class PaymentViewModelFactoryProvider implements PaymentViewModel.Factory.ViewModelFactory {
  private final PaymentViewModelProviderFactory delegateFactory;

  PaymentViewModelFactoryProvider(PaymentViewModelProviderFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewModel.Factory create(BigDecimal amount, SaleType saleType,
      EllaTixType ellaTixType, String cashlessPaymentId) {
    return delegateFactory.get(amount, saleType, ellaTixType, cashlessPaymentId);
  }

  /**
   * One creator per provider, shared by every consumer of it.
   */
  public static Provider<PaymentViewModel.Factory.ViewModelFactory> create(
      PaymentViewModelProviderFactory delegateFactory) {
    return InstanceFactory.create(new PaymentViewModelFactoryProvider(delegateFactory));
  }
}
