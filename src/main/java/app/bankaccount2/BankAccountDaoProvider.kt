/*
 * Gives out the bank account DAO, which the repository requests again on every call.
 */
package app.bankaccount2

interface BankAccountDaoProvider {
    fun getBankAccountDao(): BankAccountDao
}
