/*
 * Assembles the payment component's object graph from a PelneLinDependencies and a NetworkModule.
 * The builder collects them and build() checks them, then the component constructor wires every
 * provider once in initialize. After that, pelneLinTypeChecker() returns the cached checker, and
 * the two inject methods give an EllaTixDialog a payment view-model factory and an
 * EllaTixServerActivity a server view-model creator. Values taken from PelneLinDependencies are
 * read again on each request, while Gson, the OkHttp client, both services, the NetworkModule
 * Retrofit, the remote gateway and the type checker are cached, so each is created at most once
 * per component.
 */
package app.di12;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.communication.CommunicationManager;
import app.communication.RepositoryFactory;
import app.factory.ProviderFactory;
import app.factory.ServiceFactory;
import m4bank.EllaTixDialog;
import feature.PaymentFeatureInjector;
import feature.PaymentViewModelFactoryProvider;
import feature.PaymentViewModelProviderFactory;
import app.fragment.args.PaymentViewModel;
import app.softposinstall.PelneLinInstallChecker;
import install.SoftPosInstallCheckerFactory;
import app.debt.search.NetworkContract;
import app.repository.factory.CatalogRepositoryFactory;
import app.repository.factory.CloseShiftUseCase;
import app.repository.factory.GetPelneLinIdUseCase;
import app.repository.factory.MovementRepositoryFactory;
import app.repository.factory.SaleUseCase;
import app.repository.factory.StockRepositoryFactory;

import app.gateway.EllaTixRemoteGateway;

import kz.soldanor.trinity.ellatix.internal.data.api.EllaTixService;
import kz.soldanor.trinity.ellatix.internal.data.api.PelneLinService;
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerActivity;
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerViewModel;
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.ServerActivityInjector;
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.ServerModule;
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.ServerViewModelFactoryProvider;

import ellatix.data.api.EllaTixRestApi;
import restapi.M4BankSoftPosRestApiFactory;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import retrofit2.Retrofit;

import pelnelin.LifecycleHandler;
import pelnelin.PaymentRepository;
import pelnelin.PelneLinDependencies;
import pelnelin.PelneLinTypeChecker;

