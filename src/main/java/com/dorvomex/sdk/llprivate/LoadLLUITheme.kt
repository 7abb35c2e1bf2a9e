/*
 * Builds the UI theme from JSON asset files named in the configuration.
 */
package com.dorvomex.sdk.llprivate

suspend fun loadLLUITheme(): LLUITheme {
    val llUIThemeDefaultFilePathRelativeToAssetsDir =
        llConfig().llUIThemeDefaultFilePathRelativeToAssetsDir
    // The default theme file is always read.
    val defaultTheme =
        llConfig().requireApplicationContext().readAssetFromAssetsDirectoryAsString(
            llUIThemeDefaultFilePathRelativeToAssetsDir
        )

    // The dark theme file is read only when dark mode is on. Otherwise the parser gets null, so it
    // relies on the default theme alone.
    val darkTheme = if( llConfig().darkMode) {
        val llUIThemeDarkFilePathRelativeToAssetsDir =
            llConfig().llUIThemeDarkFilePathRelativeToAssetsDir
        llConfig().requireApplicationContext().readAssetFromAssetsDirectoryAsString(
            llUIThemeDarkFilePathRelativeToAssetsDir
        )
    } else {
        null
    }
    return parseLLUIThemeJson(defaultTheme, darkTheme)
}
