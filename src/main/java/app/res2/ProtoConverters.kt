/*
 * Extension functions that wrap Kotlin and Java values in protobuf wrapper messages and Timestamp.
 */
package app.res2

import com.google.protobuf.BoolValue
import com.google.protobuf.DoubleValue
import com.google.protobuf.Int32Value
import com.google.protobuf.Int64Value
import com.google.protobuf.StringValue
import com.google.protobuf.Timestamp
import com.google.protobuf.util.Timestamps
import java.math.BigDecimal
import java.util.Date

fun Boolean.toBoolValue(): BoolValue {
    return BoolValue.of(this)
}

fun Double.toDoubleValue(): DoubleValue {
    return DoubleValue.of(this)
}

/**
 * Passes through Double, so digits beyond double precision are rounded.
 */
fun BigDecimal.toDoubleValue(): DoubleValue {
    return DoubleValue.of(this.toDouble())
}

fun Int.toInt32Value(): Int32Value {
    return Int32Value.of(this)
}

fun Int.toInt64Value(): Int64Value {
    return Int64Value.of(this.toLong())
}

/**
 * A null receiver becomes an empty StringValue, so null and "" give the same message.
 */
fun String?.toStringValue(): StringValue {
    return StringValue.of(this ?: "")
}

/**
 * Uses epoch milliseconds: 1500 ms gives seconds 1 and nanos 500000000.
 */
fun Date.toTimestamp(): Timestamp {
    return Timestamps.fromMillis(this.time)
}
