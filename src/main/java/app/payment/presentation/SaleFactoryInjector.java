package app.payment.presentation;

public final class SaleFactoryInjector {
  public static void injectSaleFactory(
      InjectionTarget injectionTarget,
      PaymentViewModel.Factory.AssistedFactory saleFactory
  ) {
    // Overwrites whatever factory the target already holds; the field is assigned directly, with
    // no null check.
    injectionTarget.viewModelFactory = saleFactory;
  }
}
