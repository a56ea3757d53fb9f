/*
 * Sealed supplier-edit errors; only Bin can be constructed outside its class, carrying a message
 * and an optional resource id.
 */
package kz.soldanor.trinity.supplier.edit

import kz.soldanor.trinity.common.model.BaseError

internal sealed class SupplierError(message: String) : BaseError(message) {
    class Name private constructor() : SupplierError("")
    class Bin(
        override val message: String = "",
        val resId: Int?
    ) : SupplierError(message)

    class Address private constructor() : SupplierError("")

}
