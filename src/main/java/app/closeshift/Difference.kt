package app.closeshift

/**
 * Разница
 *
 * @param value Значение разницы
 */
data class Difference(val value: Double)
