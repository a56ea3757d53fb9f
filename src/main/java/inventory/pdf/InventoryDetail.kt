/*
 * Bundles an inventory with an optional write-off and an optional posting.
 */
package inventory.pdf

import kz.soldanor.trinity.writeoff.model.WriteOff
import posting2.Posting

data class InventoryDetail(
        val inventory: Inventory,
        val writeOff: WriteOff?,
        val posting: Posting?
)
