/*
 * Supplies the DAO that OutletDetailsDatabase fetches anew on each call.
 */
package app.outlet.dao

interface OutletDetailsDaoProvider {
    fun getOutletDetailsDao(): OutletDetailsDao
}
