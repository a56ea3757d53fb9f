/*
 * Assembles the payment object graph from a required CashlessDependencies and a
 * GarroroNetworkModule. The Builder collects both inputs, and AppComponentImpl wires providers in
 * a chain: dependencies, session, token interceptors, OkHttp, Gson, Retrofit, service, REST api,
 * repository, use cases, presenter factory and view factory. Objects are built only when a
 * provider's get() is first called, not during wiring. Providers wrapped in DoubleCheck keep one
 * instance per component, and every later consumer shares it. Callers use the component to inject
 * a GarroroPaymentDialog or a RefreshingAccessTokenProvider, or to obtain the CashierRegistration.
 */
package app.di.component;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.cashless2.CashierRegistration;
import app.cashless2.CashlessDependencies;
import app.cashless2.CashlessPaymentApi;
import app.di.posting.CheckStatusUseCase;
import app.di.posting.PostingModelFactory;
import app.di.posting.PostingRepositoryFactory;
import app.di.posting.RefreshAccessTokenUseCase;
import app.di.posting.SaleUseCase;
import app.garroro.pos.PridaVoRestApi;
import app.garroro.pos.MapperFactory;
import app.payment.garroro.GarroroPaymentRepository;
import app.payment.garroro.PridaVoRepositoryImpl;

import auth.interceptor.DataSourceFactory;
import auth.interceptor.LocalDataSourceFactory;
import auth.interceptor.RefreshTokenInterceptor;
import auth.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import garroro.payment2.CashlessPaymentGateway;

import kz.soldanor.trinity.pridavo.internal.data.api.PridaVoService;

import payment2.FragmentInjector;
import payment2.GarroroPaymentDialog;
import payment2.PridaVoPaymentViewModel;
import payment2.PresenterFactory;
import payment2.ViewFactory;

import retrofit2.Retrofit;

import session.AccessTokenProvider;
import session.ClientFactory;
import session.PresenterInjector;
import session.RefreshingAccessTokenProvider;
import session.SessionManager;
import session.SessionManagerImpl;
import session.SmartPosRegistrar;
import session.UseCaseFactory;

