package feature.toggle

import kotlinx.coroutines.flow.Flow

/**
 * Adds observeEnabled to the same flag set, for callers that need change updates.
 */
interface ObservableFeatureFlags {
    val isActive: Boolean
    fun observeEnabled(): Flow<Boolean>
    val isEnabled: Boolean
}
