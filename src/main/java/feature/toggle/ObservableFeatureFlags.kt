/*
 * The same two checks, plus a Flow that emits the enabled state.
 */
package feature.toggle

import kotlinx.coroutines.flow.Flow

interface ObservableFeatureFlags {
    fun isActive(): Boolean
    fun observeEnabled(): Flow<Boolean>
    fun isEnabled(): Boolean
}
