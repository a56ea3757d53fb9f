// Stand-in for io.ktor:ktor-serialization-gson, which the Maven mirror here does not serve: only the
// gson() function the app's embedded server uses, registering a Gson-backed ContentConverter for
// JSON in Ktor's ContentNegotiation.
package io.ktor.serialization.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.serialization.Configuration
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.reifiedType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.nio.charset.Charset

/**
 * Registers Gson, configured by [block], as the converter for [contentType].
 */
fun Configuration.gson(
    contentType: ContentType = ContentType.Application.Json,
    block: GsonBuilder.() -> Unit = {}
) {
    val builder = GsonBuilder()
    builder.apply(block)
    register(contentType, GsonConverter(builder.create()))
}

/**
 * Writes values as JSON text and reads request bodies into the requested type.
 */
class GsonConverter(private val gson: Gson = Gson()) : ContentConverter {

    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?
    ): OutgoingContent = TextContent(gson.toJson(value), contentType.withCharsetIfNeeded(charset))

    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
        val text = content.toByteArray().toString(charset)
        return gson.fromJson<Any?>(text, typeInfo.reifiedType)
    }
}
