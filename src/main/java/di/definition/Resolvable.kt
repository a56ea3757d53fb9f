package di.definition

abstract class Resolvable<D : Dependencies> : TypedDefinition<D> {
    /**
     * Builds D from the typed definition it is handed; resolve() hands it this object.
     */
    abstract val block: (TypedDefinition<D>) -> D

    open fun getDefinition(): TypedDefinition<D>.() -> D = block

    /**
     * Runs the definition with this object as its receiver; each call runs it again, as nothing
     * here caches the result.
     */
    open fun resolve(): D = getDefinition().invoke(this)
}