public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a fresh builder, and setDependencies must be called on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GarroroNetworkModule appModule;

        private CashlessDependencies dependencies;

        private Builder() {
        }

        /**
         * A null argument is rejected here with NullPointerException, before build is reached.
         */
        public Builder setDependencies(CashlessDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * No setter assigns appModule, so build always creates a new GarroroNetworkModule. The
         * dependencies field is checked before the component is created.
         */
        public PaymentComponent build() {
            if (appModule == null) {
                this.appModule = new GarroroNetworkModule();
            }
            // If setDependencies was never called, this throws IllegalStateException and no
            // component is created.
            Preconditions.checkBuilderRequirement(dependencies, CashlessDependencies.class);
            return new AppComponentImpl(appModule, dependencies);
        }
    }

    /**
     * Every provider field is assigned once, in the constructor through initialize, and is only
     * read afterwards.
     */
    private static final class AppComponentImpl implements PaymentComponent {
        private Provider<AnalyticsTracker> contextProvider;

        private Provider<CashlessPaymentApi> apiKeyProvider;

        private Provider<SessionManagerImpl> cacheProvider;

        private Provider<SessionManager> interceptorProvider;

        private Provider<AccessTokenProvider> adapterProvider;

        private Provider<TokenInterceptor> localDataSourceProvider;

        private Provider<RefreshTokenInterceptor> remoteDataSourceProvider;

        private Provider<OkHttpClient> okHttpProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<PridaVoService> pridaVoServiceProvider;

        private Provider<PridaVoRestApi> mapperProvider;

        private Provider<CashlessPaymentGateway> networkMapperProvider;

        private Provider<PridaVoRepositoryImpl> repositoryImplProvider;

        private Provider<GarroroPaymentRepository> dataSourceProvider;

        private Provider<SmartPosRegistrar> useCaseProvider;

        private Provider<CashierRegistration> storeProvider;

        private Provider<SaleUseCase> interactorProvider;

        private Provider<CheckStatusUseCase> repositoryProvider;

        private PresenterFactory presenterFactory;

        private Provider<PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory.AssistedFactory> viewProvider;

        private final AppComponentImpl self = this;

        private AppComponentImpl(GarroroNetworkModule appModuleParam, CashlessDependencies dependencies) {
            initialize(appModuleParam, dependencies);
        }

        /**
         * Assignments follow dependency order: each factory receives provider fields set on
         * earlier lines. Moving a line above the line that assigns its input would hand that
         * factory a null provider.
         */
        private void initialize(GarroroNetworkModule appModuleParam,
                                CashlessDependencies dependencies) {
            this.contextProvider = new AnalyticsTrackerProvider(dependencies);
            this.apiKeyProvider = new ServiceProvider(dependencies);
            this.cacheProvider = ClientFactory.create(apiKeyProvider);
            // DoubleCheck caches the first get(). One SessionManagerImpl then serves the token
            // provider, the REST api mapping and every RefreshAccessTokenUseCase built in
            // provideArgs.
            this.interceptorProvider = DoubleCheck.provider((Provider) cacheProvider);
            this.adapterProvider = DoubleCheck.provider(RepositoryFactory.create(interceptorProvider));
            this.localDataSourceProvider = LocalDataSourceFactory.create(adapterProvider);
            this.remoteDataSourceProvider = DataSourceFactory.create(adapterProvider, (LocalDataSourceFactory) localDataSourceProvider);
            // The OkHttpClient, Gson, Retrofit and service are each built once per component, so
            // every request goes through the same client and interceptors.
            this.okHttpProvider = DoubleCheck.provider(ServiceFactory.create(appModuleParam, contextProvider, localDataSourceProvider, remoteDataSourceProvider));
            this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
            this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(appModuleParam, okHttpProvider, gsonProvider));
            this.pridaVoServiceProvider = DoubleCheck.provider(PridaVoServiceFactory.create(retrofitProvider));
            // mapperProvider is read only through the DoubleCheck wrapper on the next line, so the
            // component creates one instance of it.
            this.mapperProvider = MapperFactory.create(pridaVoServiceProvider, apiKeyProvider, interceptorProvider);
            this.networkMapperProvider = DoubleCheck.provider((Provider) mapperProvider);
            this.repositoryImplProvider = app.payment.garroro.ServiceFactory.create(networkMapperProvider);
            // The same cached repository is passed to the registration, both posting use cases and
            // the refresh use case.
            this.dataSourceProvider = DoubleCheck.provider((Provider) repositoryImplProvider);
            this.useCaseProvider = UseCaseFactory.create(dataSourceProvider);
            this.storeProvider = DoubleCheck.provider((Provider) useCaseProvider);
            // interactorProvider and repositoryProvider are not wrapped in DoubleCheck here, so
            // any reuse of their instances depends on their factories.
            this.interactorProvider = PostingRepositoryFactory.create(dataSourceProvider);
            this.repositoryProvider = PostingModelFactory.create(dataSourceProvider);
            this.presenterFactory = PresenterFactory.create(contextProvider, interactorProvider, (PostingModelFactory) repositoryProvider);
            this.viewProvider = ViewFactory.create(presenterFactory);
        }

        private RefreshingAccessTokenProvider injectPresenter(
                RefreshingAccessTokenProvider instance) {
            // Each injected instance gets a new RefreshAccessTokenUseCase, built on the shared
            // session manager and repository.
            PresenterInjector.injectMembers(instance, provideArgs());
            return instance;
        }

        private GarroroPaymentDialog injectFragment(GarroroPaymentDialog instance) {
            // viewProvider.get() runs on every injection, and this component adds no caching to
            // it.
            FragmentInjector.injectMembers(instance, viewProvider.get());
            return instance;
        }

        private RefreshAccessTokenUseCase provideArgs() {
            return new RefreshAccessTokenUseCase(interceptorProvider.get(), dataSourceProvider.get());
        }

        @Override
        public void setDependencies(GarroroPaymentDialog fragment) {
            injectFragment(fragment);
        }

        @Override
        public CashierRegistration getRegistration() {
            // storeProvider is DoubleCheck-wrapped, so every call on one component returns the
            // same CashierRegistration.
            return storeProvider.get();
        }

        @Override
        public void injectSession(RefreshingAccessTokenProvider instance) {
            injectPresenter(instance);
        }

        /**
         * Reads the tracker from dependencies on each get() and throws NullPointerException if it
         * returns null. Any caching comes only from the DoubleCheck-wrapped consumers.
         */
        private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            private final CashlessDependencies component;

            AnalyticsTrackerProvider(CashlessDependencies component) {
                this.component = component;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(component.getPaymentClient());
            }
        }

        /**
         * Fetches the api from dependencies on every get() and rejects a null result. Both
         * ClientFactory and MapperFactory read through this provider.
         */
        private static final class ServiceProvider implements Provider<CashlessPaymentApi> {
            private final CashlessDependencies component;

            ServiceProvider(CashlessDependencies component) {
                this.component = component;
            }

            @Override
            public CashlessPaymentApi get() {
                return Preconditions.checkNotNullFromComponent(component.getCashlessPayments());
            }
        }
    }
}
