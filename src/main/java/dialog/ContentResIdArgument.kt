/*
 * Reads an Int argument from a Fragment by key, or by the property name when key is null, and
 * falls back to defaultValue when the arguments lack it.
 */
package dialog

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ContentResIdArgument(val key: String?, val defaultValue: Any?) : Function2<Fragment, KProperty<*>, Int> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): Int {
        val k = key ?: property.name
        val arg = thisRef.arguments?.get(k) ?: defaultValue
        // An absent value with a null default passes this check and then fails the cast below.
        if (arg != null && arg !is Int) {
            throw ClassCastException("Property for $k has different class type")
        }
        return arg as Int
    }
}
