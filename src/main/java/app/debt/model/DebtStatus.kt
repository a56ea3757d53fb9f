package app.debt.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kz.soldanor.trinity.R

/**
 * Статусы задолженности
 */
enum class DebtStatus(
    @param:StringRes val titleResId: Int,
    @param:ColorRes val colorResId: Int
) {

    /** Задолженность полностью погашена */
    PAID_OFF(R.string.debt_paid_off, R.color.colorGreen),

    /** Задолженность не погашена */
    NOT_PAID_OFF(R.string.debt_not_paid_off, R.color.colorRed),

    /** Задолженность частично погашена */
    PARTIALLY_PAID(R.string.debt_partially_paid_off, R.color.colorOrange)
}
