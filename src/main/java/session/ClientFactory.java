package session;

import app.cashless2.TorroLorApi;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SessionManagerImpl on every get() from the stored Garroro settings. The component
 * wraps it to keep one session.
 */
public final class ClientFactory implements Factory<SessionManagerImpl> {
  private final Provider<TorroLorApi> settingManagerProvider;

  public ClientFactory(Provider<TorroLorApi> settingManagerProvider) {
    this.settingManagerProvider = settingManagerProvider;
  }

  public static ClientFactory create(Provider<TorroLorApi> settingManagerProvider) {
    return new ClientFactory(settingManagerProvider);
  }

  public static SessionManagerImpl newInstance(TorroLorApi settingManager) {
    return new SessionManagerImpl(settingManager);
  }

  @Override
  public SessionManagerImpl get() {
    return newInstance(settingManagerProvider.get());
  }
}
