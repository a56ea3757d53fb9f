/*
 * Supplies the WriteOffPurposeDao; the repository asks for it on every call instead of holding
 * one.
 */
package app.writeoff3

interface WriteOffPurposeDaoProvider {

    fun getWriteOffPurposeDao(): WriteOffPurposeDao
}
