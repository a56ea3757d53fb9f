/*
 * Supplies a MovementDao; the repository asks for it again on every call.
 */
package app.data.movement

interface MovementDaoProvider {
    fun getMovementDao(): MovementDao
}
