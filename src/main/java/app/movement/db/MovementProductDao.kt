/*
 * Declares two movement_product operations: a live, transactional read of one movement's products
 * with their related data, and a batch insert that replaces conflicting rows.
 */
package app.movement.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Room DAO for the movement_product table; MovementProductDaoImpl is its implementation.
 */
@Dao
interface MovementProductDao {

    @Transaction
    @Query("select * from movement_product where movementId = :movementId")
    fun getProductsByMovementId(movementId: String): LiveData<List<MovementProductRelation>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(products: List<MovementProductEntity>)
}
