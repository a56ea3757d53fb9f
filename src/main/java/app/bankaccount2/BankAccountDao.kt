/*
 * Declares the storage operations for bank account rows, all keyed by supplier id.
 */
package app.bankaccount2

interface BankAccountDao {
    fun insert(entity: BankAccountEntity)

    fun getBankAccountsBySupplier(supplierId: String): List<BankAccountEntity>

    fun deleteBySupplier(supplierId: String)
}
