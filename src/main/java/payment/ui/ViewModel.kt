package payment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

/**
 * MVI base of the payment screen. The view sends intents (I), which are handled one at a time on
 * the view-model scope; results come back as view state (S) and one-off view events (E). A payment
 * that waits for the cashier's confirmation is kept as the pending action (A).
 *
 * The screen's parameters and use cases are handed in once through [init], right after
 * construction.
 */
abstract class ViewModel<I, E, S, A> : BaseViewModel() {

    /**
     * One-off events: each value is delivered to one observer once.
     */
    val events: MutableLiveData<E> = SingleLiveEvent()

    protected val loading = MutableStateFlowEx(false)
    val loadingLive: LiveData<Boolean> get() = loading.live

    val state: MutableStateFlowEx<S> by lazy { MutableStateFlowEx(initialState()) }

    private var action: A? = null
    private var param: PaymentViewModel.Param? = null
    internal lateinit var useCases: PaymentUseCases
        private set

    private var job: Job? = null

    /**
     * Called by the Koin definition; later calls (the same view model handed to a recreated view)
     * are ignored.
     */
    internal fun init(param: PaymentViewModel.Param, useCases: PaymentUseCases) {
        if (this.param != null) return
        this.param = param
        onInit(useCases)
    }

    internal open fun onInit(useCases: PaymentUseCases) {
        this.useCases = useCases
    }

    protected fun getParam(): PaymentViewModel.Param =
        checkNotNull(param) { "init was not called" }

    protected abstract fun initialState(): S

    protected fun setState(reduce: (S) -> S) = state.update(reduce)

    protected fun setAction(value: A?) {
        action = value
    }

    protected fun getAction(): A? = action

    /**
     * Handles the intent unless another one is still running; while it runs [loading] is true.
     */
    protected fun dispatch(intent: I) {
        if (job?.isActive == true) return
        job = launchSafe(
            start = { loading.value = true },
            block = { handle(intent) },
            onError = { onError(intent, it) },
            finish = { loading.value = false },
        )
    }

    protected abstract suspend fun handle(intent: I)

    protected abstract fun onError(intent: I, error: Throwable)
}
