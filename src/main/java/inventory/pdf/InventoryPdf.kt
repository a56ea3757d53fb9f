/*
 * Holds an inventory PDF's header, totals and rows, all strings except startDate, which stays a
 * Date for later formatting.
 */
package inventory.pdf

import java.util.Date

data class InventoryPdf(

        val orgName: String,
        val orgBin: String,

        val documentNumber: String,
        val documentDate: String,
        val startDate: Date,

        val comment: String,


        val total: String,
        val totalCountInFact: String,
        val totalSumInFact: String,
        val totalCountInAccounting: String,
        val totalSumInAccounting: String,

        val list: List<InventoryDetailPdf>
)
