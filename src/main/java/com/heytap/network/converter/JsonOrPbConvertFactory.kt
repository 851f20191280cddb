/*
 * Chooses a response-body converter per Retrofit method: a ResponseFormat annotation with value
 * "pb" sends decoding to the protobuf factory, and everything else goes to Gson. Both delegate
 * factories are built once per instance and reused for every lookup.
 */
package com.heytap.network.converter

import com.heytap.network.http.ResponseFormat

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 *  Gson Or Pb
 *
 *  usage:
 *  @ResponseFormat(value = "pb")
 */
class JsonOrPbConvertFactory private constructor() : Converter.Factory() {
    private val pbFactory: Converter.Factory = ProtoConverterFactory.create()

    /**
     * used when there is no pb annotation
     */
    private val jsonFactory: Converter.Factory = GsonConverterFactory.create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // The first ResponseFormat whose value is "pb" wins, and one with any other value does not
        // end the scan.
        for (annotation in annotations) {
            if (annotation is ResponseFormat) {
                val format = annotation.value
                if ("pb" == format) {
                    return pbFactory.responseBodyConverter(type, annotations, retrofit)
                }
            }
        }
        // Reached when no annotation says "pb", including an empty annotations array.
        return jsonFactory.responseBodyConverter(type, annotations, retrofit)
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create(): JsonOrPbConvertFactory {
            return JsonOrPbConvertFactory()
        }
    }
}
