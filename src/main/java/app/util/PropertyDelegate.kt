/*
 * Computes its value on the first read from the owner and the property, then returns the stored
 * value. A write before any read means the initializer never runs.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PropertyDelegate<R, T>(
    initializer: (R, KProperty<*>) -> T
) : ReadWriteProperty<R, T> {
    private val initializer = initializer
    /**
     * A private sentinel, so a computed or assigned null still counts as initialized.
     */
    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == Uninitialized) {
            value = initializer.invoke(thisRef, property)
        }
        return value as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    private object Uninitialized
}
