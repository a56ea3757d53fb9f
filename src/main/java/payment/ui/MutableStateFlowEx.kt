package payment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow that is also readable as LiveData, for views that observe rather than
 * collect.
 */
class MutableStateFlowEx<T> private constructor(
    private val flow: MutableStateFlow<T>
) : MutableStateFlow<T> by flow {

    constructor(initialValue: T) : this(MutableStateFlow(initialValue))

    /**
     * Follows this flow while observed; its value is the flow's latest value.
     */
    val live: LiveData<T> by lazy { flow.asLiveData() }
}
