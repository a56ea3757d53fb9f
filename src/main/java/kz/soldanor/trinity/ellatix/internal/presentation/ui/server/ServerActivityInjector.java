/*
 * Static helper that stores a view model factory creator in an activity's field; it holds no state
 * and cannot be instantiated.
 */
package kz.soldanor.trinity.ellatix.internal.presentation.ui.server;

/**
 * Sets the @Inject field of EllaTixServerActivity.
 */
public final class ServerActivityInjector {
  private ServerActivityInjector() {
  }

  public static void injectViewModelCreator(EllaTixServerActivity instance,
      EllaTixServerViewModel.ViewModelFactory.Creator viewModelCreator) {
    instance.viewModelFactory = viewModelCreator;
  }
}
