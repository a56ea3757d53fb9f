/*
 * Writes the given assisted factory straight into the dialog's viewModelFactory field through a
 * static method; the class itself is never instantiated.
 */
package payment2;

/**
 * Sets the @Inject field of GarroroPaymentDialog.
 */
public final class FragmentInjector {
  private FragmentInjector() {
  }

  public static void injectMembers(GarroroPaymentDialog instance,
      PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
