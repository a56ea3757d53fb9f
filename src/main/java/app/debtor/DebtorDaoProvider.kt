/*
 * Supplies the DebtorDao, which DebtorDatabase fetches again on every call.
 */
package app.debtor

interface DebtorDaoProvider {
    fun getDebtorDao(): DebtorDao
}
