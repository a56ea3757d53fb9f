/*
 * Local storage of sale draft lines: save a batch, observe one draft's lines as a flow, or fetch
 * them once.
 */
package sale.draft

import kotlinx.coroutines.flow.Flow
import app.saledraft.model.SaleDraftItem
import app.saledraft.model.SaleDraftItemModel

interface SaleDraftItemLocalGateway {
    suspend fun saveSaleDraftItems(saleDraftItems: List<SaleDraftItem>)

    fun observeSaleDraftItems(draftId: String): Flow<List<SaleDraftItemModel>>

    suspend fun fetchSaleDraftItems(draftId: String): List<SaleDraftItemModel>
}
