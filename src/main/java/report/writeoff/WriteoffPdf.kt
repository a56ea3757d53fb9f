/*
 * Holds a write-off document's header, totals and line items for a PDF; documentDate may be null.
 */
package report.writeoff

import java.util.Date

data class WriteoffPdf(
    val orgName: String,
    val orgBin: String,
    val documentNumber: String,
    val documentDate: Date?,
    val totalCount: String,
    val total: String,
    val list: List<WriteoffDetailPdf>
)
