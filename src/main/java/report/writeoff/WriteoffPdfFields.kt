/*
 * Holds the string fields for a write-off PDF: header and signature text, document and reason
 * fields, and the item-table column headings. Most fields are var so their text can be replaced
 * after construction, but date and number are read-only val.
 */
package report.writeoff

data class WriteoffPdfFields(
    var description: String,
    var formType: String,
    var organization: String,
    var iinBin: String,
    var claim: String,
    var orgHead: String,
    var signFields: String,
    val date: String,
    val number: String,
    var title: String,
    var documentNumber: String,
    var createDate: String,
    var structure: String,
    var reason: String,
    var reasonDocumentName: String,
    var reasonDocumentNumber: String,
    var reasonDate: String,
    var charged: String,
    //table
    var tableNumber: String,
    var tableName: String,
    var tableNumenclatureNumber: String,
    var tableAcquisitionDate: String,
    var tableLifeTime: String,
    var tableMeasure: String,
    var tableCount: String,
    var tablePrice: String,
    var tableSum: String,
    var tableReason: String,
    var tableTotal: String
)
