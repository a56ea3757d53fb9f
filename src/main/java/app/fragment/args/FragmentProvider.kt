/*
 * Hands back the same captured fragment on each invoke.
 */
package app.fragment.args

import androidx.fragment.app.Fragment

/**
 * Wraps a fragment as a no-argument producer function.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
