/*
 * Lists the event kinds a screen can receive, each carrying only the data its handler needs;
 * because the class is sealed, a when over it can cover every case without an else.
 */
package sale.ui

import androidx.annotation.StringRes
import java.math.BigDecimal
import app.data.ErrorMessage
import sale.ui.EditSaleProductViewModel.ErrorField

/**
 * Single time events of the screen.
 */
internal sealed class ScreenEvent {

    data class CloseScreenSuccess(
        val count: BigDecimal,
        val price: BigDecimal,
        val mark: String
    ) : ScreenEvent()

    data class SetCount(
        val count: String
    ) : ScreenEvent()

    data class UpdateFavorites(val isFavorites: Boolean) : ScreenEvent()

    data class ShowMessage(
        val errorMessage: ErrorMessage
    ) : ScreenEvent()

    /**
     * A handler chooses between remoteMessage and the localMessage resource id, whose defaults are
     * an empty string and 0.
     */
    data class ShowFieldError(
        val field: ErrorField,
        val remoteMessage: String = "",
        @StringRes val localMessage: Int = 0
    ) : ScreenEvent()
}
