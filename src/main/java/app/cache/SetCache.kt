package app.cache

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.sync.mapper.AcceptancePaymentStatusMapper

/**
 * Holds no set until one is provided.
 */
internal val cachedSets: ProvidableCompositionLocal<Set<AcceptancePaymentStatusMapper>?> = staticCompositionLocalOf { null }
