package app.debt.search

import androidx.fragment.app.Fragment
import org.koin.ext.getFullName

interface DebtNavigator {

    fun goBack()

    fun finish()

    /**
     * The default tag is the fragment's class name, so instances of one class share a tag.
     */
    fun navigate(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        title: String? = null,
        tag: String = fragment::class.getFullName(),
        replace: Boolean = true
    )

    fun openDialog(
        message: String,
        cancelable: Boolean
    )

    fun setProgressVisible(isVisible: Boolean)

    fun showError(message: String)
}
