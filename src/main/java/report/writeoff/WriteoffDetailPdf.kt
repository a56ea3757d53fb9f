/*
 * Holds one write-off line item as preformatted strings for a PDF.
 */
package report.writeoff

data class WriteoffDetailPdf(
    val name: String,
    val shortCode: String,
    val createDate: String,
    val measure: String,
    val count: String,
    val averagePrice: String,
    val sum: String
)
