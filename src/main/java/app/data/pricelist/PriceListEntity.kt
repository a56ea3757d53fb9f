/*
 * Holds one stored price list row: ids, names in three languages, owning organization, change date
 * and row status.
 */
package app.data.pricelist

import app.common.RowStatus
import java.util.Date

data class PriceListEntity(
    val id: String,
    val externalId: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
    val organizationId: String,
    val changedDate: Date,
    val status: RowStatus,
) {

    companion object {

    }

}
