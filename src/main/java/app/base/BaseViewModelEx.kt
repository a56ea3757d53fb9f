package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Like BaseViewModel but without Koin; errors reach only handleError, including cancellation.
 */
abstract class BaseViewModelEx : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext

    protected fun CoroutineScope.launchSafe(
        start: (() -> Unit)? = null,
        body: suspend () -> Unit,
        handleError: (Throwable) -> Unit,
        finish: (() -> Unit)? = null
    ) = launch {
        try {
            start?.invoke()
            body()
        } catch (e: Throwable) {
            handleError(e)
        } finally {
            // Runs whether body succeeded, failed or was cancelled.
            finish?.invoke()
        }
    }
}
