/*
 * Room DAO for the supplier table: lookups by id or external id, lists filtered by status or by
 * text search, a BIN uniqueness count, status updates and upsert-style inserts; the LiveData
 * queries emit again whenever the table changes.
 */
package app.supplier

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.common.RowStatus

@Dao
interface SupplierDao {
    @Query("SELECT * FROM supplier WHERE externalId = :externalId LIMIT 1")
    fun findByExternalId(externalId: String): SupplierEntity?

    @Query("SELECT * FROM supplier WHERE id = :id LIMIT 1")
    fun findById(id: String): SupplierEntity?

    @Query("SELECT * FROM supplier WHERE status IN (:status) ORDER BY name ASC")
    fun observeByStatus(status: RowStatus): LiveData<List<SupplierEntity>>

    /**
     * Callers supply their own wildcards, and a row matches when either the BIN or the name
     * matches.
     */
    @Query(
            "SELECT * FROM supplier WHERE bin LIKE :bin OR name LIKE :name ORDER BY name ASC"
    )
    fun findByBinAndName(bin: String, name: String): List<SupplierEntity>

    @Query(
            "SELECT * FROM supplier WHERE bin LIKE :bin OR name LIKE :name ORDER BY name ASC"
    )
    fun observeByBinAndName(bin: String, name: String): LiveData<List<SupplierEntity>>

    /**
     * Counts rows with the same BIN other than ignoreId, so a supplier being edited does not clash
     * with itself.
     */
    @Query("SELECT COUNT(*) FROM supplier WHERE bin = :bin AND id <> :ignoreId LIMIT 1")
    fun countByBinExcluding(bin: String, ignoreId: String): Long


    @Query("UPDATE supplier SET status = :status WHERE externalId = :externalId")
    fun updateStatus(externalId: String, status: RowStatus)

    /**
     * An incoming row with the same primary key id replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SupplierEntity)

    @Query("SELECT COUNT(*) FROM supplier LIMIT 1")
    fun getCount(): Long
}
