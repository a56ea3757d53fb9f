/*
 * Saves a supplier's bank accounts through the repository in one call, declaring Dispatchers.IO as
 * the dispatcher.
 */
package bankaccount.domain

import bankaccount.BankAccount
import app.base.UseCase
import kotlinx.coroutines.Dispatchers
import app.supplier.repository.SupplierBankAccountRepository

class SaveBankAccountsUseCase(private val bankAccountLocalGateway: SupplierBankAccountRepository) :
    UseCase<SaveBankAccountsUseCase.Param, Unit>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        bankAccountLocalGateway.saveBankAccounts(parameters.supplierId, parameters.bankAccounts)
    }

    /**
     * bankAccounts may be null and is passed on unchanged, so saveBankAccounts decides what null
     * means.
     */
    data class Param(
        val supplierId: String,
        val bankAccounts: List<BankAccount>?
    )
}
