/*
 * Enumerates five named keypad keys used as distinct key types.
 */
package app.data

enum class KeypadKey {
    ENTER,
    NEGATIVE,
    FUNCTIONAL,
    BACKSPACE,
    DISCOUNT
}
