package app.http.headers

/**
 * Compare two entries sets.
 */
internal fun Set<Map.Entry<String, List<String>>>.entriesEqual(
    other: Set<Map.Entry<String, List<String>>>
): Boolean = this == other

/**
 * Construct entries hash.
 */
internal fun Set<Map.Entry<String, List<String>>>.entriesHash(
    caseInsensitiveHash: Int
): Int = caseInsensitiveHash * 31 + hashCode()
