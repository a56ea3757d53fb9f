/*
 * Names the debtor form fields that a field error event points at.
 */
package app.debtor.editor

enum class DebtorField {
    NAME,
    IIN,
    PHONE,
}
