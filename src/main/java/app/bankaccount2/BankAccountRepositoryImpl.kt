package app.bankaccount2

import bankaccount.BankAccount
import app.bankaccount.BankAccountMapper
import app.supplier.repository.SupplierBankAccountRepository

class BankAccountRepositoryImpl(
    private val bankAccountDaoProvider: BankAccountDaoProvider
) : SupplierBankAccountRepository {

    override suspend fun fetchBankAccounts(supplierId: String): List<BankAccount> =
        bankAccountDaoProvider.getDao11().getBankAccountsBySupplier(supplierId).map(BankAccountMapper::toBankAccount)

    /**
     * This replaces rather than merges. All rows for the supplier are deleted first, so a null or
     * empty list leaves that supplier with no accounts.
     */
    override suspend fun saveBankAccounts(supplierId: String, bankAccounts: List<BankAccount>?) {
        bankAccountDaoProvider.getDao11().deleteBySupplier(supplierId)
        bankAccounts.orEmpty().forEach { bankAccount ->
            bankAccountDaoProvider.getDao11().insert(BankAccountMapper.toEntity(supplierId, bankAccount))
        }
    }
}
