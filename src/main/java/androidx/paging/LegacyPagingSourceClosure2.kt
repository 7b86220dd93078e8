package androidx.paging

import androidx.work.impl.constraints.ConstraintsState

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined flow: one slot per flow, typed
 * for the transform that reads it (classId 26: the constraint states of a work item).
 */
class LegacyPagingSourceClosure2(
    private val flows: Array<out Flow<*>>,
    private val classId: Int,
) : () -> Array<out Any?> {
    override fun invoke(): Array<out Any?> = arrayOfNulls<ConstraintsState>(flows.size)
}
