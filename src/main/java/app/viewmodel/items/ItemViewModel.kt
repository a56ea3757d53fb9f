/*
 * Exposes PaymentModule.paymentService as repository, read once when the view model is
 * constructed.
 */
package app.viewmodel.items

import app.base.BaseViewModelEx
import app.payment5.PaymentModule

class ItemViewModel : BaseViewModelEx() {
    val repository = PaymentModule.paymentService
}
