package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * tagWithPrefix adds a WorkManager prefix, so the base name is abbreviated to keep the whole tag
 * short.
 */
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
const val ARGUMENT_CLASS_NAME: String = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"

/** Sets the future to a worker result; returns whether the value was set. */
private fun SettableFuture<ListenableWorker.Result>.setSuccess(): Boolean = set(ListenableWorker.Result.success())

/** Sets the future to a worker result; returns whether the value was set. */
private fun SettableFuture<ListenableWorker.Result>.setFailure(): Boolean = set(ListenableWorker.Result.failure())
