/*
 * Wires the cashless payment objects for FenmeRioDialog from one CashlessDependencies instance.
 * builder() returns a Builder that must be given the dependencies before build(). The built
 * component assembles a chain of providers, each made from the ones before it. inject then hands a
 * creator to the dialog, and getPaymentService exposes the single cached payment service. Values
 * from the dependencies are fetched lazily, on each provider's get.
 */
package sync.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.cashless.CashlessDependencies;
import app.cashless.CashlessPaymentService;
import app.cashless.CashlessPaymentStore;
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

public final class ComponentFactory {

	/**
	 * Each call returns a fresh builder with no dependencies set.
	 */
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Stays null until setDependencies is called; build refuses to proceed while it is null.
		 */
		private CashlessDependencies cashlessDependencies;

		public SyncComponent build() {
			// Throws IllegalStateException naming CashlessDependencies if setDependencies was
			// never called.
			Preconditions.checkBuilderRequirement(cashlessDependencies, CashlessDependencies.class);
			return new SyncComponentImpl(cashlessDependencies);
		}

		public Builder setDependencies(CashlessDependencies dependencies) {
			// A null argument is rejected here with a NullPointerException, so build never sees a
			// null that was passed in.
			cashlessDependencies = Preconditions.checkNotNull(dependencies);
			return this;
		}

		private Builder() {}
	}

	private static final class SyncComponentImpl implements SyncComponent {
		private Provider<Context> contextProvider;
		private Provider<AnalyticsTracker> analyticsTrackerProvider;
		private Provider<UsbDeviceSource> usbDeviceSourceProvider;
		private Provider<CashlessPaymentStore> cashlessPaymentStoreProvider;
		private Provider<FenmeRioUsb> fenmeRioUsbProvider;
		private Provider<CashlessPaymentService> cashlessPaymentServiceProvider;
		private Provider<PaymentUseCase> paymentUseCaseProvider;
		private ServiceFactory serviceFactory;
		private Provider<FenmeRioPaymentViewModel.PaymentViewModelFactory.AssistedFactory> creatorProvider;
		private final SyncComponentImpl syncComponentImpl = this;

		/**
		 * Order matters: each provider is built from fields assigned on earlier lines, and moving
		 * a line up would capture a still-null field.
		 */
		private void initialize(CashlessDependencies dependencies) {
			// These four providers read nothing at construction; each calls a dependencies getter
			// every time get runs.
			contextProvider = new ContextProvider(dependencies);
			analyticsTrackerProvider = new AnalyticsTrackerProvider(dependencies);
			usbDeviceSourceProvider = new UsbDeviceSourceProvider(dependencies);
			cashlessPaymentStoreProvider = new CashlessPaymentStoreProvider(dependencies);
			fenmeRioUsbProvider = SyncCacheFactory.create(contextProvider, analyticsTrackerProvider, usbDeviceSourceProvider, cashlessPaymentStoreProvider);
			// Implementations are bound to their interfaces as singletons
			// Because this provider is a singleton, getPaymentService and the payment use case
			// receive the same service instance for the life of this component.
			cashlessPaymentServiceProvider = DoubleCheck.provider((Provider) fenmeRioUsbProvider);
			paymentUseCaseProvider = PaymentUseCaseFactory.create(cashlessPaymentServiceProvider);
			// The analytics provider and the use case provider feed ServiceFactory, and
			// FactoryCreatorImpl wraps it as the provider whose value inject hands to the dialog.
			serviceFactory = ServiceFactory.create(analyticsTrackerProvider, paymentUseCaseProvider);
			creatorProvider = FactoryCreatorImpl.create(serviceFactory);
		}

		private FenmeRioDialog injectInjectionTarget(FenmeRioDialog target) {
			// Calls creatorProvider.get() on every injection and stores the value on the dialog
			// through ServiceInjector.
			ServiceInjector.injectCreator(target, creatorProvider.get());
			return target;
		}

		@Override
		public void inject(FenmeRioDialog target) {
			injectInjectionTarget(target);
		}

		@Override
		public CashlessPaymentService getPaymentService() {
			// The first call creates the service through the provider chain; later calls return
			// that same cached instance.
			return cashlessPaymentServiceProvider.get();
		}

		private SyncComponentImpl(CashlessDependencies dependencies) {
			initialize(dependencies);
		}

		private static final class ContextProvider implements Provider<Context> {
			private final CashlessDependencies dependencies;

			ContextProvider(CashlessDependencies dependencies) {
				this.dependencies = dependencies;
			}

			@Override
			public Context get() {
				// checkNotNullFromComponent throws if the dependencies return null, so get either
				// yields a value or fails at the point of use; the three providers below follow
				// the same rule.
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

		private static final class CashlessPaymentStoreProvider implements Provider<CashlessPaymentStore> {
			private final CashlessDependencies dependencies;

			CashlessPaymentStoreProvider(CashlessDependencies dependencies) {
				this.dependencies = dependencies;
			}

			@Override
			public CashlessPaymentStore get() {
				return Preconditions.checkNotNullFromComponent(dependencies.getPaymentStore());
			}
		}
	}
}
