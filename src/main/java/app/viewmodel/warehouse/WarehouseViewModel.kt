/*
 * Holds the result of CashlessFeature.getComponentState() as repository, fetched once at
 * construction.
 */
package app.viewmodel.warehouse

import app.base.BaseViewModelEx
import app.cashless2.CashlessFeature

class WarehouseViewModel : BaseViewModelEx() {
    val repository = CashlessFeature.getComponentState()
}
