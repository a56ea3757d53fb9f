/*
 * Hands out the CashboxDao, which the repository requests on every call.
 */
package cashbox.data

interface CashboxDaoProvider {
    fun getCashboxDao(): CashboxDao
}
