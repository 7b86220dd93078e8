/*
 * Reads one PagerState property on each call, chosen by kind: 0 gives currentPage, 1 settledPage,
 * any other value isScrollInProgress.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.pager.PagerState

internal class PagerStateProbe(
    private val state: PagerState,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> state.currentPage
            1 -> state.settledPage
            else -> state.isScrollInProgress
        }
    }
}
