/*
 * Bundles four unrelated one-argument callbacks into one function class. The byte stored at
 * construction picks which body invoke runs, and the captured values are cast to that body's
 * types. Body 0 finishes a worker run: it copies a stop reason into the worker and may close a
 * trace section. Body 1 draws content and then an image, mirrored horizontally when the flag is
 * set. Body 2 adds a leading item and one item per list element to a staggered grid. The last body
 * handles a planner chat action.
 */
package androidx.work.impl

import androidx.compose.foundation.lazy.`LazyListState$$ExternalSyntheticLambda1`
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.`LazyStaggeredGridScope$items$1`
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.spatial.RectList
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.core.util.AtomicFile
import androidx.lifecycle.AtomicReference
import androidx.tracing.Trace
import androidx.work.ListenableWorker
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatPendingAction
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKtItemContent
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusFragmentKtToggleContent
import kotlinx.collections.immutable.ImmutableList

/**
 * Arguments are stored out of order: o goes to f$0, o1 to f$2 and o2 to f$3. So inside invoke,
 * f$0, f$2 and f$3 arrive as o3, o2 and o1.
 */
class `WorkerWrapper$$ExternalSyntheticLambda1`(
    b: Byte,
    o: Any?,
    o1: Any?,
    o2: Any?,
    z: Boolean,
) : (Any?) -> Any? {
    // Selects which of the merged lambda bodies runs.
    @JvmField
    val `$r8$classId`: Byte = b

    @JvmField
    val `f$0`: Any? = o

    @JvmField
    val `f$1`: Boolean = z

    @JvmField
    val `f$2`: Any? = o1

    @JvmField
    val `f$3`: Any? = o2

    /**
     * Fixes the selector at 3, so function lands in f$0, function1 in f$2 and state in f$3. Any
     * selector above 2 takes the last branch.
     */
    constructor(
        z: Boolean,
        function: Function0<*>,
        function1: Function0<*>,
        state: MutableState<*>,
    ) : this(3.toByte(), function, function1, state, z)

    override fun invoke(o: Any?): Any? {
        val b = `$r8$classId`
        // Stays null unless the last branch completes normally, so that branch's fallback returns
        // null while every other path returns Unit.
        var unit: Unit? = null
        val unit1 = Unit
        val o1 = `f$3`
        val o2 = `f$2`
        val o3 = `f$0`
        val z = `f$1`
        when (b.toInt()) {
            0 -> {
                val worker = o3 as ListenableWorker
                val s = o2 as String?
                val wrapper = o1 as WorkerWrapper
                val e = o as Throwable?
                if (e is WorkerStoppedException) {
                    val reason = e.reason
                    // compareAndSet replaces only the value -256, so a stop reason the worker
                    // already holds is kept and a later exception's reason is dropped.
                    worker.mStopReason.compareAndSet(-256, reason)
                }
                // The section ends only when the flag is set and a name was captured. The cookie
                // is workSpec.hashCode(), which must match the cookie the section was begun with.
                if (z && s != null) {
                    Trace.endAsyncSection(wrapper.workSpec.hashCode(), s)
                }
                return unit1
            }
            1 -> {
                val function = o3 as Function0<*>
                val bitmap = o2 as AndroidImageBitmap
                val filter = o1 as BlendModeColorFilter?
                val scope = o as LayoutNodeDrawScope
                // Content is drawn first, so the image is painted over it.
                scope.drawContent()
                val canvasDrawScope: CanvasDrawScope = scope.canvasDrawScope
                // The captured function's Boolean decides whether the image appears at all; false
                // leaves only the content.
                if (function.invoke() as Boolean) {
                    if (z) {
                        val centerF1C5BW0 = canvasDrawScope.center_F1C5BW0
                        val drawContext: AtomicFile = canvasDrawScope.drawContext
                        val sizeNHJbRc = drawContext.size_NH_jbRc
                        // Canvas state is saved before the flip. The finally call runs with the
                        // size read before the transform, even if drawing throws.
                        drawContext.canvas.save()
                        try {
                            (drawContext.mBaseName as AtomicReference).scale_0AR0LA0(-1.0f, 1.0f, centerF1C5BW0)
                            DrawScope.`drawImage_gbVJVH8$default`(scope, bitmap, filter, 46)
                        } finally {
                            `SurfaceKt$$ExternalSyntheticOutline0`.m(drawContext, sizeNHJbRc)
                        }
                    } else {
                        // The unmirrored path uses the same image, filter and flag value.
                        DrawScope.`drawImage_gbVJVH8$default`(scope, bitmap, filter, 46)
                    }
                }
                return unit1
            }
            2 -> {
                val list = o3 as ImmutableList<*>
                val function = o2 as Function0<*>
                val function1 = o1 as Function1<*, *>
                val content = o as LazyStaggeredGridIntervalContent
                val lambda = PlusStatusFragmentKtToggleContent(z, function, 2.toByte())
                val impl = ComposableLambdaImpl(-1752327428, lambda, true)
                val lambda1 = `LazyListState$$ExternalSyntheticLambda1`(18.toByte())
                val lambda2 = `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`(impl, 2.toByte())
                val impl1 = ComposableLambdaImpl(1062451479, lambda2, true)
                val intervals: RectList = content.intervals
                // A single-item interval, built from the toggle content wrapped in composable
                // lambdas, goes ahead of the list items.
                intervals.addInterval(1, LazyStaggeredGridInterval(null, lambda1, null, impl1))
                val size = (list as AbstractCollection<*>).size
                val lambda3 = PlannerChatSheetKtItemContent(list, z, function1)
                val impl2 = ComposableLambdaImpl(-626755933, lambda3, true)
                // One grid item per list element follows, so a list of 3 gives 4 items in all.
                intervals.addInterval(
                    size,
                    LazyStaggeredGridInterval(null, `LazyStaggeredGridScope$items$1`.INSTANCE, null, impl2),
                )
                return unit1
            }
            else -> {
                val function = o3 as Function0<*>
                val function1 = o2 as Function0<*>
                @Suppress("UNCHECKED_CAST")
                val state = o1 as MutableState<Any?>
                val action = o as PlannerChatPendingAction
                // When the flag is set, the action is only stored in the state and neither
                // callback runs.
                if (z) {
                    state.value = action
                } else {
                    // Ordinal 0 calls the f$0 function and ordinal 1 calls the f$2 function. Any
                    // other ordinal calls the helper and returns null.
                    val ordinal = action.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            `FacebookSdk$$ExternalSyntheticLambda0`.m()
                            return unit
                        }
                        function1.invoke()
                    } else {
                        function.invoke()
                    }
                }
                unit = unit1
                return unit
            }
        }
    }
}
