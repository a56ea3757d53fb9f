/*
 * Lets a fragment declare its view binding as a delegated property, built from a View by the given
 * factory.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.soldanor.trinity.common.util.FragmentViewBindingDelegate

fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> VB
): FragmentViewBindingDelegate<VB> = FragmentViewBindingDelegate(this, viewBindingFactory)
