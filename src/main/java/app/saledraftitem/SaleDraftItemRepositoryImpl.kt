/*
 * Bridges the sale draft item gateway to Room storage. Each operation asks the provider for the
 * DAO at call time instead of keeping one. Rows from the DAO become item models through
 * SaleDraftItemMapper, and domain items become entities through the same mapper before saving.
 */
package app.saledraftitem

import app.saledraft.mapper.SaleDraftItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sale.draft.SaleDraftItemLocalGateway
import app.saledraft.model.SaleDraftItem
import app.saledraft.model.SaleDraftItemModel

class SaleDraftItemRepositoryImpl(private val saleDraftItemDaoProvider: SaleDraftItemDaoProvider) :
    SaleDraftItemLocalGateway {

    /**
     * One-shot read: the draft's rows are loaded, then mapped to models as a whole list.
     */
    override suspend fun fetchSaleDraftItems(draftId: String): List<SaleDraftItemModel> {
        return SaleDraftItemMapper.toItemModels(saleDraftItemDaoProvider.getSaleDraftItemDao().fetchSaleDraftItems(draftId))
    }

    override suspend fun saveSaleDraftItems(saleDraftItems: List<SaleDraftItem>) {
        saleDraftItemDaoProvider.getSaleDraftItemDao().saveSaleDraftItems(SaleDraftItemMapper.toEntities(saleDraftItems))
    }

    /**
     * Each list the DAO flow emits is mapped again, so collectors see updated models whenever the
     * rows change.
     */
    override fun observeSaleDraftItems(draftId: String): Flow<List<SaleDraftItemModel>> {
        return saleDraftItemDaoProvider.getSaleDraftItemDao().observeSaleDraftItems(draftId).map {
            SaleDraftItemMapper.toItemModels(it)
        }
    }

}
