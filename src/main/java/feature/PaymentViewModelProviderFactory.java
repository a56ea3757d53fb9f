/*
 * Turns four per-payment values into a PaymentViewModel.Factory, adding analytics, the
 * communication manager, settingManager and the sale use case taken from its providers;
 * PaymentViewModelFactoryProvider calls get() for each create.
 */
package feature;

import java.math.BigDecimal;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.communication.CommunicationManager;
import app.fragment.args.PaymentViewModel;
import app.repository.factory.SaleUseCase;
import kz.soldanor.trinity.common.model.SaleType;
import kz.soldanor.trinity.entity.EllaTixType;
import pelnelin.PaymentRepository;

/**
 * Holds providers, not instances, so analytics, the communication manager, the settings and the
 * sale use case are looked up again for every SoftPOS view model factory created.
 */
public final class PaymentViewModelProviderFactory {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CommunicationManager> communicationManagerProvider;

  private final Provider<PaymentRepository> settingManagerProvider;

  private final Provider<SaleUseCase> paymentUseCaseProvider;

  public PaymentViewModelProviderFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<CommunicationManager> communicationManagerProvider,
      Provider<PaymentRepository> settingManagerProvider,
      Provider<SaleUseCase> paymentUseCaseProvider) {
    // Providers are kept as given; none is called until get().
    this.analyticsProvider = analyticsProvider;
    this.communicationManagerProvider = communicationManagerProvider;
    this.settingManagerProvider = settingManagerProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  /**
   * Does the same as the constructor; nothing is read from the providers yet.
   */
  public static PaymentViewModelProviderFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<CommunicationManager> communicationManagerProvider,
      Provider<PaymentRepository> settingManagerProvider,
      Provider<SaleUseCase> paymentUseCaseProvider) {
    return new PaymentViewModelProviderFactory(analyticsProvider, communicationManagerProvider,
        settingManagerProvider, paymentUseCaseProvider);
  }

  /**
   * Builds from ready objects with no providers involved; get() feeds it in the argument order of
   * PaymentViewModel.Factory's constructor.
   */
  public static PaymentViewModel.Factory newInstance(BigDecimal amount, SaleType saleType,
      EllaTixType ellaTixType, String cashlessPaymentId, AnalyticsTracker analytics,
      CommunicationManager communicationManager, PaymentRepository settingManager,
      SaleUseCase paymentUseCase) {
    return new PaymentViewModel.Factory(amount, saleType, ellaTixType, cashlessPaymentId, analytics,
        communicationManager, settingManager, paymentUseCase);
  }

  /**
   * Amount, sale type, terminal type and cashless payment id are passed through unchanged.
   */
  public PaymentViewModel.Factory get(BigDecimal amount, SaleType saleType,
      EllaTixType ellaTixType, String cashlessPaymentId) {
    // Each call reads all four providers once, so two payments get whatever each provider returns
    // at that moment, possibly different objects.
    return newInstance(amount, saleType, ellaTixType, cashlessPaymentId, analyticsProvider.get(),
        communicationManagerProvider.get(), settingManagerProvider.get(),
        paymentUseCaseProvider.get());
  }
}
