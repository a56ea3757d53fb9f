package sale.draft

import kotlinx.coroutines.flow.Flow
import app.pelbevik.model.PelbeVikItem
import app.pelbevik.model.PelbeVikItemModel

/**
 * observe returns a Flow of item lists for a draft; fetch returns one list per call.
 */
interface PelbeVikItemLocalGateway {
    suspend fun savePelbeVikItems(pelbeVikItems: List<PelbeVikItem>)

    fun observePelbeVikItems(draftId: String): Flow<List<PelbeVikItemModel>>

    suspend fun fetchPelbeVikItems(draftId: String): List<PelbeVikItemModel>
}
