/*
 * Room row for the bank_references table, keyed by a string id, with bik, an integer code and
 * three name columns.
 */
package bankreference

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bank_references")
data class BankReferenceEntity(
    @PrimaryKey @ColumnInfo(name = "id")
    val id: String,
    val bik: String,
    @ColumnInfo(name = "code")
    val code: Int,
    val nameRu: String,
    val nameKz: String,
    val nameEn: String
) {

    companion object
}
