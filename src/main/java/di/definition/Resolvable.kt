package di.definition

abstract class Resolvable<D : Dependencies> : TypedDefinition<D> {
    abstract fun getDefinition(): TypedDefinition<D>.() -> D

    /**
     * Runs the definition with this object as its receiver; each call runs it again, as nothing
     * here caches the result.
     */
    open fun resolve(): D = getDefinition().invoke(this)
}
