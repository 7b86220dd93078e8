/*
 * Coroutine bodies that drive one WorkerWrapper run, with the stored byte picking one of two. Body
 * 0 is the outer one: it runs body 1 inside the wrapper's worker job context and turns the
 * outcome, or any exception, into a Resolution. It then applies that Resolution in a database
 * transaction and returns the Boolean recorded there. Body 1 just calls runWorker. The Boolean
 * label marks whether a body has started, so a resume after suspension skips the start and takes
 * the delivered result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work.impl

import androidx.room.RoomDatabase
import androidx.work.Logger
import androidx.work.`Worker$$ExternalSyntheticLambda0`
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2`
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.withContext
import okio.`Buffer$$ExternalSyntheticBUOutline0`

class `WorkerWrapper$launch$1`(
    wrapper: WorkerWrapper,
    continuation: Continuation<Any?>?,
    b: Byte,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * False until the body first runs. It is set true just before the suspending call, so a later
     * resume reads the result instead of starting again.
     */
    @JvmField
    var label: Boolean = false

    // Selects which of the merged lambda bodies runs.
    @JvmField
    val `$r8$classId`: Byte = b

    @JvmField
    val `this$0`: WorkerWrapper = wrapper

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val b = `$r8$classId`
        val wrapper = `this$0`
        return when (b.toInt()) {
            0 -> `WorkerWrapper$launch$1`(`this$0`, completion as Continuation<Any?>, 0.toByte())
            else -> `WorkerWrapper$launch$1`(`this$0`, completion as Continuation<Any?>, 1.toByte())
        } as Continuation<Unit>
    }

    /**
     * Each call builds a new instance through create and runs it with a successful Unit result.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val b = `$r8$classId`
        val unit = Unit
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation<*>
        return when (b.toInt()) {
            0 -> (create(scope, continuation) as `WorkerWrapper$launch$1`).invokeSuspend(Result.success(unit))
            else -> (create(scope, continuation) as `WorkerWrapper$launch$1`).invokeSuspend(Result.success(unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val b = `$r8$classId`
        val wrapper = `this$0`
        var o1: Any? = COROUTINE_SUSPENDED
        when (b.toInt()) {
            0 -> {
                val label = this.label
                if (!label) {
                    // On first entry, a failed incoming result is rethrown before any work starts.
                    result.getOrThrow()
                }
                val resolution: WorkerWrapper.Resolution = try {
                    val o: Any?
                    if (label) {
                        if (!label) {
                            `Buffer$$ExternalSyntheticBUOutline0`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        o = result.getOrThrow()
                    } else {
                        val workerJob: JobImpl = wrapper.workerJob
                        // Child body with selector 1, which calls runWorker, started with no
                        // completion of its own.
                        val o2 = `WorkerWrapper$launch$1`(`this$0`, null, 1.toByte())
                        // Set before starting the child, so that if it suspends, the resume takes
                        // the label branch.
                        this.label = true
                        o = (suspend { withContext(workerJob, o2 as suspend CoroutineScope.() -> Any?) })
                            .startCoroutineUninterceptedOrReturn(this)
                        // COROUTINE_SUSPENDED is handed up unchanged; the body is resumed later
                        // with the Resolution as its result.
                        if (o === o1) {
                            return o1
                        }
                    }
                    o as WorkerWrapper.Resolution
                } catch (e: WorkerStoppedException) {
                    WorkerWrapper.Resolution.Stopped(e.reason)
                } catch (e2: CancellationException) {
                    WorkerWrapper.Resolution.Failed()
                } catch (e1: Throwable) {
                    val s = TAG
                    Logger.LogcatLogger.get().error(s, "Unexpected error in WorkerWrapper", e1)
                    WorkerWrapper.Resolution.WorkerWrapperFailure(false)
                }
                // Starts false. The transaction lambda gets this ref along with the Resolution and
                // the wrapper, and its final value is the body's result.
                val ref = Ref.BooleanRef()
                val workDatabase: RoomDatabase = wrapper.workDatabase
                val lambda = `WorkerKt$$ExternalSyntheticLambda2`(resolution, ref, `this$0`, 13.toByte())
                // Applying the Resolution inside runInTransaction keeps its database writes
                // together.
                workDatabase.runInTransaction(`Worker$$ExternalSyntheticLambda0`(lambda, 4.toByte()))
                o1 = ref.element
                return o1
            }
            else -> {
                val label = this.label
                var o: Any?
                if (label) {
                    if (label) {
                        o = result.getOrThrow()
                    } else {
                        `Buffer$$ExternalSyntheticBUOutline0`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        o = null
                    }
                } else {
                    // A failed incoming result is rethrown before runWorker starts.
                    result.getOrThrow()
                    this.label = true
                    // Whatever runWorker returns, or COROUTINE_SUSPENDED, is passed straight back
                    // to body 0.
                    o = (suspend { wrapper.runWorker() }).startCoroutineUninterceptedOrReturn(this)
                    if (o === o1) {
                        o = o1
                    }
                }
                return o
            }
        }
    }
}
