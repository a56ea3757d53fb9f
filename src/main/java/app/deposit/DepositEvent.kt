/*
 * Events the deposit screen receives: an error tied to a field, a message given as a string
 * resource, or a close on success that carries the amount.
 */
package app.deposit

import androidx.annotation.StringRes
import java.math.BigDecimal

internal sealed class DepositEvent {
    data class ShowFieldError(
        val field: DepositViewModel.DepositField,
        val remoteMessage: String = "",
        @StringRes val localMessage: Int = 0
    ) : DepositEvent()

    data class ShowMessage(
        @StringRes val errorResId: Int
    ) : DepositEvent()

    data class CloseScreenSuccess(val amount: BigDecimal) : DepositEvent()
}
