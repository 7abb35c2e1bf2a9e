package com.alterio.heathrow.util

import timber.log.Timber

/**
 * Custom Timber Debug tree that adds method and source info to the log tag
 */
class LhrDebugTree : Timber.DebugTree() {

    companion object {
        /**
         * Prefix added to logcat tags
         */
        private const val TAG = "LHR_LOG"

        private const val MESSAGE_FORMAT = "(%s : %s) #%s"
    }

    /**
     * For Foo.kt line 42 in bar(), this gives "(Foo.kt : 42) #bar".
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format(
            MESSAGE_FORMAT, element.fileName, element.lineNumber, element.methodName
        )
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Each tag gets the prefix, e.g. "LHR_LOG (Foo.kt : 42) #bar", so logcat can filter on
        // LHR_LOG.
        super.log(priority, "$TAG $tag", message, t)
    }
}
