package tellara.ui

import androidx.annotation.StringRes

/**
 * The fragment handles these exhaustively, so every new subclass needs a branch there.
 */
sealed class TellaRaScreen {
	data class ShowMessage(@StringRes val errorResId: Int) : TellaRaScreen()
	data class TellaRaProductScreen(
		val tellaRaId: String? = null,
		val tellaRaNumber: String? = null,
		val acceptanceId: String? = null,
		val isReadOnly: Boolean
	) : TellaRaScreen()

	data class ShowAcceptanceScreen(val acceptanceId: String) : TellaRaScreen()
}
