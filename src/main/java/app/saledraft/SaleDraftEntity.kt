/*
 * Maps one stored sale draft to a row of the sale_draft table, with its creation date, total, sale
 * type, payment type, user and cashbox; the constants name the table and two of its columns so
 * queries can reuse them.
 */
package app.saledraft

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentType
import java.math.BigDecimal
import java.util.Date

const val SALE_DRAFT_TABLE = "sale_draft"
/**
 * These are the column names in the annotations below, so renaming either constant renames its
 * column.
 */
const val USER_ID = "userId"
const val CASHBOX_ID = "cashboxId"

@Entity(
    tableName = SALE_DRAFT_TABLE,
    indices = [Index(value = ["id"], unique = true)]
)
/**
 * Date and BigDecimal columns need registered Room type converters. The sale_type = 2 filter in
 * SaleDraftDao depends on how SaleType is stored.
 */
data class SaleDraftEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo("create_date")
    val createDate: Date,
    @ColumnInfo("total_sum")
    val totalSum: BigDecimal,
    @ColumnInfo("sale_type")
    val saleType: SaleType,
    @ColumnInfo(USER_ID)
    val userId: String,
    @ColumnInfo("payment_type")
    val paymentType: PaymentType,
    @ColumnInfo(CASHBOX_ID)
    val cashboxId: String,
) {
    companion object {
        const val ITEM_LIMIT = 8
    }
}
