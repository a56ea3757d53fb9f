package app.cache

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.sync.mapper.SolneLorStatusMapper

/**
 * Holds no set until one is provided.
 */
internal val cachedSets: ProvidableCompositionLocal<Set<SolneLorStatusMapper>?> = staticCompositionLocalOf { null }
