/*
 * Starts six initialization parts as concurrent child coroutines of the receiver scope, each with
 * the fault-tolerant exception handler. Each Job is appended to the caller's list. Nothing here
 * waits for them, so a caller that needs them finished must join that list. Only parts 2 to 5
 * receive the asset version.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.initializeSideEffect(
    loadInParallelJobs: MutableList<Job>,
    model: LLViewModel,
    assetVersion: String
): Boolean {
    // Jobs are added in launch order, but launching does not fix the order in which they run or
    // finish.
    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectPart1(model)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectPart2(model, assetVersion)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectPart3(model, assetVersion)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectPart4(model, assetVersion)
    })

    loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectPart5(model, assetVersion)
    })

    // Returns whatever the list's add reports for the sixth job.
    return loadInParallelJobs.add(launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectPart6(model)
    })
}
