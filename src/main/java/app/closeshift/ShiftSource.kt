package app.closeshift

import app.common.CashlessPayment

/**
 * Источник смены
 *
 * @param id Идентификатор
 */
sealed class ShiftSource(val id: String) {
    /**
     * Фискальная смена
     *
     * @param isOpen Смена открыта или нет
     */
    data class FiscalShiftState(val isOpen: Boolean) : ShiftSource(id = "FiscalShift")

    /**
     * Терминал
     */
    data class TerminalSource(val cashlessPayment: CashlessPayment) : ShiftSource(cashlessPayment.id)
}
