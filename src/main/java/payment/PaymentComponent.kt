/*
 * Declares the DI component that exposes the payment service.
 */
package payment

import di.definition.Component

interface PaymentComponent : Component {
    fun getPaymentService(): PaymentService2
}
