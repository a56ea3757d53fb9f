/*
 * Names the form fields that a field-level error event can point to.
 */
package presentation

enum class InputField {
    NAME,
    BIN,
    ADDRESS,
    BANK_ACCOUNT_NUMBER,
    BANK_REFERENCE,
    KBE
}
