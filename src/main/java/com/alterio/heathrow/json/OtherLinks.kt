package com.alterio.heathrow.json

/**
 * A service link of the all-services list; hasChild links open their children.
 */
class OtherLinks {
    var title: String? = null
    var url: String? = null
    var icon: String? = null
    var webview: Boolean? = null
    var hasChild: Boolean? = null
    var children: ArrayList<Children>? = null
}
