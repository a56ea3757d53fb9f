/*
 * Reads a fragment argument as a nullable String, keyed by the given key or else the property
 * name, and falls back to the default value. A non-String value throws ClassCastException.
 */
package sale.ui

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class SaleDraftIdProperty(private val key: String?, private val defaultValue: Any?) : (Fragment, KProperty<*>) -> String? {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): String? {
        val key = key ?: property.name
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value !is String?) {
            throw ClassCastException("Property for $key has different class type")
        }
        return value
    }
}
