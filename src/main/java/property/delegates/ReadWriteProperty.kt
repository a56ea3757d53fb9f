/*
 * Adds setValue to the read contract; V is invariant here because it is both returned and
 * accepted.
 */
package property.delegates

import kotlin.reflect.KProperty

interface ReadWriteProperty<in T : Any?, V : Any?> : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
