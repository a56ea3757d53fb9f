/*
 * Returns the fragment it was built with on every call.
 */
package app.fragment.args

import androidx.fragment.app.Fragment

/**
 * Fits any API that expects a Function0 fragment producer.
 */
class FragmentHolderProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
