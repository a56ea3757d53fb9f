/*
 * Injects the given view-model factory into the dialog by writing its viewModelFactory field
 * directly.
 */
package app.ui2;

import app.viewmodel.ViewModelFactory;

public final class ListenerBinder {
    public static void setListener(OrganizationInfoDialog dialog, ViewModelFactory<OrganizationInfoViewModel> factory) {
        dialog.viewModelFactory = factory;
    }
}
