package app.util

import java.math.BigDecimal
import java.util.Locale

/**
 * Groups thousands by locale and appends the unit after a space, e.g. 1234.5 gives "1,234.50" plus
 * the unit with Locale.US.
 */
fun BigDecimal.formatWithUnit(
    locale: Locale = Locale.US,
    unit: String = "\u20B8",
    digits: Int = 2
): String =
    String.format(
        locale,
        "%,.${digits}f $unit",
        prepareScale(digits)
    )

// Значение округляется до digits знаков и форматируется с digits знаками
fun BigDecimal.formatFixed(digits: Int = 2): String =
    String.format(
        Locale.US,
        "%.${digits}f",
        prepareScale(digits)
    )

/**
 * compareTo ignores scale, so 2.0 and 2.00 compare equal here, unlike equals().
 */
infix fun BigDecimal.isGreaterThan(value: BigDecimal): Boolean =
    this.compareTo(value) == 1

fun BigDecimal.isGreaterOrEqual(value: BigDecimal): Boolean =
    this.compareTo(value) != -1

infix fun BigDecimal.isEqualTo(value: BigDecimal): Boolean =
    this.compareTo(value) == 0

infix fun BigDecimal.isLessThan(value: BigDecimal): Boolean =
    this.compareTo(value) == -1

infix fun BigDecimal.isLessOrEqual(value: BigDecimal): Boolean =
    this.compareTo(value) != 1

fun BigDecimal.isNotEqual(value: BigDecimal): Boolean =
    this.compareTo(value) != 0

/**
 * A null receiver becomes zero, so the result is 0.00 by default and never null.
 */
fun BigDecimal?.orZeroScaled(decimalDigits: Int = 2): BigDecimal {
    return (this ?: BigDecimal.ZERO).prepareScale(decimalDigits)
}

/**
 * Rounds half away from zero, e.g. 2.345 becomes 2.35 and -2.345 becomes -2.35 at two digits.
 */
fun BigDecimal.prepareScale(decimalDigits: Int = 2): BigDecimal {
    return this.setScale(decimalDigits, BigDecimal.ROUND_HALF_UP)
}

/**
 * Null or unparsable text such as "abc" yields 0.00 instead of throwing.
 */
fun String?.toScaledDecimal(decimalDigits: Int = 2): BigDecimal {
    val parsed = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return parsed.prepareScale(decimalDigits)
}

fun BigDecimal.formatGrouped(
    locale: Locale = Locale.US,
    digits: Int = 2
): String =
    String.format(
        locale,
        "%,.${digits}f",
        prepareScale(digits)
    )

// Plain String (без групповых разделителей), с фиксированным масштабом
fun BigDecimal.toPlainScaled(decimalDigits: Int = 2): String =
    prepareScale(decimalDigits).toPlainString()

// Скидка: уменьшает значение на value процентов
fun BigDecimal.applyDiscount(value: BigDecimal): BigDecimal {
    // Example: 200 with value 15.00 gives 200 × (1 − 0.15) = 170.00.
    return this * (BigDecimal.ONE - value.divide(BigDecimal.valueOf(100)))
}

// Округление "half up" до scale знаков, например 2.345 -> 2.35
fun BigDecimal.roundHalfUp(scale: Int = 2): BigDecimal = prepareScale(scale)

// Текст в число; пустая или некорректная строка даёт 0
fun String.toBigDecimalOrZero(): BigDecimal = toBigDecimalOrNull() ?: BigDecimal.ZERO

// Сумма для поля ввода: без групповых разделителей, 2 знака, например 1234.5 -> "1234.50"
fun BigDecimal.formatAmount(): String = formatFixed()

// Текст суммы в число: пробелы убираются, запятая читается как точка; пустой или некорректный текст даёт 0
fun String?.toDecimal(): BigDecimal =
    this?.replace(" ", "")?.replace('\u00A0'.toString(), "")?.replace(',', '.')?.toBigDecimalOrNull() ?: BigDecimal.ZERO

// Сумма из текста поля ввода, как toDecimal
fun String.parseAmount(): BigDecimal = toDecimal()
