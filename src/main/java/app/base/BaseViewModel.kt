/*
 * ViewModel base that is itself a coroutine scope sharing viewModelScope's context, so what it
 * launches is cancelled when the ViewModel is cleared. launchSafe runs start, the block and then
 * finish in a new coroutine. Any failure goes to onError and, unless it is a cancellation, also to
 * an ErrorCallback injected through Koin.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.callback.ErrorCallback
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), CoroutineScope, KoinComponent {

    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext

    /**
     * Lazy, so Koin is queried only when the first non-cancellation failure is reported.
     */
    private val lazyService: Lazy<ErrorCallback> = inject()

    private fun resolveService(): ErrorCallback = lazyService.value

    protected fun CoroutineScope.launchSafe(
        start: (() -> Unit)? = null,
        block: suspend () -> Unit,
        onError: (Throwable) -> Unit,
        finish: (() -> Unit)? = null
    ) = launch {
        try {
            // start runs inside the try, so a throw from it skips block and is handled like any
            // other failure.
            start?.invoke()
            block()
        } catch (e: Throwable) {
            onError(e)
            // Cancellation still reaches onError but is not reported to ErrorCallback.
            if (e !is CancellationException)
                resolveService().onError(e)
        } finally {
            // Runs on success, failure and cancellation, and even if onError throws.
            finish?.invoke()
        }
    }
}
