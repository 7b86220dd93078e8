package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.mutableIntStateOf
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

class PlannerChatRankLambda(
    private val routes: AbstractPersistentList<BaikerChatRoute>,
    private val variant: Byte,
) : () -> Any {
    /**
     * Variant 0 builds the starting selection state; any other variant returns the route count.
     */
    override fun invoke(): Any =
        when (variant.toInt()) {
            0 -> {
                // Starts at the first route ranked 1, or at the first route if none is.
                val index = routes.indexOfFirst { it.rank == 1 }
                // With an empty list this still starts at 0.
                mutableIntStateOf(if (index >= 0) index else 0)
            }
            else -> routes.size
        }
}
