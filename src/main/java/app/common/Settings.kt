/*
 * Holds the device id, receipt and label printer settings, and three feature flags that default to
 * false.
 */
package app.common

data class Settings(
    val deviceId: String,
    val receiptPrinterSettings: PrinterSettings,
    val labelPrinterSettings: PrinterSettings,
    val isEnabledDebtors: Boolean = false,
    val isDisplayCombinedPayment: Boolean = false,
    val isWithdrawCloseShift: Boolean = false
)
