package lordenix

import androidx.annotation.Keep
import androidx.room.Embedded

/**
 * childCount is filled from the childCount alias in the child-count query.
 */
@Keep
data class LordeNixWithChildCountEntity(
    @Embedded
    val lordeNixEntity: LordeNixEntity,
    val childCount: Int,
) {

    companion object
}
