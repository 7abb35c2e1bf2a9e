package com.alterio.heathrow.json

/**
 * The user's answer for one notification category.
 */
class PermissionsModelResponse(var id: String?, var status: Boolean)
