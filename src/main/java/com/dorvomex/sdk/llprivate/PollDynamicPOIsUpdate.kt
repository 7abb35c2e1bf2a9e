package com.dorvomex.sdk.llprivate

suspend fun pollDynamicPOIsUpdate(model: LLViewModel, updatedPOIs: List<POI>) {
   val actions = mutableListOf<LLAction>(LLAction.SetPOIs(updatedPOIs))

   // refresh the open POI view so it shows the updated data
   if( model.llState.value!!.isPOIViewDisplayed) {
       // An open POI view must have a selected POI, or this throws.
       val selectedPOI = model.llState.value!!.selectedPOI!!
       actions.add(LLAction.PopulatePOIViewStart(selectedPOI, null, true))
   }
    model.dispatchMultipleActions(actions)
}
