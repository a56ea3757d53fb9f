/*
 * Contract for a switchable feature, reporting whether it is allowed and whether it is currently
 * enabled.
 */
package app.settings2

interface FeatureToggle {
    val isAllowed: Boolean

    fun isEnabled(): Boolean
}
