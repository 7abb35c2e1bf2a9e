/*
 * Loads the custom action list from the asset file path named in the configuration.
 */
package com.dorvomex.sdk.llprivate

suspend fun fetchCustomActions(): List<CustomAction> {
    return loadCustomActions(llConfig().customActionsFilePathRelativeToAssetsDir)
}
