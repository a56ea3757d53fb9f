/*
 * Supplies the AcceptancePaymentDao through a single accessor.
 */
package app.acceptance2

interface AcceptancePaymentDaoProvider {
    fun getAcceptancePaymentDao(): AcceptancePaymentDao
}
