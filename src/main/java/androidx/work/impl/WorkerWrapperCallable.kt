/*
 * Runs one of two checks for a WorkerWrapper as a Callable, and the stored byte picks which one.
 * Selector 0 reads the in-memory work spec and returns true when the work should not run now:
 * either it is not ENQUEUED, or it is a periodic or retried spec whose next run time is still
 * ahead. Any other selector reads the stored state through the DAO. Only if that state is ENQUEUED
 * does it mark the work RUNNING, run a blocking database call and write a stop reason. It returns
 * whether it made that change.
 */
package androidx.work.impl

import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpecDao_Impl
import coil.compose.`UtilsKt$$ExternalSyntheticLambda2`
import coil3.util.IntPair
import java.util.concurrent.Callable

class `WorkerWrapper$$ExternalSyntheticLambda0`(wrapper: WorkerWrapper, b: Byte) : Callable<Any> {
    // Selects which of the merged lambda bodies runs.
    @JvmField
    val `$r8$classId`: Byte = b

    /**
     * The wrapper both branches read from: its spec in branch 0, its DAO and id otherwise.
     */
    @JvmField
    val `f$0`: WorkerWrapper = wrapper

    override fun call(): Any {
        val b = `$r8$classId`
        val state = WorkInfo.State.ENQUEUED
        val wrapper = `f$0`
        when (b.toInt()) {
            0 -> {
                val workSpec = wrapper.workSpec
                val workerClassName = workSpec.workerClassName
                val b1: Boolean
                // Any state other than ENQUEUED, such as RUNNING or a finished state, returns
                // true, the same result as a delayed run.
                if (workSpec.state != state) {
                    val s = TAG
                    Logger.LogcatLogger.get()
                        .debug(s, "$workerClassName is not in ENQUEUED state. Nothing more to do")
                    b1 = true
                } else if (!workSpec.isPeriodic && (workSpec.state != state || workSpec.runAttemptCount <= 0) ||
                    System.currentTimeMillis() >= workSpec.calculateNextRunTime()
                ) {
                    // Here the state is ENQUEUED, so this case is reached for a non-periodic spec
                    // with runAttemptCount 0 or less, or once the current time reaches
                    // calculateNextRunTime(). For example, a periodic spec due in five minutes
                    // falls through to the else and returns true.
                    b1 = false
                } else {
                    Logger.LogcatLogger.get()
                        .debug(
                            TAG,
                            "Delaying execution for $workerClassName because it is being executed before schedule.",
                        )
                    b1 = true
                }
                return b1
            }
            else -> {
                val workSpecDao: WorkSpecDao_Impl = wrapper.workSpecDao
                val workSpecId = wrapper.workSpecId
                // State comes from the database row, not from the wrapper's cached spec.
                val state1 = workSpecDao.getState(workSpecId)
                var z = false
                // A row in any other state is left untouched and false is returned.
                if (state1 == state) {
                    workSpecDao.setState(WorkInfo.State.RUNNING, workSpecId)
                    (IntPair.performBlocking(
                        workSpecDao.__db,
                        false,
                        true,
                        `UtilsKt$$ExternalSyntheticLambda2`(workSpecId, 7.toByte()),
                    ) as Number).toInt()
                    // Writes -256, the same value the worker's stop reason is compared against in
                    // WorkerWrapper$$ExternalSyntheticLambda1 branch 0.
                    workSpecDao.setStopReason(-256, workSpecId)
                    z = true
                }
                return z
            }
        }
    }
}
