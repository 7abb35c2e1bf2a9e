package com.alterio.heathrow.json

/**
 * A CMS page link.
 */
class Cms {
    var cmsId: String? = null
    var url = ""
    var title = ""
    var webview = false
    var index = 0L
    var category = 0L
}
