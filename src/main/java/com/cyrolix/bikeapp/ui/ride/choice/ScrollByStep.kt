/*
 * Turns successive animated values into scroll deltas. Each call scrolls scope by the gap between
 * the new value and the one in lastValue, then moves lastValue on; for values 0, 30, 75 it scrolls
 * by 30 and then 45.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/**
 * Scrolls [scope] by the difference between the new animated value and the last one
 * stored in [lastValue].
 */
class ScrollByStep(scope: ScrollScope, lastValue: Ref.FloatRef, variant: Byte) : (Float, Float) -> Unit {
    @JvmField val variant: Byte = variant
    @JvmField val scope: ScrollScope = scope
    @JvmField val lastValue: Ref.FloatRef = lastValue

    /**
     * The secondary constructor always picks the branch that tracks consumed distance.
     */
    constructor(lastValue: Ref.FloatRef, scope: ScrollScope) : this(scope, lastValue, 1)

    override fun invoke(value: Float, velocity: Float) {
        val position = lastValue
        val scrollScope = scope
        when (variant.toInt()) {
            0 -> {
                scrollScope.scrollBy(value - position.element)
                position.element = value
            }
            1 -> {
                // Only advances by the distance the scroll actually consumed.
                val element = position.element
                // For example, with element 30 and value 75, if scrollBy consumes only 20 at an
                // edge, element becomes 50, so the next step asks again for the part not yet
                // scrolled.
                position.element = scrollScope.scrollBy(value - element) + element
            }
            else -> {
                scrollScope.scrollBy(value - position.element)
                position.element = value
            }
        }
    }
}
