/*
 * Defines the Room row for a return to supplier in table return_supplier. Its returnSupplierNumber
 * property is stored in column tellaRaNumber, and acceptanceId and purposeCode are its only
 * nullable columns.
 */
package app.returnsupplier

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.Date

@Entity(tableName = "return_supplier")
data class ReturnSupplierEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "tellaRaNumber")
    val returnSupplierNumber: String,
    val acceptanceId: String?,
    val userId: String,
    val amount: BigDecimal,
    val createDate: Date,
    val operationDate: Date,
    val externalId: String,
    val purposeCode: String?,
    val warehouseId: String
){
    /**
     * The empty companion lets extension functions be declared on ReturnSupplierEntity.Companion.
     */
    companion object
}
