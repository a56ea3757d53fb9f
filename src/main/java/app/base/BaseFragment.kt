package app.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment's default onCreateView inflates the layout passed here.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
