/*
 * The builder takes an optional AppModule and the required PaymentDependencies, and
 * GarvelinComponentImpl then wires the providers in a fixed order. The HTTP client, Gson, Retrofit
 * and the Garvelin service are wrapped in DoubleCheck, so each is built once per component, on its
 * first get(). The REST, USB, repository and use-case providers build a new object on every get().
 * The three dependency providers read PaymentDependencies again on every call. getPaymentService
 * and inject are the only ways out of the graph.
 */
package app.di5;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.garvelin.GarvelinPaymentUseCase;
import app.payment.presentation.PaymentViewModel;
import app.payment.presentation.SaleCreatorImpl;
import app.payment.presentation.SaleFactory;
import app.payment.presentation.SaleFactoryInjector;
import app.util.UsbDeviceSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import garvelin.GarvelinPaymentDialog;
import garvelin.GarvelinRestApi;
import garvelin.GarvelinUsb;
import garvelin.repository.GarvelinRepositoryImpl;
import kz.soldanor.trinity.garvelin.internal.data.api.GarvelinService;
import okhttp3.OkHttpClient;
import payment.PaymentDataSource;
import payment.PaymentDependencies;
import payment.PaymentService2;
import retrofit2.Retrofit;

/**
 * Builds the Garvelin terminal object graph (GarvelinComponent) from the PaymentDependencies the
 * app supplies. Kept by hand in the form Dagger generates, as the build runs no annotation
 * processing. The Wi-Fi and USB gateways both go into GarvelinRepositoryImpl, which picks one per
 * operation from the stored connection type.
 */
public final class DaggerGarvelinComponent {
    /**
     * Only builder() creates component objects.
     */
    private DaggerGarvelinComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null unless appModule() is called. build() then creates a default module.
         */
        private AppModule appModule;

        private PaymentDependencies paymentDependencies;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null argument fails here rather than at build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder paymentDependencies(PaymentDependencies paymentDependencies) {
            this.paymentDependencies = Preconditions.checkNotNull(paymentDependencies);
            return this;
        }

