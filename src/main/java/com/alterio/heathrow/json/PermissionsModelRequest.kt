package com.alterio.heathrow.json

/**
 * The notification categories a user can allow, as the permissions API lists them.
 */
class PermissionsModelRequest {
    var permissionType: String = ""
    var subType: ArrayList<PermissionsModelSubtype>? = null

    class PermissionsModelSubtype {
        var id: String? = null
        var description: String? = null
        var index = 0
        var status = false
    }
}
