/*
 * Loads CMS content, active terminals and shop listings from the API. Only getCmsList adds logic:
 * it keeps the response's Last-Modified value in HeathrowPreference for the next request and emits
 * the body through toCmsList.
 */
package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.Cms
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList

class CmsRepository(context: Context?) : BaseRepository(context) {
    private val preference = HeathrowPreference(context)

    private fun toCmsList(response: retrofit2.Response<List<Cms>>): Observable<List<Cms>> {
        // A null body emits nothing, so only responses with a body become a list.
        return response.body()?.let { Observable.just(it) } ?: Observable.empty()
    }

    fun getCmsList():Observable<List<Cms>> {
        // The saved value is sent with the request, and a response without a Last-Modified header
        // leaves the stored value as it was. This class sets no scheduler.
        return apiService.getCms(preference.cmsIfModifiedSince)
            .doOnNext { response: retrofit2.Response<List<Cms>> ->
                val lastModified = response.headers().get("Last-Modified")
                lastModified?.let { value -> preference.cmsIfModifiedSince = value.toLong() }
            }
            .flatMap { this.toCmsList(it) }
    }

    fun getCmsText(text: String?) = apiService.getCmsText(text)
    fun getActiveTerminals(): Observable<ArrayList<ActiveTerminalsModelRequest>> {
        return apiService.getActiveTerminals()
    }

    /** The shops ("shop") or restaurants ("eat") of every terminal. */
    fun getShops(category: String?) = apiService.getShops(category)
}
