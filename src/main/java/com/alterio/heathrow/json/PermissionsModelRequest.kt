package com.alterio.heathrow.json

/**
 * The notification categories a user can allow, as the permissions API lists them.
 */
class PermissionsModelRequest {
    class PermissionsModelSubtype
}
