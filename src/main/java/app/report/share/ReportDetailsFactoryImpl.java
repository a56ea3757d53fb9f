/*
 * Adapts ReportDetailsFactory to the ShareReportViewModel.Factory.AssistedFactory interface.
 * create forwards its two arguments to component.get, and createProvider wraps one such adapter in
 * a Provider that returns that instance.
 */
package app.report.share;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import kz.soldanor.trinity.entity.Report;
import kz.soldanor.trinity.entity.ReportType;

public final class ReportDetailsFactoryImpl
  implements ShareReportViewModel.Factory.AssistedFactory {
  private final ReportDetailsFactory component;

  ReportDetailsFactoryImpl(ReportDetailsFactory component) {
    this.component = component;
  }

  public static Provider<ShareReportViewModel.Factory.AssistedFactory> createProvider(
    ReportDetailsFactory component) {
    // A single impl instance, bound to this component, is handed to InstanceFactory.create.
    return InstanceFactory.create(new ReportDetailsFactoryImpl(component));
  }

  @Override
  public ShareReportViewModel.Factory create(
    ReportType reportType, Report report) {
    return component.get(reportType, report);
  }
}