        /**
         * A missing AppModule is created here; missing dependencies fail.
         */
        public GarvelinComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            // Throws if paymentDependencies() was never called.
            Preconditions.checkBuilderRequirement(paymentDependencies, PaymentDependencies.class);
            return new GarvelinComponentImpl(appModule, paymentDependencies);
        }
    }

    private static final class GarvelinComponentImpl implements GarvelinComponent {
        /**
         * Supplies the AnalyticsTracker that PaymentDependencies returns from getSettings(). The
         * HTTP client and the sale factory both use it.
         */
        private Provider<AnalyticsTracker> settingsProvider;

        private Provider<PaymentDataSource> paymentDataSourceProvider;

        /**
         * Supplies the UsbDeviceSource from getRepository(). Only GarvelinUsb reads it.
         */
        private Provider<UsbDeviceSource> repositoryProvider;

        private Provider<OkHttpClient> httpClientProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<GarvelinService> garvelinServiceProvider;

        private Provider<GarvelinRestApi> garvelinRestApiProvider;

        private Provider<GarvelinUsb> garvelinUsbProvider;

        private Provider<GarvelinRepositoryImpl> garvelinRepositoryProvider;

        private Provider<GarvelinPaymentUseCase> garvelinPaymentUseCaseProvider;

        private Provider<PaymentViewModel.Factory.Creator> creatorProvider;

        /**
         * The DoubleCheck providers set up here build nothing until their first get().
         */
        private GarvelinComponentImpl(AppModule appModule, PaymentDependencies paymentDependencies) {
            initialize(appModule, paymentDependencies);
        }

        /**
         * Each line reads providers assigned by the lines above it.
         */
        private void initialize(final AppModule appModule, PaymentDependencies paymentDependencies) {
            this.settingsProvider = new SettingsProvider(paymentDependencies);
            this.paymentDataSourceProvider = new PaymentDataSourceProvider(paymentDependencies);
            this.repositoryProvider = new RepositoryProvider(paymentDependencies);
            // DoubleCheck keeps the first result, so later get() calls return the same client.
            // settingsProvider is read only on that first call.
            this.httpClientProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(appModule.provideHttpClient(settingsProvider.get())));
            this.gsonProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(appModule.provideGson()));
            this.retrofitProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(
                            appModule.provideRetrofit(httpClientProvider.get(), gsonProvider.get())));
            this.garvelinServiceProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(
                            NetworkModule.Companion.provideGarvelinService(retrofitProvider.get())));
            // Not cached. Each get() builds a new GarvelinRestApi around the shared service and a
            // freshly read data source.
            this.garvelinRestApiProvider = () ->
                    new GarvelinRestApi(garvelinServiceProvider.get(), paymentDataSourceProvider.get());
            // Not cached either. Each GarvelinUsb receives the single shared Gson instance.
            this.garvelinUsbProvider = () ->
                    new GarvelinUsb(repositoryProvider.get(), gsonProvider.get(), paymentDataSourceProvider.get());
            // Each get() builds a new repository with its own REST and USB gateways.
            // getPaymentService and the use case therefore do not share one instance.
            this.garvelinRepositoryProvider = () -> new GarvelinRepositoryImpl(
                    paymentDataSourceProvider.get(), garvelinRestApiProvider.get(), garvelinUsbProvider.get());
            this.garvelinPaymentUseCaseProvider = () ->
                    new GarvelinPaymentUseCase(garvelinRepositoryProvider.get());
            // SaleFactory is given the tracker and use-case providers themselves, not built
            // objects.
            this.creatorProvider = SaleCreatorImpl.createProvider(
                    SaleFactory.create(settingsProvider, garvelinPaymentUseCaseProvider));
        }

        @Override
        public PaymentService2 getPaymentService() {
            // Returns a newly built GarvelinRepositoryImpl on each call, typed as PaymentService2.
            return garvelinRepositoryProvider.get();
        }

        @Override
        public void inject(GarvelinPaymentDialog target) {
            // Sets the dialog's sale factory from the creator provider.
            SaleFactoryInjector.injectSaleFactory(target, creatorProvider.get());
        }

        /**
         * Each get() reads the dependencies again; nothing is cached here.
         */
        private static final class SettingsProvider implements Provider<AnalyticsTracker> {
            private final PaymentDependencies paymentDependencies;

            SettingsProvider(PaymentDependencies paymentDependencies) {
                this.paymentDependencies = paymentDependencies;
            }

            @Override
            public AnalyticsTracker get() {
                // checkNotNullFromComponent throws if getSettings() returns null. A missing
                // tracker therefore fails on first use, not at build().
                return Preconditions.checkNotNullFromComponent(paymentDependencies.getSettings());
            }
        }

        private static final class PaymentDataSourceProvider implements Provider<PaymentDataSource> {
            private final PaymentDependencies paymentDependencies;

            PaymentDataSourceProvider(PaymentDependencies paymentDependencies) {
                this.paymentDependencies = paymentDependencies;
            }

            @Override
            public PaymentDataSource get() {
                // Read again on every get(), so the REST gateway, the USB gateway and the
                // repository each fetch the data source separately.
                return Preconditions.checkNotNullFromComponent(paymentDependencies.getPaymentDataSource());
            }
        }

        private static final class RepositoryProvider implements Provider<UsbDeviceSource> {
            private final PaymentDependencies paymentDependencies;

            RepositoryProvider(PaymentDependencies paymentDependencies) {
                this.paymentDependencies = paymentDependencies;
            }

            @Override
            public UsbDeviceSource get() {
                // A null UsbDeviceSource fails here, when a GarvelinUsb is built.
                return Preconditions.checkNotNullFromComponent(paymentDependencies.getRepository());
            }
        }
    }
}
