/*
 * Three consecutive compile-time request codes, 1000 through 1002.
 */
package com.alterio.heathrow.util

class RequestCodes {
    companion object {
        const val RESULT_CODE_FIRST = 1000
        const val RESULT_CODE_SECOND = 1001
        const val RESULT_CODE_THIRD = 1002
    }
}
