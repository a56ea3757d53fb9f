/*
 * Contract for a delegate that returns a property's value for a given receiver.
 */
package property.delegates

import kotlin.reflect.KProperty

interface ReadOnlyProperty<in T : Any?, out V : Any?> {
    fun getValue(thisRef: T, property: KProperty<*>): V
}
