package app.brivitro

import app.analytics.AnalyticsTracker
import app.base.UseCase
import kotlinx.coroutines.Dispatchers

class DeletePelbeVikUseCase(
    private val pelbeVikLocalGateway: PelbeVikLocalGateway,
    private val analytics: AnalyticsTracker
) : UseCase<DeletePelbeVikUseCase.DeletePelbeVikParams, Unit>() {

    data class DeletePelbeVikParams(
        val draftId: String
    ) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }

    override val dispatcher = Dispatchers.IO

    /**
     * Tracked before deleting, so the event is recorded even if the delete throws. No item gateway
     * is called here.
     */
    override suspend fun doWork(parameters: DeletePelbeVikParams) {
        analytics.trackEvent("use_case_delete_sale_draft")
        pelbeVikLocalGateway.deletePelbeVik(parameters.draftId)
    }
}
