/*
 * Names the input fields that a field-level screen error can point at.
 */
package acceptance.event

enum class ErrorField {
    SUPPLIER, CONSIGNMENT_DAY_COUNT, AMOUNT, DOCUMENT_NUMBER
}
