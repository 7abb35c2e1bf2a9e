package com.dorvomex.sdk.llprivate

/** The POI view's list of the other lanes of a security checkpoint: tapping one opens that lane. */
class POIOtherSecurityLanesViewController(private val llViewModel: LLViewModel, val llUITheme: LLUITheme) {
    fun handleSelectDifferentPOI(poi: POI) {
        llViewModel.dispatchAction(LLAction.PopulatePOIViewStart(poi, null, true))
    }
}
