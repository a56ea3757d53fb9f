package locale.lock

/**
 * A fresh object to synchronize on.
 */
fun create(): Any = Any()
