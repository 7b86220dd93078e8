/*
 * Wraps an immutable list as a no-argument function that returns its size as Any, whatever classId
 * it was given.
 */
package com.cyrolix.bikeapp.ui.intro

import kotlinx.collections.immutable.ImmutableList

internal class IntroFirstRideInputFlowListSize(
    private val list: ImmutableList<*>,
    private val classId: Byte,
) : () -> Any {
    override fun invoke(): Any =
        when (classId.toInt()) {
            0 -> list.size
            1 -> list.size
            else -> list.size
        }
}
