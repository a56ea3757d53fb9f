package sale.draft

import kotlinx.coroutines.flow.Flow
import sale.draft.item.SaleDraftItem
import sale.draft.item.SaleDraftItemModel

/**
 * observe returns a Flow of item lists for a draft; fetch returns one list per call.
 */
interface PelbeVikItemLocalGateway {
    suspend fun savePelbeVikItems(pelbeVikItems: List<SaleDraftItem>)

    fun observePelbeVikItems(draftId: String): Flow<List<SaleDraftItemModel>>

    suspend fun fetchPelbeVikItems(draftId: String): List<SaleDraftItemModel>
}
