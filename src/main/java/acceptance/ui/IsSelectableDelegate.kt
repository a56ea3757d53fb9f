/*
 * Reads a Boolean fragment argument for a delegated property, keyed by the given key or else the
 * property name, and throws on any other argument type.
 */
package acceptance.ui

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class IsSelectableDelegate(
    private val key: String?,
    private val defaultValue: Boolean?
) : Function2<Fragment, KProperty<*>, Boolean> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): Boolean {
        val key = key ?: property.name
        var value = defaultValue

        when (val extra = thisRef.arguments?.get(key)) {
            is Boolean -> value = extra
            null -> Unit
            else -> throw ClassCastException("Property for $key has different class type")
        }

        // With the argument absent, defaultValue is returned, and a null default makes this cast
        // throw.
        return value as Boolean
    }
}
