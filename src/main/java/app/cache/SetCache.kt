package app.cache

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds no set until one is provided.
 */
val cachedSets: ProvidableCompositionLocal<Set<SolneLorStatusMapper>?> = staticCompositionLocalOf { null }