public final class PelneLinComponentFactory {
  /**
   * Callers must call setDependencies before build(), or build() fails.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder {
    private NetworkModule networkModule;

    private PelneLinDependencies dependencies;

    private ComponentBuilder() {
    }

    public ComponentBuilder setDependencies(PelneLinDependencies module) {
      // A null argument throws NullPointerException at once; a second call replaces the earlier
      // value.
      this.dependencies = Preconditions.checkNotNull(module);
      return this;
    }

    public PelneLinComponent build() {
      // No builder method assigns networkModule, so every build() uses a new default
      // NetworkModule.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws IllegalStateException naming PelneLinDependencies when setDependencies was never
      // called.
      Preconditions.checkBuilderRequirement(dependencies, PelneLinDependencies.class);
      return new PelneLinComponentImpl(networkModule, dependencies);
    }
  }

  private static final class PelneLinComponentImpl implements PelneLinComponent {
    private final PelneLinComponentImpl self = this;

    private Provider<LifecycleHandler> lifecycleHandlerProvider;

    private Provider<Context> contextProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<PelneLinInstallChecker> pelneLinInstallCheckerProvider;

    private Provider<PelneLinTypeChecker> pelneLinTypeCheckerProvider;

    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<NetworkContract> networkContractProvider;

    private Provider<Retrofit> apiRetrofitProvider;

    private Provider<EllaTixService> ellaTixServiceProvider;

    private Provider<EllaTixRestApi> restApiProvider;

    private Provider<EllaTixRemoteGateway> remoteGatewayProvider;

    private Provider<EllaTixServerViewModel.ViewModelFactory.Creator>
        viewModelCreatorProvider;

    private Provider<PelneLinService> pelneLinServiceProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<GetPelneLinIdUseCase> getPelneLinIdUseCaseProvider;

    private Provider<CommunicationManager> communicationManagerProvider;

    private Provider<SaleUseCase> saleUseCaseProvider;

    private Provider<PaymentViewModel.Factory.ViewModelFactory>
        paymentViewModelFactoryProvider;

    private Provider<CloseShiftUseCase> closeShiftUseCaseProvider;

    private Provider<Object> providerFactoryProvider;

    private ServerModule serverModule;

    private ServiceFactory serviceFactory;

    private PaymentViewModelProviderFactory paymentViewModelProviderFactory;

    private PelneLinComponentImpl(NetworkModule networkModuleParam,
        PelneLinDependencies dependenciesParam) {

      // Every provider field is assigned here before the component is returned, so the accessors
      // and inject methods never see an unset field.
      initialize(networkModuleParam, dependenciesParam);
    }

    // Wires the provider graph; scoped bindings are wrapped in caching providers.
    private void initialize(
        final NetworkModule networkModuleParam, final PelneLinDependencies dependenciesParam
    ) {
      // Order matters: each create call captures the provider fields already assigned, so a
      // provider must be set before any line that passes it on. Moving a line above its inputs
      // would hand null into the graph.
      this.lifecycleHandlerProvider = new StorageProvider(dependenciesParam);
      this.contextProvider = new ContextProvider(dependenciesParam);
      this.analyticsTrackerProvider = new MerchantProvider(dependenciesParam);
      this.pelneLinInstallCheckerProvider = SoftPosInstallCheckerFactory.create(contextProvider);
      // The type checker is the install-checker factory's result wrapped in DoubleCheck, so
      // pelneLinTypeChecker() returns the same object on every call.
      this.pelneLinTypeCheckerProvider = DoubleCheck.provider((Provider) this.pelneLinInstallCheckerProvider);
      this.paymentRepositoryProvider = new SettingsProvider(dependenciesParam);
      // Cached so that RepositoryFactory and the NetworkModule Retrofit share one Gson instance.
      this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModuleParam));
      this.retrofitProvider = new RetrofitProvider(dependenciesParam);
      // There are two Retrofit sources. PelneLinService uses the Retrofit from the dependencies,
      // while the M4Bank service below uses one built from NetworkModule with its own HttpClient
      // and Gson.
      this.pelneLinServiceProvider =
          DoubleCheck.provider(PelneLinServiceFactory.create(retrofitProvider));
      this.networkContractProvider = new ApiClientProvider(dependenciesParam);
      // The client is built once, on the first request, with the AnalyticsTracker read from the
      // dependencies at that moment, and the Retrofit below reuses it.
      this.httpClientProvider = DoubleCheck.provider(
          ApiClientFactory.create(networkModuleParam, analyticsTrackerProvider));
      // Must come after httpClientProvider and gsonProvider, whose cached instances it takes.
      this.apiRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam,
          httpClientProvider, gsonProvider));
      this.ellaTixServiceProvider =
          DoubleCheck.provider(EllaTixServiceFactory.create(apiRetrofitProvider));
      // The rest API provider is not cached itself; the gateway line below wraps it, so the rest
      // API object is built only once.
      this.restApiProvider = M4BankSoftPosRestApiFactory.create(pelneLinServiceProvider,
          networkContractProvider, ellaTixServiceProvider, paymentRepositoryProvider);
      // The StockRepositoryFactory, MovementRepositoryFactory and CatalogRepositoryFactory
      // providers below all take this cached gateway, so they share one instance.
      this.remoteGatewayProvider = DoubleCheck.provider((Provider) restApiProvider);
      this.getPelneLinIdUseCaseProvider = StockRepositoryFactory.create(remoteGatewayProvider);
      // The communication manager is not wrapped in DoubleCheck here; it feeds both the payment
      // view-model chain and ServerModule.
      this.communicationManagerProvider = RepositoryFactory.create(analyticsTrackerProvider,
          gsonProvider, getPelneLinIdUseCaseProvider, pelneLinTypeCheckerProvider);
      this.saleUseCaseProvider = MovementRepositoryFactory.create(remoteGatewayProvider);
      this.paymentViewModelProviderFactory =
          PaymentViewModelProviderFactory.create(analyticsTrackerProvider,
              communicationManagerProvider, paymentRepositoryProvider, saleUseCaseProvider);
      this.paymentViewModelFactoryProvider =
          PaymentViewModelFactoryProvider.create(paymentViewModelProviderFactory);
      // ServerModule is the only consumer of lifecycleHandlerProvider in this graph.
      this.serverModule =
          ServerModule.create(communicationManagerProvider, analyticsTrackerProvider,
              lifecycleHandlerProvider);
      this.viewModelCreatorProvider = ServerViewModelFactoryProvider.create(serverModule);
      this.closeShiftUseCaseProvider = CatalogRepositoryFactory.create(remoteGatewayProvider);
      this.serviceFactory = ServiceFactory.create(analyticsTrackerProvider,
          communicationManagerProvider, paymentRepositoryProvider, closeShiftUseCaseProvider);
      this.providerFactoryProvider = ProviderFactory.create(serviceFactory);
    }

    private EllaTixDialog injectPresenterDeps(EllaTixDialog instance) {
      // The payment view-model factory is resolved at injection time, so each dialog gets whatever
      // the provider returns on that call.
      PaymentFeatureInjector.injectViewModelFactory(instance, paymentViewModelFactoryProvider.get());
      return instance;
    }

    private EllaTixServerActivity injectActivity(EllaTixServerActivity instance) {
      // The creator is read from its provider on each injection and is not cached in this
      // component.
      ServerActivityInjector.injectViewModelCreator(instance, viewModelCreatorProvider.get());
      return instance;
    }

    @Override
    public PelneLinTypeChecker pelneLinTypeChecker() {
      // Returns the DoubleCheck-cached checker, the same object for the life of this component.
      return pelneLinTypeCheckerProvider.get();
    }

    @Override
    public void injectFeature(EllaTixDialog feature) {
      injectPresenterDeps(feature);
    }

    @Override
    public void injectServerActivity(EllaTixServerActivity pelneLinServerActivity) {
      injectActivity(pelneLinServerActivity);
    }

    /**
     * The dependency-backed providers below cache nothing. Each get() reads from
     * PelneLinDependencies again and fails if that returns null.
     */
    private static final class StorageProvider implements Provider<LifecycleHandler> {
      private final PelneLinDependencies dependencies;

