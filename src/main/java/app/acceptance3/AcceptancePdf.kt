/*
 * Carries an acceptance document's header values and its line items as preformatted strings; only
 * documentNumber may be null.
 */
package app.acceptance3

data class AcceptancePdf(
    val organizationName: String,
    val organizationXin: String,
    val documentNumber: String?,
    val documentDate: String,
    val startDate: String,
    val supplierName: String,
    val totalCountSubjectToLeave: String,
    val totalCountReleased: String,
    val total: String,
    val items: List<AcceptanceProductPdf>
)
