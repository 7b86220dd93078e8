/*
 * Turns one route of an assistant message into a click handler: every invoke passes that message's
 * whole route list and the chosen route to onRouteSelected, regardless of variant.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import com.cyrolix.bikeapp.baiker.BaikerChatRoute

class PlannerChatRouteSelectLambda(
    private val onRouteSelected: (List<BaikerChatRoute>, BaikerChatRoute) -> Unit,
    private val assistant: PlannerChatMessage.Assistant,
    private val route: BaikerChatRoute,
    private val variant: Byte,
) : () -> Unit {
    override fun invoke() {
        when (variant.toInt()) {
            0 -> onRouteSelected(assistant.routes, route)
            else -> onRouteSelected(assistant.routes, route)
        }
    }
}
