package feature;

import app.fragment.args.PaymentViewModel;
import m4bank.EllaTixDialog;

/**
 * Sets the view model factory field of EllaTixDialog.
 */
public final class PaymentFeatureInjector {
  private PaymentFeatureInjector() {
  }

  public static void injectViewModelFactory(EllaTixDialog instance,
      PaymentViewModel.Factory.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
