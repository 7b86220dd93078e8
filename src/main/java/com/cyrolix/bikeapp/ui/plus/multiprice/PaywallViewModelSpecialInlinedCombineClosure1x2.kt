package com.cyrolix.bikeapp.ui.plus.multiprice

import kotlinx.coroutines.flow.Flow

// Creates the array that holds the latest value of each combined flow.
class PaywallViewModelSpecialInlinedCombineClosure1x2(
    private val flows: Array<Flow<*>>,
    private val classId: Int
) : () -> Array<out Any?> {
    /**
     * The classId picks the element type of the array; the array always has one slot per flow. Ids
     * 0 to 3 are handled explicitly, and any other id gets a Boolean array, the same as ids 1 to
     * 3.
     */
    override fun invoke(): Array<out Any?> = when (classId) {
        0 -> arrayOfNulls<Any>(flows.size)
        1 -> arrayOfNulls<Boolean>(flows.size)
        2 -> arrayOfNulls<Boolean>(flows.size)
        3 -> arrayOfNulls<Boolean>(flows.size)
        else -> arrayOfNulls<Boolean>(flows.size)
    }
}
