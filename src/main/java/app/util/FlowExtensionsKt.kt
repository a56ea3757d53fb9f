/*
 * Collects flows only while a lifecycle owner is at least STARTED, and turns a flow into a
 * StateFlow shared within a given scope.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// Расширения для работы с Flow

fun <T> Flow<T>.launchWhenStarted(lifecycleOwner: LifecycleOwner): Job {
    return lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels this block when the owner drops below STARTED and runs it
        // again when the owner returns, so the flow is collected anew each time.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            try {
                // Any error ends only the current round of collection without surfacing; the next
                // return to STARTED collects again.
                collect()
            } catch (e: Throwable) {
                // Ошибки потока игнорируются
            }
        }
    }
}

fun <T> Flow<T>.launchWhenStarted(
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit
): Job {
    return lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an action that is still running when a new value arrives, and
            // runCatching hides failures in the same way.
            runCatching { collectLatest(action) }
        }
    }
}

/**
 * Same as launchWhenStarted with an action.
 */
fun <T> Flow<T>.launchWhenStartedWithAction(
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit
): Job = launchWhenStarted(lifecycleOwner, action)

/**
 * Without this JvmName, this function and the extension above would have the same JVM signature,
 * because an extension's receiver compiles to its first parameter.
 */
@JvmName("launchFlowWhenStartedWithAction")
fun <T> launchWhenStartedWithAction(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit
): Job = flow.launchWhenStarted(lifecycleOwner, action)

fun <T> Flow<T>.stateInScope(
    scope: CoroutineScope,
    initialValue: T
): StateFlow<T> {
    // WhileSubscribed() with no arguments stops the upstream as soon as the last subscriber
    // leaves, and the StateFlow holds initialValue until the first emission.
    return stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = initialValue
    )
}
