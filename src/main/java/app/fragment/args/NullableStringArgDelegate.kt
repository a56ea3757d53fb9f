/*
 * Reads a String fragment argument for a delegated property, where the default may be null. The
 * key falls back to the property name, and a missing bundle or entry keeps the default.
 */
package app.fragment.args

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class NullableStringArgDelegate(
    private val key: String?,
    private val defaultValue: String?
) : Function2<Fragment, KProperty<*>, String?> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): String? {
        val argKey = key ?: property.name
        val bundle: BaseBundle? = thisRef.arguments
        var value: Any? = defaultValue
        if (bundle != null) {
            val stored = bundle.get(argKey)
            // A null stored under the key counts as absent, so the default wins.
            if (stored != null) {
                value = stored
            }
        }
        // A null default with no entry passes this check and returns null.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        return value as String?
    }
}
