/*
 * A classifier row plus the childCount column computed by the child-count query.
 */
package centralclassifier

import androidx.annotation.Keep
import androidx.room.Embedded

@Keep
data class CentralClassifierWithChildCountEntity(
    @Embedded
    val centralClassifierEntity: CentralClassifierEntity,
    val childCount: Int,
) {

    companion object
}
