/*
 * Converts between the stored PostingEntity and the Posting model by copying the same ten fields
 * in the same order in both directions. toPostings maps a list element by element through
 * toPosting, so an empty list gives an empty list.
 */
package app.posting

import app.posting2.PostingEntity
import posting2.Posting
import java.math.BigDecimal

object PostingMapper {

    fun toPostings(postingEntities: List<PostingEntity>): List<Posting> {

        return postingEntities.map { toPosting(it) }
    }

    fun toPosting(postingEntity: PostingEntity): Posting {

        // A null totalSum becomes BigDecimal.ZERO and a null operationNumber becomes an empty
        // string, and toEntity writes these values back as they are, so a round trip stores zero
        // and empty instead of null.
        return Posting(
                postingEntity.id,
                postingEntity.externalId,
                postingEntity.userId,
                postingEntity.outletId,
                postingEntity.inventoryId,
                postingEntity.createDate,
                postingEntity.operationDate,
                postingEntity.totalSum ?: BigDecimal.ZERO,
                postingEntity.operationNumber ?: "",
                postingEntity.warehouseId
        )
    }

    fun toEntity(posting: Posting): PostingEntity {

        return PostingEntity(
                posting.id,
                posting.externalId,
                posting.userId,
                posting.outletId,
                posting.inventoryId,
                posting.createDate,
                posting.operationDate,
                posting.totalSum,
                posting.operationNumber,
                posting.warehouseId
        )
    }
}
