package com.alterio.heathrow.network.retrofit

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Hands "{}" to the next converter for an empty response body instead of
 * handing it the empty body.
 */
class EmptyBodyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type,
                                       annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        // The delegate is the next converter after this factory, which is Gson here.
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextResponseBodyConverter<Any?>(
                this,
                type,
                annotations) as Converter<ResponseBody, Any?>
        // Only a known length of zero counts as empty; an unknown length (-1) goes to the
        // delegate. "{}" is returned as is for String, else converted to the requested type.
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                if (type == String::class.java) "{}"
                else delegate.convert(ResponseBody.create(body.contentType(), "{}"))
            } else {
                delegate.convert(body)
            }
        }
    }
}
