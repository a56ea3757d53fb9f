/*
 * Saves one bank account for a supplier by wrapping it in a one-element list for the repository's
 * list-based saveBankAccounts call, declaring Dispatchers.IO as the use case's dispatcher.
 */
package bankaccount.domain

import bankaccount.BankAccount
import app.base.UseCase
import kotlinx.coroutines.Dispatchers
import app.supplier.repository.SupplierBankAccountRepository

class SaveBankAccountUseCase(private val bankAccountLocalGateway: SupplierBankAccountRepository) :
    UseCase<SaveBankAccountUseCase.Param, Unit>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) =
        bankAccountLocalGateway.saveBankAccounts(parameters.supplierId, listOf(parameters.bankAccount))

    data class Param(
        val supplierId: String,
        val bankAccount: BankAccount
    )
}
