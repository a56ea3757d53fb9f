/*
 * Dagger factory that turns three providers into a PridaVoRestApi. The constructor and create only
 * store the providers, so nothing is resolved until get() runs. get() then pulls a value from each
 * provider and passes them, in order, to newInstance, which calls the PridaVoRestApi constructor.
 */
package app.garroro.pos;

import app.cashless2.CashlessPaymentApi;
import dagger.internal.Factory;
import kz.soldanor.trinity.pridavo.internal.data.api.PridaVoService;
import session.SessionManager;

import javax.inject.Provider;

/**
 * Builds a new PridaVoRestApi on every get(); the component wraps it to keep one.
 */
public final class MapperFactory implements Factory<PridaVoRestApi> {
  private final Provider<PridaVoService> pridaVoServiceProvider;

  private final Provider<CashlessPaymentApi> settingManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MapperFactory(Provider<PridaVoService> pridaVoServiceProvider,
      Provider<CashlessPaymentApi> settingManagerProvider, Provider<SessionManager> sessionManagerProvider) {
    this.pridaVoServiceProvider = pridaVoServiceProvider;
    this.settingManagerProvider = settingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MapperFactory create(Provider<PridaVoService> pridaVoServiceProvider,
      Provider<CashlessPaymentApi> settingManagerProvider, Provider<SessionManager> sessionManagerProvider) {
    return new MapperFactory(pridaVoServiceProvider, settingManagerProvider, sessionManagerProvider);
  }

  public static PridaVoRestApi newInstance(PridaVoService pridaVoService, CashlessPaymentApi settingManager,
      SessionManager sessionManager) {
    return new PridaVoRestApi(pridaVoService, settingManager, sessionManager);
  }

  @Override
  public PridaVoRestApi get() {
    // Each call asks every provider again, so the result uses whatever those providers return at
    // that moment.
    return newInstance(pridaVoServiceProvider.get(), settingManagerProvider.get(),
        sessionManagerProvider.get());
  }
}
