/*
 * Single-method callback that receives a BigDecimal amount.
 */
package app.callbacks

import java.math.BigDecimal

interface AmountCallback { fun accept(amount: BigDecimal) }
