/*
 * Supplies the PriceListDao that the repository asks for on each call.
 */
package app.data.pricelist

interface PriceListDaoProvider {

    fun getPriceListDao(): PriceListDao

}
