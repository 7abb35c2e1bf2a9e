package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** Holds the map screen's LLState; every change goes through dispatchAction and reduce. */
class LLViewModel(application: Application) : AndroidViewModel(application) {
    val llState = MutableLiveData(LLState())

    fun dispatchAction(action: LLAction) {
        llState.value = reduce(llState.value!!, action)
    }

    fun dispatchMultipleActions(actions: List<LLAction>) {
        llState.value = actions.fold(llState.value!!) { state, action -> reduce(state, action) }
    }
}
