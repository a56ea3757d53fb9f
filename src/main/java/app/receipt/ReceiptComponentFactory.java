/*
 * Builds the component that injects OrganizationInfoDialog, and the builder needs an
 * OutletComponent. Each inject call creates four new organization use cases, each over the flows
 * object read from that OutletComponent. It passes them to a new OrganizationInfoViewModel, wraps
 * that in a ViewModelFactory and hands it to the dialog through ListenerBinder. Nothing is cached,
 * so every injection gets new instances.
 */
package app.receipt;

import app.organization.usecase.GetOrganizationDetails;
import app.organization.usecase.GetOrganizationInfo;
import app.organization.usecase.GetOrganizationSettings;
import app.organization.usecase.GetOrganizations;
import app.resources.OutletComponent;
import app.ui2.ListenerBinder;
import app.ui2.OrganizationInfoDialog;
import app.ui2.OrganizationInfoViewModel;
import app.viewmodel.ViewModelFactory;

import dagger.internal.Preconditions;

public final class ReceiptComponentFactory {
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder {
    private OutletComponent dependencies;

    private ComponentBuilder() {
    }

    public ComponentBuilder setDependencies(OutletComponent module) {
      // A null OutletComponent throws NullPointerException here, when it is set rather than at
      // build time.
      this.dependencies = Preconditions.checkNotNull(module);
      return this;
    }

    public MovementComponent build() {
      // Throws IllegalStateException when build() runs before setDependencies.
      Preconditions.checkBuilderRequirement(dependencies, OutletComponent.class);
      return new ReceiptComponentImpl(dependencies);
    }
  }

  private static final class ReceiptComponentImpl implements MovementComponent {
    private final ReceiptComponentImpl self = this;

    private final OutletComponent dependencies;

    private ReceiptComponentImpl(OutletComponent dependenciesParam) {

      this.dependencies = dependenciesParam;
    }

    private GetOrganizations getOrganizations() {
      // getFlows() is called once for each use case, four times per injection, and a null result
      // throws NullPointerException each time.
      return new GetOrganizations(Preconditions.checkNotNullFromComponent(dependencies.getFlows()));
    }

    private GetOrganizationInfo getOrganizationInfo() {
      return new GetOrganizationInfo(Preconditions.checkNotNullFromComponent(dependencies.getFlows()));
    }

    private GetOrganizationSettings getOrganizationSettings() {
      return new GetOrganizationSettings(
          Preconditions.checkNotNullFromComponent(dependencies.getFlows()));
    }

    private GetOrganizationDetails getOrganizationDetails() {
      return new GetOrganizationDetails(
          Preconditions.checkNotNullFromComponent(dependencies.getFlows()));
    }

    private OrganizationInfoViewModel newReportData() {
      return new OrganizationInfoViewModel(getOrganizationSettings(), getOrganizationDetails(),
          getOrganizationInfo(), getOrganizations());
    }

    private ViewModelFactory<OrganizationInfoViewModel> reportProvider() {
      // The view model is constructed here, during injection, before the factory is handed to the
      // dialog.
      return new ViewModelFactory<>(newReportData());
    }

    private OrganizationInfoDialog injectReport(OrganizationInfoDialog instance) {
      ListenerBinder.setListener(instance, reportProvider());
      return instance;
    }

    @Override
    public void inject(OrganizationInfoDialog dialog) {
      injectReport(dialog);
    }
  }
}
