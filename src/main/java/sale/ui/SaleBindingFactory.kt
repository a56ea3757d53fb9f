/*
 * Binds an inflated view to SaleBinding wherever a (View) -> SaleBinding is expected.
 */
package sale.ui

import android.view.View
import app.ui.binding2.SaleBinding

object SaleBindingFactory : (View) -> SaleBinding {
    override fun invoke(p1: View): SaleBinding = SaleBinding.bind(p1)
}
