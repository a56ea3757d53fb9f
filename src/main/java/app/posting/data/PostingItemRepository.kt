/*
 * Reads and writes posting items for a posting by fetching a fresh DAO from the provider on each
 * call. Stored entities and domain items convert through PostingItemMapper in both directions, one
 * entity per item.
 */
package app.posting.data

import app.postingitem.domain.PostingItemLocalGateway
import app.posting.mapper.PostingItemMapper
import posting.PostingItem

class PostingItemRepository(
    private val postingItemDaoProvider: PostingItemDaoProvider,
) : PostingItemLocalGateway {
    override suspend fun getPostingItems(postingId: String): List<PostingItem> {
        // Each stored entity for the posting becomes one domain item, in the order the DAO returns
        // them; no rows give an empty list.
        return postingItemDaoProvider.getPostingItemDao().findByPostingId(postingId)
            .map(PostingItemMapper::toPostingItem)
    }

    override suspend fun savePostingItem(postingItem: PostingItem) =
        postingItemDaoProvider.getPostingItemDao()
            .insert(PostingItemMapper.toPostingItemEntity(postingItem))
}
