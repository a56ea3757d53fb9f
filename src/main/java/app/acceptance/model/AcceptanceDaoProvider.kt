/*
 * Supplies the AcceptanceDao that AcceptanceDatabase requests on every call.
 */
package app.acceptance.model

interface AcceptanceDaoProvider {
    fun getAcceptanceDao(): AcceptanceDao
}
