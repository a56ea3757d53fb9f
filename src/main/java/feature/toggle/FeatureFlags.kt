/*
 * Two boolean checks for a toggle: whether it is active and whether it is enabled.
 */
package feature.toggle

interface FeatureFlags {
    fun isActive(): Boolean
    fun isEnabled(): Boolean
}
