package com.alterio.heathrow.util

object CardNumberFormatter {

    /**
     * Formats a 16-digit card number into groups of 4, e.g. "1234 5678 1234 5678".
     * Numbers of any other length are returned unchanged.
     *
     * @param cardNumber Card number string to format.
     */
    @JvmStatic
    fun format(cardNumber: String): String {
        return if (cardNumber.length != 16) {
            cardNumber

        } else {
            // Each insert shifts later characters right by one, so 4, 9 and 14 give
            // "1234567812345678" → "1234 5678 1234 5678".
            val builder = StringBuilder(cardNumber)
            // 4 then 9 then 14
            builder.insert(4, ' ')
            builder.insert(9, ' ')
            builder.insert(14, ' ')
            builder.toString()
        }
    }
}
