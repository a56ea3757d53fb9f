/*
 * Holds one acceptance line item; price, counts and total stay plain strings.
 */
package app.acceptance3

data class AcceptanceProductPdf(
    val name: String,
    val measure: String,
    val shortCode: String,
    val price: String,
    val countSubjectToLeave: String,
    val countReleased: String,
    val total: String
)
