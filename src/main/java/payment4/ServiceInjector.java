/*
 * Writes the given view model factory straight into the dialog's viewModelFactory field, with no
 * check on either argument.
 */
package payment4;

import fenmerio.FenmeRioDialog;

/**
 * Sets the injected field of FenmeRioDialog.
 */
public final class ServiceInjector {
  private ServiceInjector() {
  }

  public static void injectCreator(FenmeRioDialog instance,
      FenmeRioPaymentViewModel.PaymentViewModelFactory.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
