/*
 * Supplies the BankReferenceDao that BankReferenceDatabase looks up in each of its methods.
 */
package bankreference

interface BankReferenceDaoProvider {

    fun getBankReferenceDao(): BankReferenceDao
}
