/*
 * Exposes a single accessor that returns the CashlessPaymentDao to its callers.
 */
package app.cashless3

interface DaoProvider {
    fun getCashlessPaymentDao(): CashlessPaymentDao
}
