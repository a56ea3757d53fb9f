/*
 * Dependency-graph contract that hands out the cashless payment service to its consumers.
 */
package app.cashless

import di.definition.Component

interface CashlessComponent : Component {
    val paymentService: CashlessPaymentService
}
