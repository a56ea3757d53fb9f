/*
 * Resolves a ViewModelStore by asking an owner producer for its owner at call time.
 */
package app.fragment.args

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * The producer runs on every invoke, so the owner is looked up each time.
     */
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
