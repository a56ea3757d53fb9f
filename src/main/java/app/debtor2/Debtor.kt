package app.debtor2

import java.math.BigDecimal

/**
 * Debtor entity
 */
data class Debtor(

    val id: String,

    val name: String = "",

    val iin: String = "",

    val phone: String = "",

    val documentNumber: String = "",

    val debtAmount: BigDecimal = BigDecimal.ZERO,

    val description: String = ""

)
