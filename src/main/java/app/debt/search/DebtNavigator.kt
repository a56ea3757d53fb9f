package app.debt.search

import androidx.fragment.app.Fragment
import org.koin.ext.getFullName

interface DebtNavigator {

    fun goBack()

    fun finish()

    /**
     * The default back-stack name is the fragment's class name, so instances of one class share it.
     */
    fun navigate(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        tag: String? = null,
        backStackName: String = fragment::class.getFullName(),
        replace: Boolean = true
    )

    fun openDialog(
        message: String,
        cancelable: Boolean
    )

    fun setProgressVisible(isVisible: Boolean)

    fun showError(message: String)

    fun popToDebtors()
}
