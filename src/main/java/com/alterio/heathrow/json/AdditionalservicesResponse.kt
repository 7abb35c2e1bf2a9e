package com.alterio.heathrow.json

/**
 * The all-services list.
 */
class AdditionalservicesResponse {
    var otherLinks: List<OtherLinks>? = null
}
