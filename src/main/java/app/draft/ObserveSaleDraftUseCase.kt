/*
 * Gives a Flow of one sale draft, read from SaleDraftLocalGateway by id, that only emits while the
 * draft exists.
 */
package app.draft

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import sales.SaleDraft

class ObserveSaleDraftUseCase(private val saleDraftLocalGateway: SaleDraftLocalGateway) :
    SyncUseCase<ObserveSaleDraftUseCase.ObserveSaleDraftParams, Flow<SaleDraft>>() {

    data class ObserveSaleDraftParams(val draftId: String) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }

    override fun execute(parameters: ObserveSaleDraftParams): Flow<SaleDraft> {
        // Null emissions are dropped, so collectors never see null. After the draft is deleted the
        // flow just stops emitting.
        return saleDraftLocalGateway.getSaleDraft(parameters.draftId).filterNotNull()
    }
}
