package app.cashless

import android.content.Context
import app.analytics.AnalyticsTracker
import app.util.UsbDeviceSource
import di.definition.Dependencies

/**
 * Inputs the cashless component needs from its host: an analytics tracker, a USB device source,
 * the payment store and an Android context.
 */
interface CashlessDependencies : Dependencies {
    val apiClient: AnalyticsTracker

    val coroutineScope: UsbDeviceSource

    val paymentStore: CashlessPaymentStore

    val context: Context
}
