package app.cache

import c0.f1_2
import c0.t_2

/**
 * Holds no set until one is provided.
 */
val cachedSets: f1_2<Set<SolneLorStatusMapper>?> = t_2.d { null }
