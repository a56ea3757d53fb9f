/*
 * Deletes one sale draft by id through SaleDraftLocalGateway on the IO dispatcher, after logging
 * an analytics event. The gateway decides what happens when no draft has that id.
 */
package app.draft

import app.analytics.AnalyticsTracker
import app.base.UseCase
import kotlinx.coroutines.Dispatchers

class DeleteSaleDraftUseCase(
    private val saleDraftLocalGateway: SaleDraftLocalGateway,
    private val analytics: AnalyticsTracker
) : UseCase<DeleteSaleDraftUseCase.DeleteSaleDraftParams, Unit>() {

    data class DeleteSaleDraftParams(
        val draftId: String
    ) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: DeleteSaleDraftParams) {
        analytics.trackEvent("use_case_delete_sale_draft")
        saleDraftLocalGateway.deleteSaleDraft(parameters.draftId)
    }
}
