package app.movement.db

/**
 * Hands out the movement product DAO of the current database; DatabaseManager2 implements it.
 */
interface MovementProductDaoProvider {
    fun getMovementProductDao(): MovementProductDao
}
