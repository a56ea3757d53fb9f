/*
 * Change kinds with integer codes matching their Gson names; fromValue throws on any code but 0, 1
 * or 2.
 */
package app.sync2

import com.google.gson.annotations.SerializedName

enum class ChangeType(val serializedValue: Int) {
    @SerializedName("0")
    INSERT(0),

    @SerializedName("1")
    UPDATE(1),

    @SerializedName("2")
    DELETE(2);

    companion object {
        fun fromValue(value: Int): ChangeType {
            return values().first { it.serializedValue == value }
        }
    }
}
