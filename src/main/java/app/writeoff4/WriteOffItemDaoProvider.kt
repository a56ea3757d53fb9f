/*
 * Supplies the WriteOffItemDao that WriteOffItemRepositoryImpl requests on each call.
 */
package app.writeoff4

interface WriteOffItemDaoProvider {

    fun getWriteOffItemDao(): WriteOffItemDao
}
