/*
 * Builds ShareReportViewModel.Factory objects by pairing two per-call values, a ReportType and a
 * Report, with four dependencies taken from injected Providers. The constructor only stores the
 * providers. get takes a value from each provider on every call and hands everything to
 * newInstance, the one place where the Factory constructor is invoked. create is a static
 * alternative to the constructor.
 */
package app.report.share;

import app.analytics.AnalyticsTracker;
import app.cashbox.report.GenerateReportPdfUseCase;
import app.util.AppPreferences;
import user.GetCurrentUserUseCase;

import javax.inject.Provider;

import kz.soldanor.trinity.entity.Report;
import kz.soldanor.trinity.entity.ReportType;

public final class ReportDetailsFactory {

  private final Provider<AppPreferences> repositoryProvider;
  private final Provider<AnalyticsTracker> mapperProvider;
  private final Provider<GetCurrentUserUseCase> formatterProvider;
  private final Provider<GenerateReportPdfUseCase> clockProvider;

  public ReportDetailsFactory(
    Provider<AppPreferences> repositoryProvider,
    Provider<AnalyticsTracker> mapperProvider,
    Provider<GetCurrentUserUseCase> formatterProvider,
    Provider<GenerateReportPdfUseCase> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.formatterProvider = formatterProvider;
    this.clockProvider = clockProvider;
  }

  public static ReportDetailsFactory create(
    Provider<AppPreferences> repositoryProvider,
    Provider<AnalyticsTracker> mapperProvider,
    Provider<GetCurrentUserUseCase> formatterProvider,
    Provider<GenerateReportPdfUseCase> clockProvider) {
    return new ReportDetailsFactory(
      repositoryProvider, mapperProvider, formatterProvider, clockProvider);
  }

  /**
   * The argument order must match the ShareReportViewModel.Factory constructor: report type,
   * report, then the four dependencies.
   */
  public static ShareReportViewModel.Factory newInstance(
    ReportType reportType,
    Report report,
    AppPreferences repository,
    AnalyticsTracker mapper,
    GetCurrentUserUseCase formatter,
    GenerateReportPdfUseCase clock) {
    return new ShareReportViewModel.Factory(
      reportType, report, repository, mapper, formatter, clock);
  }

  /**
   * Each call invokes every provider's get once, so whether dependencies are shared between calls
   * depends on how those providers are scoped.
   */
  public ShareReportViewModel.Factory get(
    ReportType reportType, Report report) {
    return newInstance(
      reportType,
      report,
      repositoryProvider.get(),
      mapperProvider.get(),
      formatterProvider.get(),
      clockProvider.get());
  }
}
