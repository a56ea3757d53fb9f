/*
 * Builds EllaTixServerViewModel.ViewModelFactory instances. The caller supplies Resources on each
 * call, and the other three dependencies come from the providers kept as fields. create is a
 * static equivalent of the constructor. newInstance assembles a factory from values that are
 * already resolved, and get(resources) relies on it.
 */
package kz.soldanor.trinity.ellatix.internal.presentation.ui.server;

import android.content.res.Resources;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.communication.CommunicationManager;
import pelnelin.LifecycleHandler;

/**
 * Holds providers, not instances, so the communication manager, analytics and the session storage
 * are looked up again for every server view model factory created.
 */
public final class ServerModule {
  private final Provider<CommunicationManager> communicationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<LifecycleHandler> sessionManagerProvider;

  public ServerModule(Provider<CommunicationManager> communicationManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<LifecycleHandler> sessionManagerProvider) {
    this.communicationManagerProvider = communicationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static ServerModule create(Provider<CommunicationManager> communicationManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<LifecycleHandler> sessionManagerProvider) {
    return new ServerModule(communicationManagerProvider, analyticsProvider, sessionManagerProvider);
  }

  /**
   * Holds no state, so it can build a factory without a ServerModule when all four values are at
   * hand.
   */
  public static EllaTixServerViewModel.ViewModelFactory newInstance(Resources resources,
      CommunicationManager communicationManager, AnalyticsTracker analytics,
      LifecycleHandler sessionManager) {
    return new EllaTixServerViewModel.ViewModelFactory(resources, communicationManager, analytics,
        sessionManager);
  }

  /**
   * Resources is not stored, so each call can pass the resources of its own screen.
   */
  public EllaTixServerViewModel.ViewModelFactory get(Resources resources) {
    return newInstance(resources, communicationManagerProvider.get(), analyticsProvider.get(),
        sessionManagerProvider.get());
  }
}
