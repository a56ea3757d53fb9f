package app.closeshift

import app.common.TorroLor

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
    data class TerminalSource(val torroLor: TorroLor) : ShiftSource(torroLor.id)
}
