/*
 * Defines local storage for posting items, looked up by posting id.
 */
package app.postingitem.domain

import posting.PostingItem

interface PostingItemLocalGateway {
    suspend fun getPostingItems(postingId: String): List<PostingItem>
    suspend fun savePostingItem(postingItem: PostingItem)
}
