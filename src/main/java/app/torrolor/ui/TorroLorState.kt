package app.torrolor.ui

import kz.soldanor.trinity.entity.TorroLorType

/**
 * Sent as one-off events. Both close the dialog, and SuccessScreen also reports the chosen payment
 * to the parent.
 */
sealed class TorroLorState {

    object Dismissed : TorroLorState()

    data class SuccessScreen(
        val torroLorId: String,
        val torroLorType: TorroLorType
    ) : TorroLorState()
}
