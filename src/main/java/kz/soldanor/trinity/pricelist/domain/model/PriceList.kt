/*
 * One price-list row with its ids, names in three language fields, owning organization, change
 * date and row status.
 */
package kz.soldanor.trinity.pricelist.domain.model

import androidx.annotation.Keep
import app.common.RowStatus
import app.data.HasExternalId
import java.util.Date

@Keep
data class PriceList(
    val id: String,
    override val externalId: String,
    val name: String = "",
    val nameEn: String = "",
    val nameKk: String = "",
    val organizationId: String,
    val changedDate: Date = Date(),
    val status: RowStatus = RowStatus.ACTIVE,
) : HasExternalId
