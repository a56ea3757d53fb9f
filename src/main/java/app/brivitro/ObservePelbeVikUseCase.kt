package app.brivitro

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import sales.PelbeVik

class ObservePelbeVikUseCase(private val pelbeVikLocalGateway: PelbeVikLocalGateway) :
    SyncUseCase<ObservePelbeVikUseCase.ObservePelbeVikParams, Flow<PelbeVik>>() {

    data class ObservePelbeVikParams(val draftId: String) {
        override fun toString(): String = "Param(draftId=$draftId)"
    }

    /**
     * Returns the gateway flow uncollected. Its element type is non-null, unlike the nullable
     * return-supplier observer.
     */
    override fun execute(parameters: ObservePelbeVikParams): Flow<PelbeVik> {
        return pelbeVikLocalGateway.getPelbeVik(parameters.draftId).filterNotNull()
    }
}
