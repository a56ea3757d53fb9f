/*
 * Reports separately whether a feature is available and whether it is enabled.
 */
package gateway

interface FeatureToggle {

    fun isAvailable(): Boolean
    fun isEnabled(): Boolean
}
