/*
 * Supplies the AcceptanceProductDao; the repository asks for one on every call.
 */
package app.acceptance4

interface AcceptanceProductDaoProvider {

    fun getAcceptanceProductDao(): AcceptanceProductDao
}
