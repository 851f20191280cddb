/*
 * A Retrofit converter factory. It handles only plain Class types that extend Wire's Message and
 * decodes the response body with that class's static ADAPTER. For every other type it returns null
 * so Retrofit asks the next factory.
 */
package com.heytap.network.converter

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads response bodies of Wire message types with the message's own ADAPTER; other types are left
 * to the next factory.
 */
class ProtoConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // A parameterized type such as List<Foo> is not a Class and is passed on.
        val clazz = type as? Class<*> ?: return null
        if (!Message::class.java.isAssignableFrom(clazz)) return null
        val adapter = try {
            // The static field is read with a null receiver. A Message subclass without it throws,
            // so creating the Retrofit method fails instead of falling through to another factory.
            clazz.getField("ADAPTER").get(null) as ProtoAdapter<*>
        } catch (e: ReflectiveOperationException) {
            throw IllegalArgumentException("${clazz.name} has no ADAPTER field", e)
        }
        // use closes the body after decoding, even when decode throws.
        return Converter<ResponseBody, Any> { body -> body.use { adapter.decode(it.source()) } }
    }

    companion object {
        @JvmStatic
        fun create(): ProtoConverterFactory = ProtoConverterFactory()
    }
}
