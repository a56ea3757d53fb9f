/*
 * Turns an owner producer into a ViewModelStore producer.
 */
package app.fragment.args

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore>{
    /**
     * Returns whichever owner's store the producer yields at call time.
     */
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
