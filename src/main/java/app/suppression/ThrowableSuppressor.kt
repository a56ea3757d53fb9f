package app.suppression

import app.strategy.DefaultSuppressionStrategy
import app.strategy.SuppressionStrategy
import java.lang.reflect.Method

/**
 * Platform helpers: attaches suppressed exceptions to throwables through reflection
 * and creates the default [SuppressionStrategy].
 */
internal open class ThrowableSuppressor {

    /**
     * Attaches [exception] to [cause] as a suppressed exception.
     *
     * `addSuppressed` is looked up by reflection; when it is not available nothing happens.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Safe call makes this a no-op when the lookup found nothing; an exception thrown by
        // addSuppressed itself reaches the caller wrapped in InvocationTargetException.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * The reflective scan runs once, on first access to this object, and its result is reused by
     * every later call, even when it is null.
     */
    private object SuppressedMethods {
        /**
         * Matches only the overload taking exactly one Throwable.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

        @Suppress("UNUSED")
        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }

    /**
     * Creates the default [SuppressionStrategy].
     */
    open fun createStrategy(): SuppressionStrategy = DefaultSuppressionStrategy()
}
