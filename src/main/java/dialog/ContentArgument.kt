/*
 * Reads a CharSequence argument from a Fragment by key, or by the property name when key is null,
 * and falls back to defaultValue when the arguments lack it.
 */
package dialog

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ContentArgument(val key: String?, val defaultValue: Any?) : Function2<Fragment, KProperty<*>, CharSequence> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): CharSequence {
        val k = key ?: property.name
        val arg = thisRef.arguments?.get(k) ?: defaultValue
        // A stored value of any other type throws ClassCastException naming the key.
        if (arg != null && arg !is CharSequence) {
            throw ClassCastException("Property for $k has different class type")
        }
        return arg as CharSequence
    }
}
