package kotlinx.coroutines.flow

import androidx.lifecycle.`FlowLiveDataConversions$asLiveData$1`
import coil.util._Lifecycles
import com.cyrolix.bikeapp.dbtasks.`RecordSaver$deleteTrackById$1`
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.internal.CombineKt
import kotlinx.coroutines.selects.SelectImplementation
import okio.`Path$$ExternalSyntheticBUOutline0`

/**
 * Body of sample: on each tick of $periodMillis, emits the newest upstream value that has not yet
 * been sent.
 */
class `FlowKt__DelayKt$sample$2`(
    @JvmField val `$periodMillis`: Long,
    continuation: Continuation<*>?,
    @JvmField val `$this_sample`: Flow<*>,
) : SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Ref.ObjectRef<Any?>? = null
    @JvmField var `L$3`: Channel<*>? = null
    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as CoroutineScope
        val collector = p2 as FlowCollector<*>
        val continuation = p3 as Continuation<*>
        val lambda = `FlowKt__DelayKt$sample$2`(`$periodMillis`, continuation, `$this_sample`)
        lambda.`L$0` = scope
        lambda.`L$1` = collector
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val ticker: Channel<*>
        val ref: Ref.ObjectRef<Any?>
        val values: Channel<*>
        val collector: FlowCollector<*>
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 are valid here.
                `Path$$ExternalSyntheticBUOutline0`.`m$2`("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ticker = `L$3` as Channel<*>
            ref = `L$2` as Ref.ObjectRef<Any?>
            values = `L$1` as Channel<*>
            collector = `L$0` as FlowCollector<*>
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val scope = `L$0` as CoroutineScope
            collector = `L$1` as FlowCollector<*>
            // Capacity -1 makes the channel conflated, so only the newest upstream value waits to
            // be received.
            values = _Lifecycles.`produce$default`(
                scope, -1,
                `FlowLiveDataConversions$asLiveData$1`(`$this_sample`, null, 4), 1
            )
            ref = Ref.ObjectRef<Any?>()
            // Capacity 0 makes a rendezvous channel: a tick is handed over only when the select
            // receives it.
            ticker = _Lifecycles.`produce$default`(scope, 0, `RecordSaver$deleteTrackById$1`(`$periodMillis`, null), 1)
        }
        // Wait for either a new upstream value or a tick, until upstream is done
        while (ref.element !== CombineKt.DONE) {
            val implementation = SelectImplementation<Any?>(context)
            implementation.invoke(
                values.onReceiveCatching,
                `FlowKt__DelayKt$sample$2$1$1`(ref, ticker, null, 0)
            )
            implementation.invoke(ticker.onReceive, `FlowKt__DelayKt$sample$2$1$2`(ref, collector, null, 0))
            // Locals are saved to fields before doSelect, so that after a resume at label 1 they
            // are reloaded from here.
            `L$0` = collector
            `L$1` = values
            `L$2` = ref
            `L$3` = ticker
            this.label = 1
            val selected = implementation.doSelect(this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // When suspended, the marker is returned. Resumption re-enters at label 1 and
            // continues the loop.
            if (selected === suspended) {
                return suspended
            }
        }
        // Reached only after the upstream-closed branch sets DONE.
        return Unit
    }
}
