/*
 * Gson adapter that converts a Date to and from a JSON number, with a JSON null standing for a
 * null Date in both directions.
 */
package app.serialization.date

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

// Dates are written and read as epoch milliseconds.
class DateTypeAdapter : TypeAdapter<Date?>() {
    override fun read(`in`: JsonReader): Date? {
        val type = `in`.peek()
        // peek is needed because nextLong fails on a JSON null. The null token must also be
        // consumed with nextNull so the reader moves past it.
        return if (type == JsonToken.NULL) {
            `in`.nextNull()
            null
        } else {
            // A value of 0 gives the epoch start; nextLong also accepts a quoted numeric string.
            Date(`in`.nextLong())
        }
    }

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.time)
        }
    }
}
