/*
 * Looks up an optional String fragment argument, falling back to a possibly null default. Without
 * an explicit key, the property name is used.
 */
package app.fragment.args

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class OptionalStringArgDelegate(
    private val key: String?,
    private val defaultValue: String?
) : Function2<Fragment, KProperty<*>, String?> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): String? {
        val argKey = key ?: property.name
        val bundle: BaseBundle? = thisRef.arguments
        var value: Any? = defaultValue
        if (bundle != null) {
            val stored = bundle.get(argKey)
            // A non-null stored String replaces the default. A stored null leaves it unchanged.
            if (stored != null) {
                value = stored
            }
        }
        // A stored non-String, such as a Long, throws and names the key.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        return value as String?
    }
}
