/*
 * Supplies the WriteOffDao that WriteOffRepositoryImpl fetches on every call.
 */
package app.writeoff4

interface WriteOffDaoProvider {

    fun getWriteOffDao(): WriteOffDao
}
