/*
 * Sets a fragment's arguments from key-value pairs and returns the same fragment for chaining.
 */
package app.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>) =
    apply { arguments = bundleOf(*params) }
