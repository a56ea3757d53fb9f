/*
 * Holds the text strings for an inventory PDF as one immutable value; every field is a non-null
 * String without a default, so all of them must be given at construction.
 */
package inventory.pdf

/**
 * Blank lines group the fields into header, titles, inventory period, back side, table column
 * headings, totals, then signature lines.
 */
data class InventoryPdfFields(
    val description: String,
    val formType: String,
    val organization: String,
    val iinBin: String,
    val documentNumber: String,
    val date: String,

    val title: String,
    val products: String,

    val title2: String,
    val titleDescription: String,

    val chargeFace: String,
    val dates: String,
    val basedOnTheOrder: String,
    val startInventory: String,
    val endInventory: String,

    val formTypeBackSide: String,
    val comments: String,

    val tableNumber: String,
    val tableName: String,
    val tableBill: String,
    val tableNomenclatureNumber: String,
    val tableMeasure: String,
    val tablePrice: String,
    val tableValueInFact: String,
    val tableAccounting: String,

    val tableCount: String,
    val tableSumInTenge: String,
    val total: String,

    val bottomA: String,
    val bottomB: String,
    val bottomV: String,
    val commision: String,
    val commosionParticipant: String,
    val sign: String,
    val bottomDescription: String,
    val bottomChargeFaces: String,
    val bottomYears: String
)
