/*
 * ViewModel base that is a coroutine scope sharing viewModelScope's context. Its launchSafe runs
 * start, block and finish in a new coroutine and catches every Throwable.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Like BaseViewModel but without Koin; errors reach only onError, including cancellation.
 */
abstract class BaseViewModelEx : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext

    protected fun CoroutineScope.launchSafe(
        start: (() -> Unit)? = null,
        block: suspend () -> Unit,
        onError: (Throwable) -> Unit,
        finish: (() -> Unit)? = null
    ) = launch {
        try {
            // A throw from start also lands in onError, and block is then skipped.
            start?.invoke()
            block()
        } catch (e: Throwable) {
            onError(e)
        } finally {
            // Runs after onError on failure, and also after a normal finish.
            finish?.invoke()
        }
    }
}
