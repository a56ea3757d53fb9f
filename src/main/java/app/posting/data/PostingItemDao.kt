/*
 * Declares how posting items are stored and read by posting id.
 */
package app.posting.data

interface PostingItemDao {

    fun insert(postingItem: PostingItemEntity)

    fun findByPostingId(postingId: String): List<PostingItemEntity>
}
