/*
 * Reads a SaleType from the fragment's arguments by key, or by the property's name when the key is
 * null, using defaultValue when the argument is absent. A value of another type throws
 * ClassCastException, and a null result fails the final non-null cast.
 */
package sale.ui

import androidx.fragment.app.Fragment
import kz.soldanor.trinity.common.model.SaleType
import kotlin.reflect.KProperty

class SaleTypeProperty(private val key: String?, private val defaultValue: Any?) : (Fragment, KProperty<*>) -> SaleType {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): SaleType {
        val key = key ?: property.name
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value !is SaleType?) {
            throw ClassCastException("Property for $key has different class type")
        }
        return value as SaleType
    }
}
