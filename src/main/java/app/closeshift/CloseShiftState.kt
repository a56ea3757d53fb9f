package app.closeshift

import kz.soldanor.trinity.entity.Report

/**
 * Состояние закрытия смены
 *
 * @param closeShiftId Идентификатор закрытия смены
 * @param error Ошибка закрытия смены
 */
sealed class CloseShiftState(open val closeShiftId: String, open val error: Throwable?) {
    /**
     * Закрытие фискальной смены
     *
     * @param closeShiftId Идентификатор закрытия смены
     * @param error Ошибка закрытия смены
     * @param report Отчет о закрытии смены
     */
    data class FiscalShiftCloseState(override val closeShiftId: String, override val error: Throwable? = null, val report: Report? = null) :
        CloseShiftState(closeShiftId, error)

    /**
     * Терминал
     *
     * @param closeShiftId Идентификатор закрытия смены
     * @param error Ошибка закрытия смены
     */
    data class TerminalCloseState(override val closeShiftId: String, override val error: Throwable? = null) :
        CloseShiftState(closeShiftId, error)
}
