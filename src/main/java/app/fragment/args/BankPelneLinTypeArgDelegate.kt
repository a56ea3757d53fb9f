/*
 * Reads an EllaTixType fragment argument for a delegated property, using the default when the
 * bundle is absent or holds no non-null entry under the key.
 */
package app.fragment.args

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import kz.soldanor.trinity.entity.EllaTixType
import kotlin.reflect.KProperty

class BankPelneLinTypeArgDelegate(
    private val key: String?,
    private val defaultValue: EllaTixType
) : Function2<Fragment, KProperty<*>, EllaTixType> {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): EllaTixType {
        // With a null key, a property named mode reads the entry "mode".
        val argKey = key ?: property.name
        val bundle: BaseBundle? = thisRef.arguments
        var value: Any? = defaultValue
        if (bundle != null) {
            val stored = bundle.get(argKey)
            if (stored != null) {
                value = stored
            }
        }
        // Any other stored type, such as an Int, fails here.
        if (value != null && value !is EllaTixType) {
            throw ClassCastException("Property for $argKey has different class type")
        }
        return value as EllaTixType
    }
}