      StorageProvider(PelneLinDependencies dependencies1) {
        this.dependencies = dependencies1;
      }

      @Override
      public LifecycleHandler get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getStorage());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final PelneLinDependencies dependencies;

      ContextProvider(PelneLinDependencies dependencies1) {
        this.dependencies = dependencies1;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getContext());
      }
    }

    private static final class MerchantProvider implements Provider<AnalyticsTracker> {
      private final PelneLinDependencies dependencies;

      MerchantProvider(PelneLinDependencies dependencies1) {
        this.dependencies = dependencies1;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getAnalytics());
      }
    }

    private static final class SettingsProvider implements Provider<PaymentRepository> {
      private final PelneLinDependencies dependencies;

      SettingsProvider(PelneLinDependencies dependencies1) {
        this.dependencies = dependencies1;
      }

      @Override
      public PaymentRepository get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getPaymentRepository());
      }
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final PelneLinDependencies dependencies;

      RetrofitProvider(PelneLinDependencies dependencies1) {
        this.dependencies = dependencies1;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getRetrofit());
      }
    }

    private static final class ApiClientProvider implements Provider<NetworkContract> {
      private final PelneLinDependencies dependencies;

      ApiClientProvider(PelneLinDependencies dependencies1) {
        this.dependencies = dependencies1;
      }

      @Override
      public NetworkContract get() {
        // The NetworkContract comes from getDeviceInfo() on the dependencies.
        return Preconditions.checkNotNullFromComponent(dependencies.getDeviceInfo());
      }
    }
  }
}
