package com.dorvomex.sdk.llprivate

import com.google.gson.JsonParser

/** A shortcut the host app offers on the map screen (search for something, open a POI, order food). */
class CustomAction(val name: String, val behavior: CustomActionBehavior, val value: String)

/** The host app's custom actions: a JSON array of {name, behavior, value} in its assets; none without a file. */
fun loadCustomActions(customActionsFilePathRelativeToAssetsDir: String?): List<CustomAction> =
    customActionsFilePathRelativeToAssetsDir?.let { path ->
        JsonParser.parseString(llConfig().requireApplicationContext().readAssetFromAssetsDirectoryAsString(path)).asJsonArray
            .map { it.asJsonObject }
            .map { CustomAction(it.get(KEY_NAME).asString, CustomActionBehavior.parse(it.get("behavior").asString), it.get(KEY_VALUE).asString) }
    } ?: emptyList()

/** The image ID under which a POI's custom badge is added to the map style. */
fun mapboxImageID(poiID: String) = CUSTOM_BADGE_PREFIX + poiID

fun floatAlphaToIntAlpha(alpha: Float): Int = (alpha * 255).toInt()
