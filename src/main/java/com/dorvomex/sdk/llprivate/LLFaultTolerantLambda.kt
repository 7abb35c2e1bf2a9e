/*
 * Runs the given lambda once, during construction, and logs any Throwable it throws instead of
 * propagating it.
 */
package com.dorvomex.sdk.llprivate

internal class LLFaultTolerantLambda(llFaultTolerantLambda: () -> Unit) {

    init {
        try {
            llFaultTolerantLambda()
        } catch(throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

}
