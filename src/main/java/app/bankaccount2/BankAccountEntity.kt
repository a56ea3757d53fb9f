/*
 * Holds one stored bank account row, linked to its supplier by supplierId, with the bank name in
 * three languages.
 */
package app.bankaccount2

data class BankAccountEntity(
    val id: String,
    val bankAccountNumber: String,
    val bankReferenceId: String,
    val supplierId: String,
    val bankNameRu: String,
    val bankNameKz: String,
    val bankNameEn: String,
    val bankBik: String,
    val bankCode: Int
) {
    companion object
}
