/*
 * Contract for fetching and saving the bank accounts of one supplier.
 */
package app.supplier.repository

import bankaccount.BankAccount

interface SupplierBankAccountRepository {
    suspend fun fetchBankAccounts(supplierId: String): List<BankAccount>
    suspend fun saveBankAccounts(supplierId: String, bankAccounts: List<BankAccount>?)
}
