/*
 * Builds image URLs. Names that isURLValid accepts are returned unchanged, and other names get the
 * plain or the resize prefix.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLConfiguration

private const val IMG_URL = "https://img.venuemaps.example/poi/"
private const val RESIZE_IMG_URL = "https://img.venuemaps.example/resize/"

fun getImageURL(imageName: String): String {
    return if (!isURLValid(imageName))
        IMG_URL + imageName
    else
        imageName
}

fun getImageURLForWidthAndHeight(imageName: String, width: Int, height: Int): String {
    return if (!isURLValid(imageName))
        // For example, width 200, height 100 and name "a.png" give RESIZE_IMG_URL + accountID +
        // "/200x100/poi/a.png".
        RESIZE_IMG_URL + LLConfiguration.singleton.accountID + "/${width}x$height/poi/" + imageName
    else
        imageName
}

fun getImageURLForWidthAndHeightWithCenterCrop(imageName: String, width: Int, height: Int): String {
    return if (!isURLValid(imageName))
        // This is the same as the plain resize path, but "cc" follows the size, as in
        // "/200x100cc/poi/a.png".
        RESIZE_IMG_URL + LLConfiguration.singleton.accountID + "/${width}x${height}cc" + "/poi/" + imageName
    else
        imageName
}
