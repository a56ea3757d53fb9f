package app.di3;

import app.viewmodel.ViewModelFactory;
import app.wiring.NotIntegratedPaymentDialog;
import app.wiring.NotIntegratedPaymentViewModel;
import app.wiring.ProviderBinder;
import core.dependencies.AppDependencies;

import dagger.internal.Preconditions;

/**
 * Hand-wired AppComponent: the builder takes the AppDependencies, and each inject builds a new
 * NotIntegratedPaymentViewModel from the tracker they supply.
 */
public final class AppComponentBuilder {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies dependencies;

    private Builder() {
    }

    public Builder dependencies(AppDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AppComponent build() {
      // Fails the build if dependencies was never called.
      Preconditions.checkBuilderRequirement(dependencies, AppDependencies.class);
      return new AppComponentImpl(dependencies);
    }
  }

  /**
   * Nothing is cached: every inject reads the tracker again and builds a new view model.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppDependencies dependencies;

    private AppComponentImpl(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    private ViewModelFactory<NotIntegratedPaymentViewModel> viewModelFactory() {
      return new ViewModelFactory<>(new NotIntegratedPaymentViewModel(
          Preconditions.checkNotNullFromComponent(dependencies.getCoreApi())));
    }

    @Override
    public void inject(NotIntegratedPaymentDialog dialog) {
      ProviderBinder.bindProvider(dialog, viewModelFactory());
    }
  }
}
