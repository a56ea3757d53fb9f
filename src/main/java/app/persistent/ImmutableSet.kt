/*
 * Declares a read-only set type that is also an immutable collection.
 */
package app.persistent

interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
