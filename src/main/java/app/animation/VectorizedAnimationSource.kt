package app.animation

interface VectorizedAnimationSource<T : Any> :
    AnimationSource<T> {
    /**
     * Rebuilds this spec over V, using the converter to map T.
     */
    fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V>
}
