/*
 * Creates AppComponent through Builder: build() adds a default NetworkModule if none was given and
 * requires PaymentDependencies, then AppComponentImpl wires one provider per object in dependency
 * order. Gson, OkHttpClient, Retrofit and ValteRenService are built once per component, at their
 * first get, while the gateway, repository and view model factory are built anew on every get. The
 * component hands out the repository as CashlessPaymentApi and fills ValteRenPaymentDialog's
 * factory field.
 */
package di6;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.di.model.ValteRenRepositoryImpl;
import app.payment.ui.ValteRenPaymentDialog;
import app.payment.ui.ValteRenPaymentViewModel;
import app.payment5.PaymentDependencies;
import app.payment5.ProcessDateProvider;
import app.payment5.ProcessIdLookup;
import app.payment5.CashlessPaymentApi;
import app.payment6.CashlessPaymentGateway;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kz.soldanor.trinity.valteren.internal.data.api.ValteRenRestApi;
import kz.soldanor.trinity.valteren.internal.data.api.ValteRenService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import valteren.usecase.PaymentStatusUseCase;
import valteren.usecase.PaymentUseCase;

/**
 * Builds the Halyk smart POS (ValteRen) object graph, AppComponent, from the PaymentDependencies
 * the app supplies. Kept by hand in the form Dagger generates, as the build runs no annotation
 * processing.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private PaymentDependencies paymentDependencies;

        private Builder() {
        }

        /**
         * A null module fails at once rather than at build().
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder paymentDependencies(PaymentDependencies paymentDependencies) {
            this.paymentDependencies = Preconditions.checkNotNull(paymentDependencies);
            return this;
        }

        /**
         * A missing NetworkModule is created here; missing dependencies fail.
         */
        public AppComponent build() {
            // Example: builder().paymentDependencies(d).build() works, with the NetworkModule
            // created here.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Throws IllegalStateException when paymentDependencies() was never called.
            Preconditions.checkBuilderRequirement(paymentDependencies, PaymentDependencies.class);
            return new AppComponentImpl(networkModule, paymentDependencies);
        }
    }

    /**
     * Each provider lambda reads earlier providers only when invoked, so nothing is built until a
     * caller asks.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<AnalyticsTracker> analyticsProvider;

        private Provider<ProcessIdLookup> processIdLookupProvider;

        private Provider<ProcessDateProvider> processDateProvider;

        private Provider<Gson> gsonProvider;

        private Provider<OkHttpClient> okHttpClientProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<ValteRenService> serviceProvider;

        private Provider<CashlessPaymentGateway> remoteGatewayProvider;

        private Provider<CashlessPaymentApi> repositoryProvider;

        private Provider<ValteRenPaymentViewModel.ViewModelFactory.AssistedFactory> viewModelFactoryProvider;

        private AppComponentImpl(NetworkModule networkModule, PaymentDependencies paymentDependencies) {
            initialize(networkModule, paymentDependencies);
        }

        /**
         * Each line reads providers assigned by the lines above it.
         */
        private void initialize(final NetworkModule networkModule,
                                final PaymentDependencies paymentDependencies) {
            // These three read PaymentDependencies on every get and fail if it returns null, so
            // nothing from it is cached here.
            this.analyticsProvider = () ->
                    Preconditions.checkNotNullFromComponent(paymentDependencies.getComponent());
            this.processIdLookupProvider = () ->
                    Preconditions.checkNotNullFromComponent(paymentDependencies.getProcessIdLookup());
            this.processDateProvider = () ->
                    Preconditions.checkNotNullFromComponent(paymentDependencies.getProcessDateProvider());
            // DoubleCheck.provider caches the first result, so the component shares one instance
            // of each of these four.
            this.gsonProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(networkModule.provideGson()));
            // The client takes the analytics current when it is first built and keeps it.
            this.okHttpClientProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(
                            networkModule.provideOkHttpClient(analyticsProvider.get())));
            this.retrofitProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(
                            networkModule.provideRetrofit(okHttpClientProvider.get(), gsonProvider.get())));
            this.serviceProvider = DoubleCheck.provider(() ->
                    Preconditions.checkNotNullFromProvides(
                            ServiceModule.Companion.createService(retrofitProvider.get())));
            // No caching from here on: each get builds a new gateway over the shared service.
            this.remoteGatewayProvider = () ->
                    new ValteRenRestApi(serviceProvider.get(), processIdLookupProvider.get());
            // Each get builds a new repository over its own new gateway.
            this.repositoryProvider = () -> new ValteRenRepositoryImpl(remoteGatewayProvider.get());
            // Each create() takes the current analytics and builds both use cases anew.
            this.viewModelFactoryProvider = () -> (amount, saleType, method, cashlessPaymentId) ->
                    new ValteRenPaymentViewModel.ViewModelFactory(amount, saleType, method, cashlessPaymentId,
                            analyticsProvider.get(),
                            new PaymentUseCase(repositoryProvider.get(), processDateProvider.get()),
                            new PaymentStatusUseCase(repositoryProvider.get()));
        }

        /**
         * Example: two calls give two distinct ValteRenRepositoryImpl objects that share one
         * service and one Retrofit.
         */
        @Override
        public CashlessPaymentApi cashlessPaymentApi() {
            return repositoryProvider.get();
        }

        @Override
        public void inject(ValteRenPaymentDialog paymentDialog) {
            // Must run before the dialog creates its view model; a dialog never passed here leaves
            // the field unset. Each call builds a new factory, whose create() gets its own two
            // repositories, one per use case.
            paymentDialog.viewModelFactory = viewModelFactoryProvider.get();
        }
    }
}
