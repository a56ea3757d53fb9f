/*
 * A property delegate that holds a value and lets subclasses veto writes, or react to them,
 * through two overridable hooks.
 */
package property.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty<V : Any?>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // When beforeChange returns false, the value stays unchanged and afterChange is skipped.
        // There is no equality check, so assigning the same value still runs both hooks.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }
}
