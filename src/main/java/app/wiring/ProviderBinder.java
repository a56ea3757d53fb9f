/*
 * Sets the dialog's viewModelFactory field to the given factory, replacing any earlier value.
 */
package app.wiring;

import app.viewmodel.ViewModelFactory;

public final class ProviderBinder {

    public static void bindProvider(NotIntegratedPaymentDialog activity, ViewModelFactory<NotIntegratedPaymentViewModel> provider) {
        activity.viewModelFactory = provider;
    }
}
