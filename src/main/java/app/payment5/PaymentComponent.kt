/*
 * Component contract through which this module exposes its cashless payment API.
 */
package app.payment5

import di.definition.Component

interface PaymentComponent: Component {
    fun cashlessPaymentApi(): CashlessPaymentApi
}
