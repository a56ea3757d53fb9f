/*
 * A view model subclass that fetches the payment component once, at construction.
 */
package io

import app.base.BaseViewModelEx
import payment.PaymentComponent
import payment.PaymentComponentHolder

class InventoryRepository : BaseViewModelEx() {

    val repository: PaymentComponent = PaymentComponentHolder.getInternalComponent()
}
