/*
 * Reads a String fragment argument for a delegated property and never returns null.
 */
package app.fragment.args

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class RequiredStringArgDelegate(
    private val key: String?,
    private val defaultValue: String
) : Function2<Fragment, KProperty<*>, String> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): String {
        val argKey = key ?: property.name
        val bundle: BaseBundle? = thisRef.arguments
        // The default is non-null and is replaced only by a non-null entry, so value is never
        // null.
        var value: Any? = defaultValue
        if (bundle != null) {
            val stored = bundle.get(argKey)
            if (stored != null) {
                value = stored
            }
        }
        // Only a mismatched type can fail. After this check the cast below always succeeds.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        return value as String
    }
}
