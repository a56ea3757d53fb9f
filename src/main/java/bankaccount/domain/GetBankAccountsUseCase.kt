/*
 * Loads the bank accounts stored for one supplier by passing its id to the repository, declaring
 * Dispatchers.IO as the use case's dispatcher.
 */
package bankaccount.domain

import bankaccount.BankAccount
import app.base.UseCase
import kotlinx.coroutines.Dispatchers
import app.supplier.repository.SupplierBankAccountRepository

class GetBankAccountsUseCase(
    private val bankAccountLocalGateway: SupplierBankAccountRepository
) : UseCase<GetBankAccountsUseCase.Param, List<BankAccount>>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): List<BankAccount> {
        return bankAccountLocalGateway.fetchBankAccounts(parameters.supplierId)
    }

    data class Param(
        val supplierId: String
    )
}
