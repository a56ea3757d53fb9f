/*
 * Defines a closed set of debtor navigation events, so a when over them can be exhaustive: Back
 * and Close carry no data, and three variants carry a debtor id.
 */
package debtor.navigation

import app.data.ErrorMessage

sealed class DebtorNavigation {
    data class ShowErrorMessage(val errorMessage: ErrorMessage) : DebtorNavigation()

    object Back: DebtorNavigation()

    object Close: DebtorNavigation()

    data class ShowEditDebtorScreen(val debtorId: String) : DebtorNavigation()

    data class ShowDebtorPayments(val debtorId: String) : DebtorNavigation()

    data class ShowDebtorRepayments(val debtorId: String) : DebtorNavigation()
}
