package app.tellara

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.Date

@Entity(tableName = "return_supplier")
data class TellaRaEntity(
    @PrimaryKey
    val id: String,
    val tellaRaNumber: String,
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
     * The empty companion lets extension functions be declared on TellaRaEntity.Companion.
     */
    companion object
}
