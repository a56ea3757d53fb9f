/*
 * Two operation kinds; InventoryOperation parcels them by constant name.
 */
package kz.soldanor.trinity.inventory.model

import androidx.annotation.Keep

@Keep
enum class InventoryOperationType {
    POSTING,
    WRITE_OFF,
}
