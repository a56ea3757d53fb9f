/*
 * Room row for a single write-off purpose, keyed by code, with name, nameEn and nameKk text
 * columns.
 */
package app.writeoff3

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "write_off_purposes")
data class WriteOffPurposeEntity(
    @PrimaryKey
    val code: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
) {

    companion object {}
}
