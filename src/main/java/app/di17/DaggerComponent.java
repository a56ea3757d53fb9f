package app.di17;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.cashbox.report.GenerateReportPdfUseCase;
import app.inject.Checks;
import app.report.share.ReportInjector;
import app.report.share.ShareReportDialog;
import app.report.share.ShareReportViewModel;
import app.report.share.ShareReportViewModel_Factory_Creator_Impl;
import app.report.share.ShareReportViewModel_Factory_Factory;
import app.repo.GetLocalRepoUseCase;
import app.user.GetCurrentUserUseCase;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerComponent {
  /**
   * Each call returns a new, stateless factory; the component itself is built only in create.
   */
  public static AppComponent.AppComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.AppComponentFactory {
    @Override
    public AppComponent create(Context context, ComponentDependencies dependencies) {
      // Both arguments are checked before anything is constructed, so a null fails here rather
      // than later inside a provider.
      Checks.requireNonNull(context);
      Checks.requireNonNull(dependencies);
      return new AppComponentImpl(dependencies, context);
    }
  }

  /**
   * All providers are wired once, in the constructor. None of them caches, so every lookup goes
   * back to the dependencies.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;

    private Provider<GetLocalRepoUseCase> provideDelegateProvider;

    private Provider<GenerateReportPdfUseCase> provideAssistedProvider;

    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private ShareReportViewModel_Factory_Factory shareReportViewModelFactoryFactory;

    private Provider<ShareReportViewModel.Factory.Creator> provideFactoryProvider;

    private AppComponentImpl(ComponentDependencies dependencies, Context context) {
      initialize(dependencies, context);
    }

    private void initialize(final ComponentDependencies dependencies, final Context context) {
      this.provideDelegateProvider = new GetLocalRepoUseCaseProvider(dependencies);
      this.provideAssistedProvider = new GenerateReportPdfUseCaseProvider(dependencies);
      this.getCurrentUserUseCaseProvider = new GetCurrentUserUseCaseProvider(dependencies);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(dependencies);
      // The four providers above must already be assigned. create receives the field values as
      // they are at this point, so moving this call earlier would pass nulls.
      this.shareReportViewModelFactoryFactory = ShareReportViewModel_Factory_Factory.create(provideDelegateProvider,provideAssistedProvider,getCurrentUserUseCaseProvider,analyticsTrackerProvider);
      this.provideFactoryProvider = ShareReportViewModel_Factory_Creator_Impl.create(shareReportViewModelFactoryFactory);
    }

    private ShareReportDialog injectShareReportDialog(ShareReportDialog instance) {
      // The creator is fetched from the provider on every injection rather than held by the
      // component.
      ReportInjector.inject(instance,provideFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ShareReportDialog shareReportDialog) {
      injectShareReportDialog(shareReportDialog);
    }

    /**
     * Holds only the dependencies reference. Each get() asks them again, so the caller receives
     * whatever they return at that moment.
     */
    private static final class GetLocalRepoUseCaseProvider implements Provider<GetLocalRepoUseCase> {
      private final ComponentDependencies dependencies;

      GetLocalRepoUseCaseProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public GetLocalRepoUseCase get() {
        return Checks.requireNonNullFromComponent(dependencies.getLocalRepoUseCase());
      }
    }

    private static final class GenerateReportPdfUseCaseProvider implements Provider<GenerateReportPdfUseCase> {
      private final ComponentDependencies dependencies;

      GenerateReportPdfUseCaseProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public GenerateReportPdfUseCase get() {
        return Checks.requireNonNullFromComponent(dependencies.getGenerateReportPdfUseCase());
      }
    }

    private static final class GetCurrentUserUseCaseProvider implements Provider<GetCurrentUserUseCase> {
      private final ComponentDependencies dependencies;

      GetCurrentUserUseCaseProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public GetCurrentUserUseCase get() {
        return Checks.requireNonNullFromComponent(dependencies.getCurrentUserUseCase());
      }
    }

    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final ComponentDependencies dependencies;

      AnalyticsTrackerProvider(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AnalyticsTracker get() {
        return Checks.requireNonNullFromComponent(dependencies.getAnalyticsTracker());
      }
    }
  }
}
