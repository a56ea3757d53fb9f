/*
 * One-shot commands sent to the return list screen: show a string message, open a return's
 * products, or open an acceptance.
 */
package returnsupplier.ui

import androidx.annotation.StringRes

sealed class ReturnSupplierScreen {
	data class ShowMessage(@StringRes val errorResId: Int) : ReturnSupplierScreen()
	data class ReturnSupplierProductScreen(
		val returnSupplierId: String? = null,
		val returnSupplierNumber: String? = null,
		val acceptanceId: String? = null,
		val isReadOnly: Boolean
	) : ReturnSupplierScreen()

	data class ShowAcceptanceScreen(val acceptanceId: String) : ReturnSupplierScreen()
}
