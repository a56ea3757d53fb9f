/*
 * Builds the injection component that equips a ShareReportDialog with a view-model factory.
 * factory() yields a Factory whose create rejects a null Context or ComponentDependencies and
 * constructs AppComponentImpl, which wires everything once in initialize. Four small providers
 * each read one getter of the ComponentDependencies on every get(). Their results feed
 * ReportDetailsFactory.create, and ReportDetailsFactoryImpl.createProvider wraps that factory into
 * the provider that inject draws from.
 */
package app.di17;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.cashbox.report.GenerateReportPdfUseCase;
import app.util.AppPreferences;
import app.report.share.ReportDetailsFactory;
import app.report.share.ReportDetailsFactoryImpl;
import app.report.share.ReportInjector;
import app.report.share.ShareReportDialog;
import app.report.share.ShareReportViewModel;
import dagger.internal.Preconditions;
import user.GetCurrentUserUseCase;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerComponent {
  /**
   * Entry point for building the component; each call returns a new Factory, and each create call
   * on it builds a new, independent AppComponentImpl.
   */
  public static AppComponent.AppComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.AppComponentFactory {
    @Override
    public AppComponent create(Context context, ComponentDependencies dependencies) {
      // Both null checks run before construction, so a missing argument fails here rather than
      // later inside a provider's get().
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(dependencies);
      return new AppComponentImpl(dependencies, context);
    }
  }

  /**
   * Holds the provider graph built once per component; the provider fields are assigned only in
   * initialize and are not reassigned afterwards.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;

    private Provider<AppPreferences> provideDelegateProvider;

    private Provider<GenerateReportPdfUseCase> provideAssistedProvider;

    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private ReportDetailsFactory shareReportViewModelFactoryFactory;

    private Provider<ShareReportViewModel.Factory.AssistedFactory> provideFactoryProvider;

    private AppComponentImpl(ComponentDependencies dependencies, Context context) {
      initialize(dependencies, context);
    }

    /**
     * Order matters: the four dependency providers must be assigned before
     * ReportDetailsFactory.create receives them, and that factory must exist before createProvider
     * wraps it; reordering would hand null references along.
     */
    private void initialize(final ComponentDependencies dependencies, final Context context) {
      this.provideDelegateProvider = new AppPreferencesProvider(dependencies);
      this.provideAssistedProvider = new GenerateReportPdfUseCaseProvider(dependencies);
      this.getCurrentUserUseCaseProvider = new GetCurrentUserUseCaseProvider(dependencies);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(dependencies);
      this.shareReportViewModelFactoryFactory = ReportDetailsFactory.create(provideDelegateProvider,analyticsTrackerProvider,getCurrentUserUseCaseProvider,provideAssistedProvider);
      this.provideFactoryProvider = ReportDetailsFactoryImpl.createProvider(shareReportViewModelFactoryFactory);
    }

    /**
     * Calls provideFactoryProvider.get() on every injection, so whether two dialogs share one
     * factory depends on that provider, not on this component.
     */
    private ShareReportDialog injectShareReportDialog(ShareReportDialog instance) {
      ReportInjector.injectFactory(instance,provideFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ShareReportDialog shareReportDialog) {
      injectShareReportDialog(shareReportDialog);
    }

    /**
     * Reads dependencies.getSessionManager() on every get() instead of caching it; Dagger's
     * checkNotNullFromComponent throws a NullPointerException if that getter returns null.
     */
    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final ComponentDependencies dependencies;

      AppPreferencesProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getSessionManager());
      }
    }

    /**
     * Same pattern as AppPreferencesProvider, reading getDeviceInfo() afresh on each get() and
     * rejecting a null result.
     */
    private static final class GenerateReportPdfUseCaseProvider implements Provider<GenerateReportPdfUseCase> {
      private final ComponentDependencies dependencies;

      GenerateReportPdfUseCaseProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public GenerateReportPdfUseCase get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getDeviceInfo());
      }
    }

    /**
     * Reads getCacheStore() afresh on each get() and rejects a null result.
     */
    private static final class GetCurrentUserUseCaseProvider implements Provider<GetCurrentUserUseCase> {
      private final ComponentDependencies dependencies;

      GetCurrentUserUseCaseProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public GetCurrentUserUseCase get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getCacheStore());
      }
    }

    /**
     * Reads getNetworkClient() afresh on each get() and rejects a null result.
     */
    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final ComponentDependencies dependencies;

      AnalyticsTrackerProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getNetworkClient());
      }
    }
  }
}
