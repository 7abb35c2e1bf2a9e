package com.alterio.heathrow.util

import android.net.Uri
import android.telephony.PhoneNumberUtils

object PhoneUriBuilder {
    private const val TEL_FORMAT = "tel:%s"

    /**
     * Build a phone call URI
     *
     * @param phoneNumber The number to call.
     * @return The [Uri] to use for the phone call.
     */
    @JvmStatic
    fun buildTelUri(phoneNumber: String?): Uri {
        // normalizeNumber removes spacing and punctuation before formatting, so "+44 20 1234"
        // becomes "tel:+44201234".
        return Uri.parse(String.format(TEL_FORMAT, PhoneNumberUtils.normalizeNumber(phoneNumber)))
    }
}
