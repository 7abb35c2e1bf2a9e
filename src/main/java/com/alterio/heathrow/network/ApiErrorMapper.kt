/*
 * Turns any Throwable from an API call into a CommonError for the UI. HTTP failures are read from
 * the error body. Status 422 is parsed whole by Gson, while other statuses are probed field by
 * field with JSONObject and fall back to the status code and HTTP message. Non-HTTP errors map by
 * exception type to fixed codes, and the network and unknown cases take their localized text from
 * the application context.
 */
package com.alterio.heathrow.network

import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.util.CodedException
import com.alterio.heathrow.util.ErrorException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.io.InterruptedIOException

class ApiErrorMapper {

    fun toCommonError(e: Throwable?): CommonError {
        Timber.d("API-ERROR%s", e.toString())
        var errorItem: CommonError
        if (e is HttpException) {
            if (e.code() == 422) {
                // Gson returns null for an empty body, so the elvis keeps a non-null result that
                // carries only the 422 status.
                errorItem = try {
                    Gson().fromJson(e.response()!!.errorBody()!!.string(), CommonError::class.java)
                        ?: CommonError().also { it.errCode = e.code() }
                } catch (e1: IOException) {
                    Timber.tag(CLASS_NAME).d(e1, "Error when converting response to CommonError")
                    CommonError().also { it.errCode = e.code() }
                } catch (e1: JsonSyntaxException) {
                    Timber.tag(CLASS_NAME).d(e1, "Error when converting response to CommonError")
                    CommonError().also { it.errCode = e.code() }
                }
            } else {
                try {
                    val jRoot = JSONObject(e.response()!!.errorBody()!!.string())
                    val errTitle = if (jRoot.has("errTitle")) jRoot.getString("errTitle") else ""
                    val errDesc = if (jRoot.has("errDesc")) jRoot.getString("errDesc") else ""
                    val errCode = if (jRoot.has("errCode")) jRoot.getString("errCode") else ""

                    // The parsed fields are used only when both title and description are present;
                    // a body of {"errDesc":"x"} alone gives CommonError(status, HTTP message).
                    errorItem = if (errTitle.isNotEmpty() && errDesc.isNotEmpty()) {
                        CommonError(e.code(), errCode, errDesc, errTitle)
                    } else {
                        CommonError(e.code(), e.message())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    errorItem = CommonError(e.code(), e.message())
                }

            }
        } else if (e is CodedException) {
            errorItem = CommonError(e.code, e.message)
        } else if (e is InterruptedIOException) {
            errorItem = CommonError(-3, "")
        } else if (e is IOException) {
            errorItem = CommonError(-1, HeathrowApplication.context.getString(R.string.network_error))
        } else if (e is ErrorException) {
            errorItem = CommonError(e.errorCode, e.message, e.title)
        } else {
            errorItem = CommonError(-2, HeathrowApplication.context.getString(R.string.unknown_error))
        }
        return errorItem
    }

    companion object {
        private val CLASS_NAME = ApiErrorMapper::class.java.name
    }
}
