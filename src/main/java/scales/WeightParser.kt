package scales

import java.math.BigDecimal

object WeightParser {

    /**
     * Парсит hex-строку с весом в `BigDecimal`.
     *
     * Алгоритм:
     * 1. Удаляет префикс "55aa".
     * 2. Разбивает строку на пары символов.
     * 3. Переставляет пары в обратном порядке.
     * 4. Парсит hex значение в `BigDecimal`.
     * 5. Делит на 1000.
     *
     * @param hexString Hex-строка для парсинга
     * @return Вес в виде `BigDecimal`
     */
    fun parseWeight(hexString: String): BigDecimal {
        // Example: "55aa3930" gives pairs "39", "30", reversed to "3039", which is 12345, so the
        // weight is 12.345. An odd length leaves a one-character last pair.
        val clearedBytes = hexString.removePrefix("55aa").toList().chunked(2)
        val hexFlipBytes = clearedBytes.reversed().joinToString("") { it.joinToString("") }
        // toInt throws NumberFormatException on an empty or non-hex string, or on a value above
        // Int range.
        val weightDecimal = BigDecimal.valueOf(hexFlipBytes.toInt(16).toLong())

        // Dividing an integer by 1000 always terminates, so this exact divide cannot throw.
        return weightDecimal.divide(BigDecimal(1000))
    }
}
