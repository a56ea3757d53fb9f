/*
 * Lists, in one read on Dispatchers.Default, the outlets of the current user's organization,
 * filtered by permission flag and row status.
 */
package outlet2

import app.base.UseCase
import app.common.Outlet
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.data.PostingRepository
import user.GetCurrentUserUseCase

class GetCurrentUserOutletsUseCase(
    private val outletLocalGateway: PostingRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<GetCurrentUserOutletsUseCase.Param, List<Outlet>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val isPermissionGranted: Boolean,
        val rowStatus: RowStatus,
    )

    override suspend fun execute(parameters: Param): List<Outlet> {
        /**
         * With no current user the repository is not queried at all.
         */
        val user = getCurrentUserUseCase(Unit)
            ?: return emptyList()
        /**
         * A user without an organization still triggers a query, using an empty owner id.
         */
        val ownerId: String = user.organization?.id ?: ""
        /**
         * A null repository result also becomes an empty list.
         */
        return outletLocalGateway.listByPermission(ownerId, parameters.isPermissionGranted, parameters.rowStatus)
            ?: emptyList()
    }
}
