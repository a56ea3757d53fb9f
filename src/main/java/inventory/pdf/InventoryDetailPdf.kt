/*
 * Holds one PDF table row, with name, price, counts and sums all kept as preformatted strings.
 */
package inventory.pdf

data class InventoryDetailPdf(

        val name: String,
        val number: String,
        val measure: String,
        val price: String,

        val countInFact: String,
        val sumInFact: String,
        val countInAccounting: String,
        val sumInAccounting: String,
        val bill: String
)
