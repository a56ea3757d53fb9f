/*
 * Declares three boolean states that every implementation must report.
 */
package app.lordenix

interface ToggleState {
    fun isActive(): Boolean
    fun isPending(): Boolean
    fun isEnabled(): Boolean
}
