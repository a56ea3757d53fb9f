/*
 * A single switch reporting whether a feature is turned on.
 */
package app.product.groups

interface FeatureToggle {

    fun isEnabled(): Boolean

}
