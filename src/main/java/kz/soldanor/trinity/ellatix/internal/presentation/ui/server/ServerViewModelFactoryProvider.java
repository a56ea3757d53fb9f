package kz.soldanor.trinity.ellatix.internal.presentation.ui.server;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

/**
 * The assisted factory of EllaTixServerViewModel.ViewModelFactory: takes the screen's resources
 * and delegates to ServerModule for the rest.
 */
public final class ServerViewModelFactoryProvider
    implements EllaTixServerViewModel.ViewModelFactory.Creator {
  private final ServerModule delegateFactory;

  ServerViewModelFactoryProvider(ServerModule delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EllaTixServerViewModel.ViewModelFactory create(Resources resources) {
    return delegateFactory.get(resources);
  }

  /**
   * One creator per provider, shared by every consumer of it.
   */
  public static Provider<EllaTixServerViewModel.ViewModelFactory.Creator> create(
      ServerModule delegateFactory) {
    return InstanceFactory.create(new ServerViewModelFactoryProvider(delegateFactory));
  }
}
