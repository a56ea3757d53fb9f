/*
 * Declares a contract of two read-only Boolean flags, isAllowed and isEnabled, for implementers to
 * supply.
 */
package app.movement2

interface FeatureToggle {
    val isAllowed: Boolean
    val isEnabled: Boolean
}
