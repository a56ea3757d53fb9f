package feature.toggle

/**
 * Two separate flags. Nothing here ties isActive to isEnabled.
 */
interface FeatureFlags {
    val isActive: Boolean
    val isEnabled: Boolean
}
