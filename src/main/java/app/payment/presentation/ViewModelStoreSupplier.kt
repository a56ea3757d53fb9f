/*
 * Wraps an owner-producing lambda as a function returning that owner's ViewModelStore, resolving
 * the owner anew on every call.
 */
package app.payment.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
