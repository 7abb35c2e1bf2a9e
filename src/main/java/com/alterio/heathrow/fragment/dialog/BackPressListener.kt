package com.alterio.heathrow.fragment.dialog

/** Told when a panel over the screen was closed. */
fun interface BackPressListener {
    fun onBackPressed(dismissed: Boolean)
}
