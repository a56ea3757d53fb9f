/*
 * Sets a dialog's viewModelFactory field to the given assisted factory.
 */
package app.report.share;

public final class ReportInjector {

  public static void injectFactory(
    ShareReportDialog _this, ShareReportViewModel.Factory.AssistedFactory factory) {
    _this.viewModelFactory = factory;
  }
}
