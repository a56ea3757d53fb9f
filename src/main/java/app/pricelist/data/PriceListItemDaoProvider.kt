/*
 * Supplies the DAO that the price list item database fetches per call.
 */
package app.pricelist.data

interface PriceListItemDaoProvider {
    fun getPriceListItemDao(): PriceListItemDao
}
