/*
 * LiveData for one-shot events. A flag raised by setValue is cleared by the first wrapped observer
 * that checks it, so each value reaches one observer once and is not replayed on resubscription.
 */
package app.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each value that was set only once to the observers
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue dispatches to the active observers, so the flag is already
        // true when they check it.
        pending.set(true)
        super.setValue(t)
    }
}
