package app.payment.presentation;

import garvelin.GarvelinPaymentDialog;

public final class SaleFactoryInjector {
  public static void injectSaleFactory(
      GarvelinPaymentDialog injectionTarget,
      PaymentViewModel.Factory.Creator saleFactory
  ) {
    // Writes the creator straight into the dialog's field; a null creator is stored as is.
    injectionTarget.viewModelFactory = saleFactory;
  }
}
