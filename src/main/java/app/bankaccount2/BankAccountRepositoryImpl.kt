/*
 * Reads and writes a supplier's bank accounts through the DAO, using BankAccountMapper to convert
 * between domain BankAccount objects and entity rows.
 */
package app.bankaccount2

import bankaccount.BankAccount
import app.bankaccount.BankAccountMapper
import app.supplier.repository.SupplierBankAccountRepository

class BankAccountRepositoryImpl(
    private val bankAccountDaoProvider: BankAccountDaoProvider
) : SupplierBankAccountRepository {

    override suspend fun fetchBankAccounts(supplierId: String): List<BankAccount> =
        bankAccountDaoProvider.getBankAccountDao().getBankAccountsBySupplier(supplierId).map(BankAccountMapper::toBankAccount)

    /**
     * Replaces the list rather than merging it: all existing rows are deleted first, so a null or
     * empty list leaves the supplier with no accounts.
     */
    override suspend fun saveBankAccounts(supplierId: String, bankAccounts: List<BankAccount>?) {
        bankAccountDaoProvider.getBankAccountDao().deleteBySupplier(supplierId)
        bankAccounts.orEmpty().forEach { bankAccount ->
            bankAccountDaoProvider.getBankAccountDao().insert(BankAccountMapper.toEntity(supplierId, bankAccount))
        }
    }
}
