/*
 * Exposes the view model as a function, and each action passed in is dispatched to it unchanged.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLViewModel

class LLLocusMapsFragmentReportMapImpressionDispatcher(private val receiver: LLViewModel): Function1<LLAction, Unit> {
    override fun invoke(action: LLAction) {
        receiver.dispatchAction(action)
    }
}
