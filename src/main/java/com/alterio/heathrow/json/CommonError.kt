package com.alterio.heathrow.json

/**
 * An API error as the app shows it: the HTTP (or app) code, a title and a description; the server's
 * own error code, when it sends one, is kept as the conditional code.
 */
class CommonError @JvmOverloads constructor(
    var errCode: Int = 0,
    var errDesc: String? = null,
    var errTitle: String? = null
) {
    private var mConditionalErrorCode: String? = null

    constructor(errCode: Int, conditionalErrorCode: String?, errDesc: String?, errTitle: String?) :
            this(errCode, errDesc, errTitle) {
        mConditionalErrorCode = conditionalErrorCode
    }

    fun setmConditionalErrorCode(conditionalErrorCode: String?) {
        mConditionalErrorCode = conditionalErrorCode
    }

    override fun toString() = "CommonError($errCode, $errTitle, $errDesc)"
}
