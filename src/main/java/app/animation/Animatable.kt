/*
 * Drives a value of type T toward a target frame by frame, holding the animated value, its
 * velocity vector and per-component bounds. animateTo builds a target-based animation from
 * currentValue and passes it to runAnimation. Under a mutex, runAnimation copies each frame into
 * animationState, clamps it, and reports BoundReached or Finished. snapTo takes the same mutex,
 * resets velocity and frame time, then jumps to a clamped value.
 */
package app.animation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException

class Animatable<T, V : AnimationVector>(
    initialValue: T,
    val typeConverter: TwoWayConverter<T, V>,
    private val visibilityThreshold: T? = null
) {
    /**
     * The spring animateTo uses when no spec is passed, carrying the visibility threshold.
     */
    private val defaultSpringSpec =
        SpringSpec<T>(visibilityThreshold = visibilityThreshold)

    val animationState: AnimationState<T, V> = AnimationState(
        typeConverter = typeConverter,
        initialValue = initialValue
    )

    private val _isRunningState = mutableStateOf(false)

    /**
     * Set to the target as soon as an animation starts and to the clamped value by snapTo. So
     * value can differ from currentValue, which follows animationState frame by frame.
     */
    private val _valueState = mutableStateOf(initialValue)

    val state: State<T> get() = animationState

    private val mutatorMutex = MutatorMutex()

    val value: T get() = _valueState.value

    val velocityVector: V
        get() = animationState.velocityVector

    val velocity: T
        get() = typeConverter.convertFromVector(velocityVector)

    private val defaultLowerBound: V =
        createVectorFilledWith(initialValue, Float.NEGATIVE_INFINITY)

    private val defaultUpperBound: V =
        createVectorFilledWith(initialValue, Float.POSITIVE_INFINITY)

    private var lowerBound: V = defaultLowerBound
    private var upperBound: V = defaultUpperBound

    private fun setRunningState(data: Boolean) {
        _isRunningState.value = data
    }

    private fun setCurrentValue(newValue: T) {
        _valueState.value = newValue
    }

    private fun resetState() {
        velocityVector.reset()
        // runAnimation reads this field as its start time, so after a reset the next run starts
        // from this sentinel.
        animationState.lastFrameTimeNanos = Long.MIN_VALUE
        setRunningState(false)
    }

    private fun clamp(value: T): T {
        // Bounds still at their infinite defaults cannot clamp anything.
        if (lowerBound == defaultLowerBound && upperBound == defaultUpperBound) {
            return value
        }
        // Each component is coerced separately. With bounds 0..10, a vector [12, 5] becomes [10,
        // 5] and bounded turns true; an in-range value is returned unchanged.
        val data: V = typeConverter.convertToVector(value)
        val size: Int = data.size
        var bounded = false
        for (index in 0 until size) {
            if (data[index] < lowerBound[index] || data[index] > upperBound[index]) {
                data[index] = data[index].coerceIn(lowerBound[index], upperBound[index])
                bounded = true
            }
        }

        return if (!bounded) {
            value
        } else {
            typeConverter.convertFromVector(data)
        }
    }

    private fun createVectorFilledWith(initialValue: T, filler: Float): V {
        // The converted initial value only supplies the vector size, since every component is then
        // overwritten; a two-component type gives [-Inf, -Inf].
        val initVector = typeConverter.convertToVector(initialValue)
        (0 until initVector.size).forEach { i ->
            initVector[i] = filler
        }
        return initVector
    }

    private suspend fun runAnimation(
        animation: TargetBasedAnimation<T, V>,
        initialVelocity: T,
        block: ((Animatable<T, V>) -> Unit)?
    ): AnimationResult<T, V> {
        // Read before taking the mutex, so it holds the frame time left by the previous run or
        // reset.
        val startTime: Long = animationState.lastFrameTimeNanos
        return mutatorMutex.mutate {
            try {
                animationState.velocityVector = typeConverter.convertToVector(initialVelocity)
                setCurrentValue(animation.targetValue)
                setRunningState(true)
                // A separate copy with finishedTimeNanos cleared tracks this run and becomes the
                // end state of the result.
                val lastState: AnimationState<T, V> =
                    animationState.copy(finishedTimeNanos = Long.MIN_VALUE)
                var wasBoundReached = false
                animate(lastState, animation, startTime) {
                    copyStateFrom(this, animationState)
                    val clampedValue: T = clamp(this.value)
                    // On a frame outside the bounds, the clamped value goes into both states and
                    // the callback still sees it. The animation is then cancelled and reported as
                    // BoundReached.
                    if (clampedValue != this.value) {
                        animationState.value = clampedValue
                        lastState.value = clampedValue
                        block?.invoke(this@Animatable)
                        cancel()
                        wasBoundReached = true
                    } else {
                        block?.invoke(this@Animatable)
                    }
                }
                val reason: AnimationEndReason =
                    if (wasBoundReached) AnimationEndReason.BoundReached else AnimationEndReason.Finished
                resetState()
                AnimationResult(endState = lastState, endReason = reason)
            } catch (e: CancellationException) {
                resetState()
                throw e
            }
        }
    }

    /**
     * initialVelocity defaults to the current velocity, so a new target carries on the motion
     * already under way.
     */
    suspend fun animateTo(
        targetValue: T,
        animationSpec: AnimationSpec<T> = defaultSpringSpec,
        initialVelocity: T = velocity,
        block: ((Animatable<T, V>) -> Unit)? = null
    ): AnimationResult<T, V> {
        // The animation starts from currentValue, not value, because value already holds the
        // previous target.
        return runAnimation(
            animation = createTargetBasedAnimation(
                animationSpec = animationSpec,
                typeConverter = typeConverter,
                initialValue = currentValue,
                targetValue = targetValue,
                initialVelocity = initialVelocity
            ),
            initialVelocity = initialVelocity,
            block = block
        )
    }

    val currentValue: T
        get() = animationState.value

    suspend fun snapTo(targetValue: T) {
        mutatorMutex.mutate {
            resetState()
            val clampedValue = clamp(targetValue)
            animationState.value = clampedValue
            setCurrentValue(clampedValue)
        }
    }
}
