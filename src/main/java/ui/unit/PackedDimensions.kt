package ui.unit

// The first value goes into the high 32 bits, the second into the low 32 bits.
fun packOffset(
    x: Dp,
    y: Dp
) = DpOffset(x.value.toBits().toLong().shl(32) or (y.value.toBits().toLong() and 0xFFFFFFFF))

/**
 * Masking height stops its sign-extended bits from overwriting width in the high 32 bits.
 */
fun packSize(
    width: Dp,
    height: Dp
) = DpSize(width.value.toBits().toLong().shl(32) or (height.value.toBits().toLong() and 0xFFFFFFFF))
