package network

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Кастомный конвертер для обработки ответов с пустым телом в Gson.
 * Если длина тела равна нулю, разбирает пустой JSON {} в нужный тип,
 * иначе передаёт тело следующему конвертеру.
 */
class EmptyBodyGsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, Any?> {
        // This skips this factory, so the delegate is the next registered converter.
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter { body ->
            convertEmptyAsEmptyJson(type, delegate, body)
        }
    }

    /**
     * contentLength() is -1 when the length is unknown, so only a declared zero-length body is
     * parsed as "{}".
     */
    private fun convertEmptyAsEmptyJson(
        type: Type,
        delegate: Converter<ResponseBody, Any>,
        body: ResponseBody
    ): Any? = if (body.contentLength() == 0L) gson.fromJson("{}", type) else delegate.convert(body)
}
