// combineInternal is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work.impl.constraints

import androidx.paging.LegacyPagingSourceClosure2

import com.cyrolix.bikeapp.ui.plus.multiprice.PaywallViewModelSpecialInlinedCombineClosure1x2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the latest values of [flowArray]; [classId] selects the array factory and the transform.
 */
class WorkConstraintsTrackerTrackInlinedCombineClosure(
    private val flowArray: Array<Flow<Any?>>,
    private val classId: Int,
) : Flow<Any?> {

    /**
     * Each collect starts a new combination over the same flows. combineInternal waits until every
     * flow has emitted once, then runs the transform with the latest value of each flow on every
     * later emission.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flows = flowArray
        // Factory and transform ids do not follow classId. For example, classId 3 pairs factory id
        // 0 with transform 3, and any id above 4 pairs factory 4 with transform 5.
        when (classId) {
            // Only this branch takes its array factory from LegacyPagingSourceClosure2, with id
            // 26. Its transform reports the first unmet constraint state.
            0 -> collector.combineInternal(
                flows,
                LegacyPagingSourceClosure2(flows, 26),
                WorkConstraintsCombineTransform(0),
            )
            // Branches 1 and 4 use different factories, but both transforms emit the AND of the
            // first two booleans.
            1 -> collector.combineInternal(
                flows,
                PaywallViewModelSpecialInlinedCombineClosure1x2(flows, 1),
                WorkConstraintsCombineTransform(1),
            )
            // This transform can read up to four booleans from the snapshot.
            2 -> collector.combineInternal(
                flows,
                PaywallViewModelSpecialInlinedCombineClosure1x2(flows, 2),
                WorkConstraintsCombineTransform(2),
            )
            // Transform 3 expects six values in fixed order, so flowArray must supply the
            // selection, the four products and the selected id in that order.
            3 -> collector.combineInternal(
                flows,
                PaywallViewModelSpecialInlinedCombineClosure1x2(flows, 0),
                WorkConstraintsCombineTransform(3),
            )
            4 -> collector.combineInternal(
                flows,
                PaywallViewModelSpecialInlinedCombineClosure1x2(flows, 3),
                WorkConstraintsCombineTransform(4),
            )
            else -> collector.combineInternal(
                flows,
                PaywallViewModelSpecialInlinedCombineClosure1x2(flows, 4),
                WorkConstraintsCombineTransform(5),
            )
        }
    }
}
