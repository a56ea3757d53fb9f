package app.report.share

import androidx.fragment.app.Fragment

import kz.soldanor.trinity.entity.ReportType

import kotlin.reflect.KProperty

/**
 * Reads a [ReportType] from the fragment arguments, using the property name when no key is given
 * and the default value when the argument is absent.
 */
internal class ReportTypeArgument(private val key: String?, private val defaultValue: Any?) : (Fragment, KProperty<*>) -> ReportType {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): ReportType {
        val key = key ?: property.name
        // Falls back to defaultValue when there are no arguments or the key is missing.
        val value = thisRef.arguments?.get(key) ?: defaultValue
        // A value of another type fails here, naming the key.
        if (value != null && value !is ReportType) {
            throw ClassCastException("Property for $key has different class type")
        }
        // With a null default and no argument, this cast throws.
        return value as ReportType
    }
}
