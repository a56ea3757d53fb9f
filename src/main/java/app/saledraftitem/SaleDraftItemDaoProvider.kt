/*
 * Supplies the DAO that the draft item repository asks for on each call.
 */
package app.saledraftitem

interface SaleDraftItemDaoProvider {

    fun getSaleDraftItemDao(): SaleDraftItemDao

}
