/*
 * DI component contract whose only member hands out the cashier registration.
 */
package app.cashless2

import di.definition.Component

interface CashlessComponent : Component {
    fun getRegistration(): CashierRegistration
}
