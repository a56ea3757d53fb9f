package app.persistent

/**
 * Immutable collection is a collection that doesn't provide means to mutate its content directly.
 */
interface ImmutableCollection<out E> : Collection<E>
