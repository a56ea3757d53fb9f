/*
 * Converts posting items between the stored entity and the domain model field by field, with the
 * entity's total carried as the model's amount and back.
 */
package app.posting.mapper

import app.posting.data.PostingItemEntity
import posting.PostingItem

object PostingItemMapper {
    fun toPostingItem(postingItemEntity: PostingItemEntity): PostingItem =
        postingItemEntity.run {
            PostingItem(
                id = id,
                externalId = externalId,
                postingId = postingId,
                catalogProductId = catalogProductId,
                count = count,
                amount = total,
                average = average,
                createDate = createDate,
                operationNumber = operationNumber
            )
        }

    /**
     * Arguments are positional, so they must follow PostingItemEntity's constructor order, which
     * places operationNumber and createDate before postingId.
     */
    fun toPostingItemEntity(postingItem: PostingItem): PostingItemEntity =
        postingItem.run {
            PostingItemEntity(
                id, externalId, operationNumber, createDate, postingId, catalogProductId, count,
                amount, average
            )
        }
}
