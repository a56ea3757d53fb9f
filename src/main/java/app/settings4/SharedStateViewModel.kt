/*
 * A view model that exposes the SyncComponent read from CashlessComponentHolder.subcomponent when
 * the view model is created.
 */
package app.settings4

import app.base.BaseViewModelEx
import app.cashless.CashlessComponentHolder
import sync.di.SyncComponent

class SharedStateViewModel() : BaseViewModelEx() {

    val state: SyncComponent = CashlessComponentHolder.subcomponent

}
