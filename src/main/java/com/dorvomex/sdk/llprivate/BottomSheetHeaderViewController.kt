/*
 * Wires three test-only controls in a bottom sheet header to their click listeners. All the wiring
 * happens once, in the constructor.
 */
package com.dorvomex.sdk.llprivate

import android.view.View

import com.dorvomex.sdk.R

class BottomSheetHeaderViewController(
    parentView: View,
    private val visibleForTestingMaximizeWindowForTestingOnClickListener: LLFaultTolerantClickListener?,
    private val visibleForTestingMinimizeWindowForTestingOnClickListener: LLFaultTolerantClickListener?,
    private val visibleForTestingScrollWindowToBottomForTestingOnClickListener: LLFaultTolerantClickListener?
) {
    /**
     * Each lookup uses !!, so the parent view must contain all three ids or construction fails
     * with a NullPointerException. A null listener leaves that control without a click handler.
     */
    init {
        parentView.findViewById<View>(R.id.llVisibleForTestingMaximizeWindowForTesting)!!.setOnClickListener(visibleForTestingMaximizeWindowForTestingOnClickListener)
        parentView.findViewById<View>(R.id.llVisibleForTestingMinimizeWindowForTesting)!!.setOnClickListener(visibleForTestingMinimizeWindowForTestingOnClickListener)
        parentView.findViewById<View>(R.id.llVisibleForTestingScrollWindowToBottomForTesting)!!.setOnClickListener(visibleForTestingScrollWindowToBottomForTestingOnClickListener)
    }
}
