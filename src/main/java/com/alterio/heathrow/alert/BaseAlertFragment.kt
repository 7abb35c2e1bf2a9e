package com.alterio.heathrow.alert

import android.content.Context
import com.alterio.heathrow.fragment.BaseFragment
import com.alterio.heathrow.home.MessageListener

/**
 * Base of the alert list and detail fragments: the host activity receives the selected message.
 */
open class BaseAlertFragment : BaseFragment() {
    protected var alertCallback: MessageListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        alertCallback = context as? MessageListener
    }

    override fun onDetach() {
        super.onDetach()
        alertCallback = null
    }
}
