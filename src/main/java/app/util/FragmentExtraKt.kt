package app.util

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads the fragment argument [key] on first access. A value of another type fails with
 * ClassCastException; a missing argument gives null, which fails for a non-null [T].
 */
inline fun <reified T> extra(key: String) =
    PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is T) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as T
    }
