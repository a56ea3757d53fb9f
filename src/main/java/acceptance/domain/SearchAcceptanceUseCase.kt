/*
 * Reports whether an acceptance matching the given search criteria exists in local storage,
 * delegating the check to the local gateway's exists.
 */
package acceptance.domain

import acceptance.gateway.AcceptanceLocalGateway
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

class SearchAcceptanceUseCase(
        private val acceptanceLocalGateway: AcceptanceLocalGateway
) : UseCase<AcceptanceSearch, Boolean>() {

    /**
     * Declares Dispatchers.IO for this storage lookup.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: AcceptanceSearch): Boolean {
        return acceptanceLocalGateway.exists(parameters)
    }
}
