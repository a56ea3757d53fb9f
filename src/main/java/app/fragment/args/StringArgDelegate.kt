/*
 * Reads a String fragment argument under the given key or the property name, with a non-null
 * default.
 */
package app.fragment.args

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class StringArgDelegate(
    private val key: String?,
    private val defaultValue: String
) : Function2<Fragment, KProperty<*>, String?> {
    /**
     * The return type is nullable, but the non-null default and the non-null replacement keep null
     * from being returned here.
     */
    override fun invoke(thisRef: Fragment, property: KProperty<*>): String? {
        val argKey = key ?: property.name
        val bundle: BaseBundle? = thisRef.arguments
        var value: Any? = defaultValue
        if (bundle != null) {
            val stored = bundle.get(argKey)
            if (stored != null) {
                value = stored
            }
        }
        // A stored value that is not a String throws and names the key.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        return value as String?
    }
}
