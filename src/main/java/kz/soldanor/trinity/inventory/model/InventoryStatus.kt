/*
 * Two inventory states; @Keep stops code shrinking from removing or renaming them.
 */
package kz.soldanor.trinity.inventory.model

import androidx.annotation.Keep

@Keep
enum class InventoryStatus {
    ALIGNED,
    NOT_ALIGNED,
}
