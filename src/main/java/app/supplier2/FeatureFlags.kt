/*
 * Declares three boolean checks: visibility, availability and enabled state.
 */
package app.supplier2

interface FeatureFlags {
    fun isVisible(): Boolean
    fun isAvailable(): Boolean
    fun isEnabled(): Boolean
}
