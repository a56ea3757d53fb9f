/*
 * Hands out the OutletDao; OutletRepository asks for it on every call.
 */
package app.domain.outlet

interface OutletDaoProvider {
    fun getOutletDao(): OutletDao
}
