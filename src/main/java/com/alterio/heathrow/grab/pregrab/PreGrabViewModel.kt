/*
 * Abstract contract for a view model holding the active terminals. Implementations expose the
 * terminals and errors as LiveData the UI can observe. fetchTerminals loads them with a CMS
 * repository and an optional preference. getTerminals reads them from an optional preference and
 * may return null.
 */
package com.alterio.heathrow.grab.pregrab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.pref.HeathrowPreference

/** The open terminals of the shop listings: loaded from the CMS or the cached copy. */
abstract class PreGrabViewModel : ViewModel() {
    abstract fun getTerminalsLiveData(): MutableLiveData<ArrayList<ActiveTerminalsModelRequest>>
    abstract fun getErrorLiveData(): MutableLiveData<CommonError>
    abstract fun fetchTerminals(cmsRepo: CmsRepository, pref: HeathrowPreference?)
    abstract fun getTerminals(pref: HeathrowPreference?): ArrayList<ActiveTerminalsModelRequest>?
    abstract fun isPreferenceValid(pref: HeathrowPreference?): Boolean
}
