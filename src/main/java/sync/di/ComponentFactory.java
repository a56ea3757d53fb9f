package sync.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.cashless.CashlessDependencies;
import app.cashless.TorroLorService;
import app.cashless.TorroLorStore;
import app.sync.factory.FenmeRioUsb;
import app.sync.factory.SyncCacheFactory;
import app.util.UsbDeviceSource;
import payment4.FactoryCreatorImpl;
import fenmerio.FenmeRioDialog;
import payment4.ServiceFactory;
import payment4.ServiceInjector;
import payment4.FenmeRioPaymentViewModel;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import fenmerio.PaymentUseCase;
import fenmerio.PaymentUseCaseFactory;

import javax.inject.Provider;

/**
 * Builds a SyncComponent from one CashlessDependencies, from which every other object here is
 * derived.
 */
public final class ComponentFactory {

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private CashlessDependencies cashlessDependencies;

		public SyncComponent build() {
			// Checks that setDependencies was called before the component is created.
			Preconditions.checkBuilderRequirement(cashlessDependencies, CashlessDependencies.class);
			return new SyncComponentImpl(cashlessDependencies);
		}

		public Builder setDependencies(CashlessDependencies dependencies) {
			// Null is rejected here, at the call that supplies it.
			cashlessDependencies = Preconditions.checkNotNull(dependencies);
			return this;
		}

		/**
		 * Private so that instances come only from builder().
		 */
		private Builder() {}
	}

	private static final class SyncComponentImpl implements SyncComponent {
		private Provider<Context> contextProvider;
		private Provider<AnalyticsTracker> analyticsTrackerProvider;
		private Provider<UsbDeviceSource> usbDeviceSourceProvider;
		private Provider<TorroLorStore> torroLorStoreProvider;
		private Provider<FenmeRioUsb> fenmeRioUsbProvider;
		private Provider<TorroLorService> torroLorServiceProvider;
		private Provider<PaymentUseCase> paymentUseCaseProvider;
		private ServiceFactory serviceFactory;
		private Provider<FenmeRioPaymentViewModel.PaymentViewModelFactory.AssistedFactory> creatorProvider;
		private final SyncComponentImpl syncComponentImpl = this;

		/**
		 * Order matters here, since each provider is built from the ones assigned above it. Moving
		 * a line up passes a null provider along. Building the chain resolves nothing; instances
		 * are created only when get() is called.
		 */
		private void initialize(CashlessDependencies dependencies) {
			contextProvider = new ContextProvider(dependencies);
			analyticsTrackerProvider = new AnalyticsTrackerProvider(dependencies);
			usbDeviceSourceProvider = new UsbDeviceSourceProvider(dependencies);
			torroLorStoreProvider = new TorroLorStoreProvider(dependencies);
			fenmeRioUsbProvider = SyncCacheFactory.create(contextProvider, analyticsTrackerProvider, usbDeviceSourceProvider, torroLorStoreProvider);
			// Implementations are bound to their interfaces as singletons
			// Because this provider is a singleton, getPaymentService and the payment use case
			// receive the same service instance for the life of this component.
			torroLorServiceProvider = DoubleCheck.provider((Provider) fenmeRioUsbProvider);
			paymentUseCaseProvider = PaymentUseCaseFactory.create(torroLorServiceProvider);
			serviceFactory = ServiceFactory.create(analyticsTrackerProvider, paymentUseCaseProvider);
			creatorProvider = FactoryCreatorImpl.create(serviceFactory);
		}

		private FenmeRioDialog injectInjectionTarget(FenmeRioDialog target) {
			// The creator is resolved at each injection, not when the component is built.
			ServiceInjector.injectCreator(target, creatorProvider.get());
			return target;
		}

		@Override
		public void inject(FenmeRioDialog target) {
			injectInjectionTarget(target);
		}

		@Override
		public TorroLorService getPaymentService() {
			return torroLorServiceProvider.get();
		}

		private SyncComponentImpl(CashlessDependencies dependencies) {
			initialize(dependencies);
		}

		/**
		 * Each get() asks the dependencies again and nothing is cached here. A null from the
		 * dependencies therefore surfaces only when the provider is resolved, not at build time.
		 */
		private static final class ContextProvider implements Provider<Context> {
			private final CashlessDependencies dependencies;

			ContextProvider(CashlessDependencies dependencies) {
				this.dependencies = dependencies;
			}

			@Override
			public Context get() {
				return Preconditions.checkNotNullFromComponent(dependencies.getContext());
			}
		}

		private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
			private final CashlessDependencies dependencies;

			AnalyticsTrackerProvider(CashlessDependencies dependencies) {
				this.dependencies = dependencies;
			}

			@Override
			public AnalyticsTracker get() {
				return Preconditions.checkNotNullFromComponent(dependencies.getApiClient());
			}
		}

		private static final class UsbDeviceSourceProvider implements Provider<UsbDeviceSource> {
			private final CashlessDependencies dependencies;

			UsbDeviceSourceProvider(CashlessDependencies dependencies) {
				this.dependencies = dependencies;
			}

			@Override
			public UsbDeviceSource get() {
				return Preconditions.checkNotNullFromComponent(dependencies.getCoroutineScope());
			}
		}

		private static final class TorroLorStoreProvider implements Provider<TorroLorStore> {
			private final CashlessDependencies dependencies;

			TorroLorStoreProvider(CashlessDependencies dependencies) {
				this.dependencies = dependencies;
			}

			@Override
			public TorroLorStore get() {
				return Preconditions.checkNotNullFromComponent(dependencies.getPaymentStore());
			}
		}
	}
}
