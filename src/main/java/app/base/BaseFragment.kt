package app.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment's default onCreateView inflates the layout passed here.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Asks the hosting activity to show its back button instead of the drawer button while this
     * screen is shown. Hosts that do not implement BackButtonHost keep their toolbar as it is.
     */
    protected fun setBackEnabled(enabled: Boolean) {
        (activity as? BackButtonHost)?.setBackEnabled(enabled)
    }

    /**
     * An activity whose toolbar can switch between the drawer button and a back button.
     */
    interface BackButtonHost {
        fun setBackEnabled(enabled: Boolean)
    }
}
