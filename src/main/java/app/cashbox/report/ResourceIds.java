/*
 * Exposes barcodeHintId and barcodeLabelId as int constants, each assigned once in the static
 * initializer.
 */
package app.cashbox.report;

// Compiled Android resource ids.
public final class ResourceIds {
  public static final int barcodeHintId;

  public static final int barcodeLabelId;

  static {
    barcodeHintId = 2131952078;
    barcodeLabelId = 2131952138;
  }
}
