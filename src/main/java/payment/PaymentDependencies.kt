package payment

import app.analytics.AnalyticsTracker
import di.definition.Dependencies
import app.util.UsbDeviceSource

/**
 * Интерфейс зависимостей.
 */
interface PaymentDependencies : Dependencies {

    /**
     * These are passed to GarvelinComponent.factory.create when the component is built.
     */
    val settings: AnalyticsTracker

    fun getPaymentDataSource(): PaymentDataSource

    val repository: UsbDeviceSource
}
