package app.closeshift

/**
 * Разница
 *
 * @param value Значение разницы
 */
data class CashDifference(val value: Double)
