/*
 * Returns the live list of bank references by delegating to the repository's observeAll, with no
 * parameters and no transformation.
 */
package bankreference2

import androidx.lifecycle.LiveData

import app.base.UseCase
import app.bankreference.BankReferenceRepository

import kz.soldanor.trinity.bankreference.domain.model.BankReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetBankReferencesUseCase(
    private val bankReferenceLocalGateway: BankReferenceRepository
) : UseCase<Unit, LiveData<List<BankReference>>>() {

    /**
     * Default is the dispatcher this use case hands to its UseCase base.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit) =
        bankReferenceLocalGateway.observeAll()
}
