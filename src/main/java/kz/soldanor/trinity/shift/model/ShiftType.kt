/*
 * Maps shift kinds to integer codes: 0 is WORKING and 1 is FISCAL.
 */
package kz.soldanor.trinity.shift.model

import androidx.annotation.Keep

@Keep
enum class ShiftType(val serializedValue: Int) {
    WORKING(0),
    FISCAL(1),
    ;

    companion object {
        /**
         * Returns null for a null code or an unmatched code such as 2.
         */
        fun fromSerializedValue(type: Int?): ShiftType? {
            return values()
                .find { shiftType ->
                    type != null && shiftType.serializedValue == type
                }
        }
    }
}
