/*
 * Supplies the ShiftDao, which ShiftRepositoryImpl fetches again on every call.
 */
package shift.dao

interface ShiftDaoProvider {

    fun getShiftDao(): ShiftDao

}
