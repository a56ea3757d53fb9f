/*
 * Narrows Compose's AnimationSpec, imported as AnimationSource, so that vectorize must return a
 * VectorizedFiniteAnimationSpec, meaning a finite animation.
 */
package app.animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationSpec as AnimationSource
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

interface VectorizedAnimationSource<T : Any> :
    AnimationSource<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V>
}
