package adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a date written as text in [format] and hands it to [mapper], which wraps it in the type
 * the adapter is registered for. A JSON null or an empty string gives null.
 */
class DateTypeAdapter<T>(
    private val format: String,
    private val mapper: (Date) -> T
) : JsonDeserializer<T?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        if (json == null || json.isJsonNull) return null
        val text = json.asString
        if (text.isEmpty()) return null
        // SimpleDateFormat is not thread-safe, so each read makes its own.
        val date = try {
            SimpleDateFormat(format, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            throw JsonParseException("Unparseable date: $text", e)
        } ?: return null
        return mapper(date)
    }
}
