/*
 * Registers a cashier at a URL, suspending until an access token returns.
 */
package app.cashless2

import app.common.AccessToken

interface CashierRegistration {

    suspend fun register(url: String, cashier: String): AccessToken
}
