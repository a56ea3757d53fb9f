/*
 * Builds FenmeRioUsb objects for Dagger. create() wraps four providers in a factory, and get()
 * pulls one value from each provider and hands them to newInstance, which calls the constructor.
 * newInstance can also be called with values already in hand, bypassing the providers.
 */
package app.sync.factory;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.cashless.CashlessPaymentStore;
import app.util.UsbDeviceSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies FenmeRioUsb instances from four providers. Each get() resolves all four providers
 * again and builds a new instance.
 */
public final class SyncCacheFactory implements Factory<FenmeRioUsb> {
  private final Provider<Context> contextProvider;

  /**
   * The field names differ from what they hold: configProvider supplies the AnalyticsTracker,
   * storeProvider the UsbDeviceSource and cacheProvider the CashlessPaymentStore.
   */
  private final Provider<AnalyticsTracker> configProvider;

  private final Provider<UsbDeviceSource> storeProvider;

  private final Provider<CashlessPaymentStore> cacheProvider;

  public SyncCacheFactory(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<UsbDeviceSource> storeProvider, Provider<CashlessPaymentStore> cacheProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FenmeRioUsb get() {
    // The providers are called in constructor-argument order. Whether each call returns a new
    // object or a shared one depends on how that provider is bound.
    return newInstance(contextProvider.get(), configProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static SyncCacheFactory create(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> configProvide,
      Provider<UsbDeviceSource> storeProvider, Provider<CashlessPaymentStore> cacheProvider) {
    // A static alternative to the constructor, taking the same four providers in the same order.
    return new SyncCacheFactory(contextProvider, configProvide, storeProvider, cacheProvider);
  }

  /**
   * Arguments are passed in the FenmeRioUsb constructor order: context, tracker, USB source,
   * payment store.
   */
  public static FenmeRioUsb newInstance(Context context, AnalyticsTracker config,
      UsbDeviceSource store,
      CashlessPaymentStore cache) {
    return new FenmeRioUsb(context, config, store, cache);
  }
}
