package session;

import app.cashless2.CashlessPaymentApi;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SessionManagerImpl on every get() from the stored Garroro settings. The component
 * wraps it to keep one session.
 */
public final class ClientFactory implements Factory<SessionManagerImpl> {
  private final Provider<CashlessPaymentApi> settingManagerProvider;

  public ClientFactory(Provider<CashlessPaymentApi> settingManagerProvider) {
    this.settingManagerProvider = settingManagerProvider;
  }

  public static ClientFactory create(Provider<CashlessPaymentApi> settingManagerProvider) {
    return new ClientFactory(settingManagerProvider);
  }

  public static SessionManagerImpl newInstance(CashlessPaymentApi settingManager) {
    return new SessionManagerImpl(settingManager);
  }

  @Override
  public SessionManagerImpl get() {
    return newInstance(settingManagerProvider.get());
  }
}
