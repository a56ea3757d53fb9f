/*
 * Supplies the DebtDao, which DebtDatabase requests anew for every operation.
 */
package debt

interface DebtDaoProvider {
    fun getDebtDao(): DebtDao
}
