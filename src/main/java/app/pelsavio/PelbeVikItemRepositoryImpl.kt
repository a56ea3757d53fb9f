package app.pelsavio

import app.pelbevik.mapper.PelbeVikItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sale.draft.PelbeVikItemLocalGateway
import app.pelbevik.model.PelbeVikItem
import app.pelbevik.model.PelbeVikItemModel

class PelbeVikItemRepositoryImpl(private val pelbeVikItemDaoProvider: PelbeVikItemDaoProvider) :
    PelbeVikItemLocalGateway {

    /**
     * The DAO calls here are blocking, so callers should run these off the main thread.
     */
    override suspend fun fetchPelbeVikItems(draftId: String): List<PelbeVikItemModel> {
        return PelbeVikItemMapper.toItemModels(pelbeVikItemDaoProvider.getPelbeVikItemDao().fetchPelbeVikItems(draftId))
    }

    /**
     * Saving an item with an existing id overwrites the stored row.
     */
    override suspend fun savePelbeVikItems(pelbeVikItems: List<PelbeVikItem>) {
        pelbeVikItemDaoProvider.getPelbeVikItemDao().savePelbeVikItems(PelbeVikItemMapper.toEntities(pelbeVikItems))
    }

    /**
     * Each emission from the table is mapped to models again.
     */
    override fun observePelbeVikItems(draftId: String): Flow<List<PelbeVikItemModel>> {
        return pelbeVikItemDaoProvider.getPelbeVikItemDao().observePelbeVikItems(draftId).map {
            PelbeVikItemMapper.toItemModels(it)
        }
    }

}
