/*
 * Defines the Room row stored in the debtor table, keyed by a string id. The debt amount is stored
 * through the imported BigDecimal type converter.
 */
package app.debtor

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.data.converter.TypeConverters as BigDecimalConverter
import java.math.BigDecimal

@Entity(tableName = "debtor")
data class DebtorEntity(
    @PrimaryKey val id: String,
    val name: String,
    val iin: String,
    val phone: String,
    val documentNumber: String,
    val description: String,
    @TypeConverters(BigDecimalConverter::class) val debtAmount: BigDecimal,
) {
    companion object
}
